/*
 * Builds a deck-editing menu with DECK_SIZE card slots split over three pages, one starter relic
 * slot after them, and then the player's 27 inventory and 9 hotbar slots, so the inventory starts
 * at menu index 104. The per-slot filters, the click override and the move override apply the same
 * rules: each region and rarity goes to its own slots, card color must match the starter relic, a
 * deck holds at most three copies of a card, and basic cards and the starter relic stay put while
 * other content exists. Config switches lift the color, copy and lock rules. Changing page only
 * changes which slots are active; the containers stay the same.
 */
package net.solvetix.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3915;
import net.solvetix.CardData;
import net.solvetix.ModMenuTypes;
import net.solvetix.config.SolvetixConfig;
import net.solvetix.item.CardDeckItem;
import net.solvetix.item.CardItem;
import net.solvetix.relic.RelicItem;
import net.solvetix.relic.RelicRarity;

public class CardDeckMenu extends class_1703 {
    /**
     * Menu slot i is bound to index i of this container, so the checks below use a slot index
     * directly as a container index.
     */
    private final class_1263 cardContainer;
    /**
     * Thirteen entries, but only index 0 has a slot here; indexes 1 to 12 are only read, by the
     * relic filter's duplicate check and by hasOtherRelics.
     */
    private final class_1263 relicContainer;
    /**
     * Registered through method_17362 and set alongside page; getCurrentPage reads it, while
     * getPage reads the field.
     */
    private final class_3915 pageData;
    /**
     * Kept within 0..2 by the constructor and by setPage.
     */
    private int page;

    private final List<DeckSlot> cardSlots = new ArrayList<>(CardDeckItem.DECK_SIZE);
    /**
     * Only one relic slot is ever added, so this list holds a single entry.
     */
    private final List<StarterRelicSlot> relicSlots = new ArrayList<>(13);

    public static final int PANEL_WIDTH = 224;
    public static final int PANEL_HEIGHT = 244;

    public static final int INV_X = 32;
    public static final int INV_Y = 166;
    public static final int HOTBAR_Y = 220;
    public static final int STARTER_RELIC_X = 188;
    public static final int STARTER_RELIC_Y = 18;

    /**
     * Menu index used for the starter relic slot, which is added right after the card slots;
     * player inventory slots begin one past it.
     */
    public static final int RELIC_SLOT_INDEX = 103;

    // Page 0: basic cards, page 1: ancient/old era/rare/uncommon, page 2: common and the rest
    public static int getModeStart(int page) {
        switch (page) {
            case 1: return CardDeckItem.ANCIENT_START;
            case 2: return CardDeckItem.COMMON_START;
            default: return 0;
        }
    }

    /**
     * Works with getModeStart: findValidSlot and the move error search walk from start to start +
     * size - 1. Any page other than 1 or 2 gets the basic range, like page 0.
     */
    public static int getModeSize(int page) {
        switch (page) {
            case 1: return CardDeckItem.PAGE1_SIZE;
            case 2: return CardDeckItem.PAGE2_SIZE;
            default: return CardDeckItem.DEFAULT_COUNT;
        }
    }

    /**
     * Page 0 shows indexes below DEFAULT_COUNT, page 1 shows ANCIENT_START up to COMMON_START, and
     * any other page shows COMMON_START onward.
     */
    public static boolean isCardSlotActive(int slotIndex, int page) {
        if (page == 0) return slotIndex < CardDeckItem.DEFAULT_COUNT;
        if (page == 1) return slotIndex >= CardDeckItem.ANCIENT_START && slotIndex < CardDeckItem.COMMON_START;
        return slotIndex >= CardDeckItem.COMMON_START;
    }

    /**
     * The starter relic slot shows only on page 0; on page 1 the ancient card slots use its
     * position.
     */
    private static boolean isRelicSlotActive(int relicIndex, int page) {
        return page == 0 && relicIndex == 0;
    }

    /**
     * Builds the menu on page 0 with fresh, empty card and relic containers.
     */
    public CardDeckMenu(int id, class_1661 playerInventory) {
        this(id, playerInventory, new class_1277(CardDeckItem.DECK_SIZE), new class_1277(13), 0);
    }

    /**
     * Uses the supplied card container with a fresh 13-entry relic container, on page 0.
     */
    public CardDeckMenu(int id, class_1661 playerInventory, class_1263 cardContainer) {
        this(id, playerInventory, cardContainer, new class_1277(13), 0);
    }

    public CardDeckMenu(int id, class_1661 playerInventory, class_1263 cardContainer, class_1263 relicContainer, int page) {
        super(ModMenuTypes.CARD_DECK.get(), id);
        method_17359(cardContainer, CardDeckItem.DECK_SIZE);
        method_17359(relicContainer, 13);
        this.cardContainer = cardContainer;
        this.relicContainer = relicContainer;
        // The page is clamped before slot activity is derived from it; for example 5 becomes 2 and
        // -1 becomes 0.
        this.page = Math.max(0, Math.min(2, page));

        cardContainer.method_5435(playerInventory.field_7546);
        relicContainer.method_5435(playerInventory.field_7546);

        this.pageData = this.method_17362(class_3915.method_17403());
        this.pageData.method_17404(this.page);

        // Card slot i takes container index i and its position from getCardSlotX and getCardSlotY;
        // its active flag comes from the starting page.
        for (int i = 0; i < CardDeckItem.DECK_SIZE; i++) {
            final int slotIndex = i;
            DeckSlot slot = new DeckSlot(cardContainer, i,
                    getCardSlotX(i), getCardSlotY(i),
                    isCardSlotActive(i, this.page)) {
                // Slot filter. It refuses deck items and stacks with no card data. Basic cards fit
                // only below DEFAULT_COUNT; other cards fit only above it, in the range for their
                // rarity. slotIndex holds this slot's own loop value.
                @Override
                public boolean method_7680(class_1799 stack) {
                    if (stack.method_7909() instanceof CardDeckItem) return false;
                    if (!CardData.hasCardData(stack)) return false;
                    if (CardData.isBasicCard(stack)) return slotIndex < CardDeckItem.DEFAULT_COUNT;
                    if (slotIndex < CardDeckItem.DEFAULT_COUNT) return false;
                    return CardDeckMenu.matchesRaritySlot(slotIndex, CardData.getCardRarity(stack));
                }
            };
            cardSlots.add(slot);
            this.method_7621(slot);
        }

        StarterRelicSlot relicSlot = new StarterRelicSlot(relicContainer, 0,
                STARTER_RELIC_X, STARTER_RELIC_Y,
                isRelicSlotActive(0, this.page)) {
            // Accepts only RelicItem stacks of STARTER or STARTER_ANCIENT rarity. It refuses a
            // relic whose item already sits at relic index 1 or higher. Index 0 is skipped because
            // it is this slot's own entry, so swapping one starter relic for another is not
            // blocked by the relic being replaced.
            @Override
            public boolean method_7680(class_1799 stack) {
                if (stack.method_7909() instanceof RelicItem) {
                    RelicRarity rarity = ((RelicItem) stack.method_7909()).getRelic().getRarity();
                    if (rarity != RelicRarity.STARTER && rarity != RelicRarity.STARTER_ANCIENT) {
                        return false;
                    }
                    for (int i = 0; i < relicContainer.method_5439(); i++) {
                        if (i == 0) continue;
                        class_1799 s = relicContainer.method_5438(i);
                        if (!s.method_7960() && s.method_7909() == stack.method_7909()) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
        };
        relicSlots.add(relicSlot);
        this.method_7621(relicSlot);

        // Inventory indexes 9..35 in three rows of nine. For example, i = 1, j = 2 gives index 20
        // at x = 32 + 36 = 68, y = 166 + 18 = 184.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                this.method_7621(new class_1735(playerInventory, j + i * 9 + 9, INV_X + j * 18, INV_Y + i * 18));
            }
        }
        // Hotbar indexes 0..8 on one row; these 36 slots come after the relic slot, so moves out
        // of the deck target index 104 through the end.
        for (int i = 0; i < 9; i++) {
            this.method_7621(new class_1735(playerInventory, i, INV_X + i * 18, HOTBAR_Y));
        }
    }

    /**
     * Returns the value held in pageData rather than the field; both are set together.
     */
    public int getCurrentPage() {
        return this.pageData.method_17407();
    }

    public int getPage() {
        return page;
    }

    /**
     * Does nothing if the clamped page is unchanged. Otherwise it updates the field, pageData and
     * every slot's active flag.
     */
    public void setPage(int newPage) {
        int p = Math.max(0, Math.min(2, newPage));
        if (p == page) return;
        page = p;
        this.pageData.method_17404(p);
        applyPageToSlots(p);
    }

    /**
     * Recomputes the active flags for page p without touching page or pageData.
     */
    public void applyPageToSlots(int p) {
        for (int i = 0; i < cardSlots.size(); i++) {
            cardSlots.get(i).setActive(isCardSlotActive(i, p));
        }
        for (int i = 0; i < relicSlots.size(); i++) {
            relicSlots.get(i).setActive(isRelicSlotActive(i, p));
        }
    }

    /**
     * Basic cards go five per row. Ancient cards form one row starting at the starter relic
     * column, 188. Rare and uncommon go six per row, common eight and the rest twelve, each
     * starting at x = 8. For example, COMMON_START + 10 gives column 10 % 8 = 2, so x = 8 + 36 =
     * 44.
     */
    public static int getCardSlotX(int slotIndex) {
        if (slotIndex < CardDeckItem.DEFAULT_COUNT) return 8 + (slotIndex % 5) * 18;
        if (slotIndex < CardDeckItem.OLD_ERA_START) return STARTER_RELIC_X + (slotIndex - CardDeckItem.ANCIENT_START) * 18;
        // Every old-era index gets the starter relic column.
        if (slotIndex < CardDeckItem.RARE_START) return STARTER_RELIC_X;
        if (slotIndex < CardDeckItem.UNCOMMON_START) { int i = slotIndex - CardDeckItem.RARE_START; return 8 + (i % 6) * 18; }
        if (slotIndex < CardDeckItem.COMMON_START) { int i = slotIndex - CardDeckItem.UNCOMMON_START; return 8 + (i % 6) * 18; }
        if (slotIndex < CardDeckItem.OTHER_START) { int i = slotIndex - CardDeckItem.COMMON_START; return 8 + (i % 8) * 18; }
        { int i = slotIndex - CardDeckItem.OTHER_START; return 8 + (i % 12) * 18; }
    }

    /**
     * Rows start at y = 18 for basic cards, 18 for ancient, 49 for old era, 58 for rare, 98 for
     * uncommon, 18 for common and 94 for the rest, with 18 pixels per row. For example,
     * COMMON_START + 10 is row 10 / 8 = 1, so y = 36.
     */
    public static int getCardSlotY(int slotIndex) {
        if (slotIndex < CardDeckItem.DEFAULT_COUNT) return 18 + (slotIndex / 5) * 18;
        if (slotIndex < CardDeckItem.OLD_ERA_START) return 18;
        if (slotIndex < CardDeckItem.RARE_START) return 49;
        if (slotIndex < CardDeckItem.UNCOMMON_START) { int i = slotIndex - CardDeckItem.RARE_START; return 58 + (i / 6) * 18; }
        if (slotIndex < CardDeckItem.COMMON_START) { int i = slotIndex - CardDeckItem.UNCOMMON_START; return 98 + (i / 6) * 18; }
        if (slotIndex < CardDeckItem.OTHER_START) { int i = slotIndex - CardDeckItem.COMMON_START; return 18 + (i / 8) * 18; }
        { int i = slotIndex - CardDeckItem.OTHER_START; return 94 + (i / 12) * 18; }
    }

    /**
     * Maps each index range to the one rarity it takes; a null rarity never matches. Indexes from
     * OTHER_START, and any below ANCIENT_START, accept any non-null rarity. Callers reject
     * non-basic cards below DEFAULT_COUNT before calling this.
     */
    private static boolean matchesRaritySlot(int slotIndex, CardData.CardRarity rarity) {
        if (rarity == null) return false;
        if (slotIndex >= CardDeckItem.ANCIENT_START && slotIndex < CardDeckItem.OLD_ERA_START) return rarity == CardData.CardRarity.ANCIENT;
        if (slotIndex >= CardDeckItem.OLD_ERA_START && slotIndex < CardDeckItem.RARE_START) return rarity == CardData.CardRarity.OLD_ERA;
        if (slotIndex >= CardDeckItem.RARE_START && slotIndex < CardDeckItem.UNCOMMON_START) return rarity == CardData.CardRarity.RARE;
        if (slotIndex >= CardDeckItem.UNCOMMON_START && slotIndex < CardDeckItem.COMMON_START) return rarity == CardData.CardRarity.UNCOMMON;
        if (slotIndex >= CardDeckItem.COMMON_START && slotIndex < CardDeckItem.OTHER_START) return rarity == CardData.CardRarity.COMMON;
        return true;
    }

    /**
     * Returns null if the stack may go into card slot slotIndex, or otherwise the message key for
     * the first rule it breaks: region, then color, then copy limit. Empty or non-card stacks
     * return null, so callers must turn non-card items away themselves.
     */
    private String validatePlacement(int slotIndex, class_1799 stack, class_1657 player) {
        if (stack.method_7960() || !CardData.hasCardData(stack)) return null;

        boolean basic = CardData.isBasicCard(stack);

        if (basic) {
            if (slotIndex >= CardDeckItem.DEFAULT_COUNT) {
                return "msg.solvetix.basic_card_slot_only";
            }
        } else {
            if (slotIndex < CardDeckItem.DEFAULT_COUNT) {
                return "msg.solvetix.card_rarity_mismatch";
            }
            if (!matchesRaritySlot(slotIndex, CardData.getCardRarity(stack))) {
                return "msg.solvetix.card_rarity_mismatch";
            }
        }

        // A card of any color other than COLORLESS must match the starter relic's color; without a
        // recognised starter relic no card passes.
        if (!SolvetixConfig.isClassRestrictionUnlocked()) {
            CardItem.ColorType starterColor = getStarterRelicColor();
            if (starterColor == null) {
                return "msg.solvetix.need_starter_relic";
            }
            CardItem.ColorType cardColor = CardData.getColorType(stack);
            if (cardColor != CardItem.ColorType.COLORLESS && cardColor != starterColor) {
                return "msg.solvetix.card_class_mismatch";
            }
        }

        // Basic cards skip the copy limit. With two matching slots filled the count is 2, so a
        // third copy is allowed; a fourth sees 3 and is refused.
        if (!SolvetixConfig.isCardLimitUnlocked() && !basic) {
            if (countSameCardInDeck(stack) >= 3) {
                return "msg.solvetix.card_limit_reached";
            }
        }

        return null;
    }

    // The starter relic decides which character's cards may go into the deck
    private CardItem.ColorType getStarterRelicColor() {
        // A missing relic, a non-relic item or an unlisted id gives null, which validatePlacement
        // reports as need_starter_relic.
        class_1799 stack = relicContainer.method_5438(0);
        if (stack.method_7909() instanceof RelicItem) {
            String id = ((RelicItem) stack.method_7909()).getRelic().getRelicId();
            return switch (id) {
                case "burning_blood", "black_blood" -> CardItem.ColorType.IRONCLAD;
                case "cracked_core", "infused_core" -> CardItem.ColorType.DEFECT;
                case "ring_of_the_snake", "ring_of_the_drake" -> CardItem.ColorType.SILENT;
                case "divine_right", "divine_destiny" -> CardItem.ColorType.REGENT;
                case "bound_phylactery", "phylactery_unbound" -> CardItem.ColorType.NECROMANCER;
                default -> null;
            };
        }
        return null;
    }

    /**
     * Counts occupied slots rather than stack sizes, and compares only the item, so cards that
     * share an item but differ in card data count together.
     */
    private int countSameCardInDeck(class_1799 stack) {
        int count = 0;
        for (int i = 0; i < cardContainer.method_5439(); i++) {
            class_1799 s = cardContainer.method_5438(i);
            if (!s.method_7960() && s.method_7909() == stack.method_7909()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Scans only the current page's range and returns the first empty index that validatePlacement
     * accepts, or -1 if none.
     */
    private int findValidSlot(class_1799 stack, class_1657 player) {
        int start = getModeStart(page);
        int size = getModeSize(page);
        for (int i = 0; i < size; i++) {
            int global = start + i;
            if (cardContainer.method_5438(global).method_7960() && validatePlacement(global, stack, player) == null) {
                return global;
            }
        }
        return -1;
    }

    /**
     * True if any card lies outside the basic range or any relic sits at index 1 or higher; this
     * keeps the basic cards locked.
     */
    private boolean hasOtherContent() {
        for (int i = CardDeckItem.DEFAULT_COUNT; i < cardContainer.method_5439(); i++) {
            if (!cardContainer.method_5438(i).method_7960()) return true;
        }
        return hasOtherRelics();
    }

    /**
     * Like hasOtherContent but also counts basic cards, since the starter relic stays locked while
     * anything else is in the deck.
     */
    private boolean hasAnyCardOrRelic() {
        for (int i = 0; i < cardContainer.method_5439(); i++) {
            if (!cardContainer.method_5438(i).method_7960()) return true;
        }
        return hasOtherRelics();
    }

    /**
     * Starts at 1 so the starter relic never counts toward its own lock.
     */
    private boolean hasOtherRelics() {
        for (int i = 1; i < relicContainer.method_5439(); i++) {
            if (!relicContainer.method_5438(i).method_7960()) return true;
        }
        return false;
    }

    /**
     * Click override. It checks a stack before it enters a deck or relic slot and applies the
     * starter locks, and when a rule fails it sends the message key to the player and drops the
     * click. Clicks on inactive deck or relic slots are ignored. A slotId outside the slot list
     * leaves slot null, so only the checks that need no slot run.
     */
    @Override
    public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
        class_1735 slot = slotId >= 0 && slotId < this.field_7761.size() ? this.field_7761.get(slotId) : null;
        if (slot instanceof DeckSlot ds && !ds.method_7682()) return;
        if (slot instanceof StarterRelicSlot rs && !rs.method_7682()) return;

        // For field_7789 clicks, the carried stack (method_34255) is checked against the slot.
        // Player inventory slots always pass.
        if (clickType == class_1713.field_7789) {
            if (slot != null && !this.method_34255().method_7960()) {
                String err = validateSlotIncoming(slotId, slot, this.method_34255(), player);
                if (err != null) {
                    player.method_7353(class_2561.method_43471(err).method_27692(class_124.field_1061), true);
                    return;
                }
            }
            super.method_7593(slotId, button, clickType, player);
            return;
        }

        // For field_7791 clicks, button is read as a player inventory index, and the stack there
        // is the incoming one. A button outside the inventory size leaves it empty and skips the
        // check.
        if (clickType == class_1713.field_7791) {
            if (slot != null) {
                class_1799 incoming = class_1799.field_8037;
                if (button >= 0 && button < player.method_31548().method_5439()) {
                    incoming = player.method_31548().method_5438(button);
                }
                if (!incoming.method_7960()) {
                    String err = validateSlotIncoming(slotId, slot, incoming, player);
                    if (err != null) {
                        player.method_7353(class_2561.method_43471(err).method_27692(class_124.field_1061), true);
                        return;
                    }
                }
                // An occupied basic slot locks while other content exists, and the relic slot
                // locks while anything else is in the deck. For example, with a common card
                // present the basic slots are locked; with only basic cards the basic slots are
                // free, but the relic slot is locked.
                if (!SolvetixConfig.isStarterRequirementUnlocked()) {
                    boolean removingStarter = slot.method_7681()
                            && (slotId < CardDeckItem.DEFAULT_COUNT || slotId == RELIC_SLOT_INDEX);
                    boolean locked = (slotId < CardDeckItem.DEFAULT_COUNT) ? hasOtherContent() : hasAnyCardOrRelic();
                    if (removingStarter && locked) {
                        player.method_7353(class_2561.method_43471("msg.solvetix.remove_cards_and_relics_first").method_27692(class_124.field_1061), true);
                        return;
                    }
                }
            }
            super.method_7593(slotId, button, clickType, player);
            return;
        }

        // Applies the same locks, then checks the carried stack, for card slots only.
        if ((clickType == class_1713.field_7790 || clickType == class_1713.field_7795) && slot != null) {
            if (slotId < CardDeckItem.DEFAULT_COUNT && slot.method_7681() && !SolvetixConfig.isStarterRequirementUnlocked() && hasOtherContent()) {
                player.method_7353(class_2561.method_43471("msg.solvetix.remove_cards_and_relics_first").method_27692(class_124.field_1061), true);
                return;
            }
            if (slotId == RELIC_SLOT_INDEX && slot.method_7681() && !SolvetixConfig.isStarterRequirementUnlocked() && hasAnyCardOrRelic()) {
                player.method_7353(class_2561.method_43471("msg.solvetix.remove_cards_and_relics_first").method_27692(class_124.field_1061), true);
                return;
            }

            if (slotId < RELIC_SLOT_INDEX) {
                class_1799 carried = this.method_34255();
                if (!carried.method_7960()) {
                    String err = validateSlotIncoming(slotId, slot, carried, player);
                    if (err != null) {
                        player.method_7353(class_2561.method_43471(err).method_27692(class_124.field_1061), true);
                        return;
                    }
                }
            }
        }

        // Click types not handled above, and field_7790 or field_7795 clicks that passed, go to
        // the default handling.
        super.method_7593(slotId, button, clickType, player);
    }

    /**
     * Card slots need card data, then validatePlacement, then the slot's own filter, which also
     * refuses deck items. The relic slot relies on its filter alone. Indexes above
     * RELIC_SLOT_INDEX always pass.
     */
    private String validateSlotIncoming(int slotId, class_1735 slot, class_1799 stack, class_1657 player) {
        if (stack.method_7960()) return null;

        if (slotId < RELIC_SLOT_INDEX) {
            if (!CardData.hasCardData(stack)) {
                return "msg.solvetix.item_not_allowed";
            }
            String err = validatePlacement(slotId, stack, player);
            if (err != null) return err;
            if (!slot.method_7680(stack)) {
                return "msg.solvetix.card_rarity_mismatch";
            }
        } else if (slotId == RELIC_SLOT_INDEX) {
            if (!slot.method_7680(stack)) {
                return "msg.solvetix.relic_not_allowed";
            }
        }
        return null;
    }

    /**
     * Move override keyed by slot index. Deck and relic slots empty into the inventory range, 104
     * to the end. Inventory stacks go to the first valid card slot on the current page, or to the
     * starter relic slot. Inactive deck and relic slots, locks and failed moves all return empty.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        if (index >= 0 && index < this.field_7761.size()) {
            class_1735 s = this.field_7761.get(index);
            if ((s instanceof DeckSlot ds && !ds.method_7682()) ||
                (s instanceof StarterRelicSlot rs && !rs.method_7682())) {
                return class_1799.field_8037;
            }
        }

        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            result = stack.method_7972();

            // The first player inventory slot, one past the relic slot.
            int invStart = 104;

            if (index < RELIC_SLOT_INDEX) {
                // Same lock as the click handler: basic cards stay while other content exists.
                if (index < CardDeckItem.DEFAULT_COUNT && !SolvetixConfig.isStarterRequirementUnlocked() && hasOtherContent()) {
                    player.method_7353(class_2561.method_43471("msg.solvetix.remove_cards_and_relics_first").method_27692(class_124.field_1061), true);
                    return class_1799.field_8037;
                }
                if (!this.method_7616(stack, invStart, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (index == RELIC_SLOT_INDEX) {
                if (!SolvetixConfig.isStarterRequirementUnlocked() && hasAnyCardOrRelic()) {
                    player.method_7353(class_2561.method_43471("msg.solvetix.remove_cards_and_relics_first").method_27692(class_124.field_1061), true);
                    return class_1799.field_8037;
                }
                if (!this.method_7616(stack, invStart, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Only the current page is searched; for example, a rare card moved while page 0
                // is shown finds no slot, because page 0 holds only basic slots.
                if (CardData.hasCardData(stack)) {
                    int global = findValidSlot(stack, player);
                    if (global >= 0) {
                        if (!this.method_7616(stack, global, global + 1, false)) {
                            return class_1799.field_8037;
                        }
                    } else {
                        // Reports the message of the first slot in the page range that rejects the
                        // card, whether or not that slot is empty. If every slot accepts the card,
                        // the page is full and no message is sent.
                        String err = null;
                        int start = getModeStart(page);
                        int size = getModeSize(page);
                        for (int j = 0; j < size; j++) {
                            String error = validatePlacement(start + j, stack, player);
                            if (error != null) { err = error; break; }
                        }
                        if (err != null) {
                            player.method_7353(class_2561.method_43471(err).method_27692(class_124.field_1061), true);
                        }
                        return class_1799.field_8037;
                    }
                } else if (stack.method_7909() instanceof RelicItem && this.field_7761.get(RELIC_SLOT_INDEX).method_7682() && this.field_7761.get(RELIC_SLOT_INDEX).method_7680(stack)) {
                    if (!this.method_7616(stack, RELIC_SLOT_INDEX, RELIC_SLOT_INDEX + 1, false)) {
                        return class_1799.field_8037;
                    }
                } else {
                    return class_1799.field_8037;
                }
            }

            // If the move used the whole stack, the source slot is cleared; otherwise method_7668
            // is called on it.
            if (stack.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        // result is taken from the stack before the move; only the paths that reach this line
        // return it.
        return result;
    }

    /**
     * Asks only the card container; the relic container is not consulted.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return cardContainer.method_5443(player);
    }

    /**
     * After the base handling, method_5432 runs on both containers with the player.
     */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        cardContainer.method_5432(player);
        relicContainer.method_5432(player);
    }

    public class_1263 getCardContainer() {
        return cardContainer;
    }

    public class_1263 getRelicContainer() {
        return relicContainer;
    }

    /**
     * Card slot with an active flag, set at construction and by applyPageToSlots. method_7682
     * returns the flag, and the click and move overrides ignore the slot while it is false.
     */
    public static class DeckSlot extends class_1735 {
        private boolean active;

        public DeckSlot(class_1263 container, int index, int x, int y, boolean active) {
            super(container, index, x, y);
            this.active = active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public boolean method_7682() {
            return active;
        }
    }

    /**
     * Same active flag for the starter relic slot. As a separate type, the overrides can tell it
     * apart from card slots with instanceof.
     */
    public static class StarterRelicSlot extends class_1735 {
        private boolean active;

        public StarterRelicSlot(class_1263 container, int index, int x, int y, boolean active) {
            super(container, index, x, y);
            this.active = active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public boolean method_7682() {
            return active;
        }
    }
}
