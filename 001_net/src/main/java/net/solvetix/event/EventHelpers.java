/*
 * Gives story events shared deck, relic, item and mob operations, each keyed on the player. Deck
 * edits start from the active deck stack, read its Inventory or Relics list, change entries in
 * place, write the list back and finish through saveDeckNbt, so each deck-editing method keeps
 * that read-modify-write order. Slots below CardDeckItem.DEFAULT_COUNT are the default slots, and
 * ids starting with strike_ or defend_ count as starter cards, which random card rewards exclude
 * and the transform and removal helpers target. Every random choice draws from the player's
 * method_6051 source.
 */
package net.solvetix.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1772;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.solvetix.CardData;
import net.solvetix.item.CardDeckItem;
import net.solvetix.relic.ModRelics;
import net.solvetix.relic.Relic;
import net.solvetix.relic.RelicRarity;

/**
 * 事件辅助工具类，封装常用操作以简化事件实现。
 */
public final class EventHelpers {
    /**
     * Pairs one decoded deck card with its masked slot number and the list compound it was read
     * from; getDeckEntries builds these.
     */
    public static class DeckEntry {
        public final int slot;
        public final class_2487 tag;
        public final class_1799 stack;

        public DeckEntry(int slot, class_2487 tag, class_1799 stack) {
            this.slot = slot;
            this.tag = tag;
            this.stack = stack;
        }
    }

    /**
     * Holds only static helpers and is never instantiated.
     */
    private EventHelpers() {}

    // ==================== 卡组查找 ====================

    /** 查找玩家当前激活的卡组 */
    public static class_1799 findCardDeck(class_1657 player) {
        return CardDeckItem.getActiveDeck(player);
    }

    public static List<DeckEntry> getDeckEntries(class_1799 deckStack) {
        List<DeckEntry> entries = new ArrayList<>();
        class_2487 tag = deckStack.method_7969();
        // A null tag or no Inventory entry yields an empty list rather than an error.
        if (tag == null || !tag.method_10573("Inventory", 9)) return entries;
        class_2499 items = tag.method_10554("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            // The mask keeps the slot in 0 to 255, so a stored byte of -1 reads as 255.
            int slot = itemTag.method_10571("Slot") & 0xFF;
            class_1799 stack = class_1799.method_7915(itemTag);
            // Entries that decode to an empty stack are dropped, so callers see only real cards.
            if (stack.method_7960()) continue;
            entries.add(new DeckEntry(slot, itemTag, stack));
        }
        return entries;
    }

    private static void saveDeckNbt(class_3222 player, class_1799 deckStack) {
        // Each deck edit ends here after writing its list back: the tag from method_7948 is passed
        // to method_7980, then method_5431 runs on the inventory and method_7623 on field_7512.
        deckStack.method_7980(deckStack.method_7948());
        player.method_31548().method_5431();
        player.field_7512.method_7623();
    }

    // ==================== 卡牌增删 ====================

    /** 从卡组 NBT 中移除指定槽位的卡牌 */
    public static void removeCardFromDeck(class_3222 player, int slot) {
        class_1799 deckStack = findCardDeck(player);
        // No active deck means nothing to remove; a slot with no matching entry leaves the list
        // unchanged but still saves.
        if (deckStack.method_7960()) return;
        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9)) return;
        class_2499 items = tag.method_10554("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            // Only the first entry with this slot number is removed, and the break stops the walk
            // before the shifted list is read.
            if ((items.method_10602(i).method_10571("Slot") & 0xFF) == slot) {
                items.method_10536(i);
                break;
            }
        }
        tag.method_10566("Inventory", items);
        saveDeckNbt(player, deckStack);
    }

    /** 向卡组 NBT 的默认位置添加卡牌 */
    public static boolean addCardToDefaultSlot(class_3222 player, class_1799 card) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return false;
        class_2487 tag = deckStack.method_7948();
        // A deck with no Inventory list starts from a new empty list, so the first card can still
        // be added.
        class_2499 items = tag.method_10573("Inventory", 9) ? tag.method_10554("Inventory", 10) : new class_2499();
        // Slots at or past DECK_SIZE are not marked, so they never block a default slot.
        boolean[] used = new boolean[CardDeckItem.DECK_SIZE];
        for (int i = 0; i < items.size(); i++) {
            int slot = items.method_10602(i).method_10571("Slot") & 0xFF;
            if (slot < used.length) used[slot] = true;
        }
        int target = -1;
        // Takes the lowest free default slot: with slots 0, 1 and 3 taken the card goes to slot 2;
        // with every default slot taken it returns false and saves nothing.
        for (int s = 0; s < CardDeckItem.DEFAULT_COUNT; s++) { if (!used[s]) { target = s; break; } }
        if (target < 0) return false;
        // The card is serialized into a fresh compound and tagged with its slot as a byte.
        class_2487 itemTag = card.method_7953(new class_2487());
        itemTag.method_10567("Slot", (byte) target);
        items.add(itemTag);
        tag.method_10566("Inventory", items);
        saveDeckNbt(player, deckStack);
        return true;
    }

    // ==================== 卡牌升级 ====================

    /** 随机将一张未升级的卡牌升级 */
    public static boolean upgradeRandomCard(class_3222 player) {
        // True when at least one card was upgraded.
        return upgradeRandomCards(player, 1) > 0;
    }

    /** 随机将 count 张未升级的卡牌升级，返回实际升级数量 */
    public static int upgradeRandomCards(class_3222 player, int count) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return 0;
        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9)) return 0;
        class_2499 items = tag.method_10554("Inventory", 10);

        // Holds list indices, not slot numbers, of entries that decode to a non-empty card not yet
        // upgraded.
        List<Integer> upgradeable = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            class_2487 it = items.method_10602(i);
            class_1799 stack = class_1799.method_7915(it);
            if (!stack.method_7960() && !CardData.isUpgraded(stack)) {
                upgradeable.add(i);
            }
        }
        // Nothing eligible returns 0 before any save.
        if (upgradeable.isEmpty()) return 0;
        int upgraded = 0;
        // Each pick removes its index from the pool, so no card is upgraded twice; count 2 with
        // one eligible card stops after one and returns 1.
        for (; !upgradeable.isEmpty() && upgraded < count; upgraded++) {
            int idx = upgradeable.remove(player.method_6051().method_43048(upgradeable.size()));
            class_2487 it = items.method_10602(idx);
            // The Upgraded flag goes into the entry's nested tag compound, which is then put back
            // on the entry.
            class_2487 tagSub = it.method_10562("tag");
            tagSub.method_10556("Upgraded", true);
            it.method_10566("tag", tagSub);
        }
        tag.method_10566("Inventory", items);
        saveDeckNbt(player, deckStack);
        return upgraded;
    }

    // ==================== 卡牌变形 ====================

    /** 将默认槽位中的一张打击/防御变为终极打击/防御 */
    public static boolean transformBasicCardInDefaultSlot(class_3222 player, boolean strike) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return false;
        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9)) return false;
        class_2499 items = tag.method_10554("Inventory", 10);

        // Only the item id changes; the slot and the rest of the entry stay, so the new card keeps
        // the old entry's other keys.
        String targetId = strike ? "ultimate_strike" : "ultimate_defend";
        List<Integer> candidates = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            int slot = itemTag.method_10571("Slot") & 0xFF;
            if (slot < 0 || slot >= CardDeckItem.DEFAULT_COUNT) continue;
            class_1799 stack = class_1799.method_7915(itemTag);
            if (stack.method_7960()) continue;
            String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
            // Matching is by registry path prefix: strike_ when strike is true, defend_ otherwise.
            boolean match = strike ? id.startsWith("strike_") : id.startsWith("defend_");
            if (match) candidates.add(i);
        }
        if (candidates.isEmpty()) return false;
        // One candidate is picked at random, so with three strikes in default slots each has a
        // one-in-three chance.
        class_2487 itemTag = items.method_10602(candidates.get(
            player.method_6051().method_43048(candidates.size())));
        // The new id is written as solvetix:ultimate_strike or solvetix:ultimate_defend.
        itemTag.method_10582("id", "solvetix:" + targetId);
        tag.method_10566("Inventory", items);
        saveDeckNbt(player, deckStack);
        return true;
    }

    // ==================== 卡牌移除 ====================

    /** 移除默认槽位中的指定数量的打击或防御卡 */
    public static int removeBasicCardsFromDefaultSlot(class_3222 player, boolean strike, int count) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return 0;
        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9)) return 0;
        class_2499 items = tag.method_10554("Inventory", 10);

        int removed = 0;
        // Walks from the end so removing index i does not shift entries not yet visited; as a
        // result the last matches in list order are removed first, not random ones.
        for (int i = items.size() - 1; i >= 0 && removed < count; i--) {
            class_2487 itemTag = items.method_10602(i);
            int slot = itemTag.method_10571("Slot") & 0xFF;
            if (slot < 0 || slot >= CardDeckItem.DEFAULT_COUNT) continue;
            class_1799 stack = class_1799.method_7915(itemTag);
            if (stack.method_7960()) continue;
            String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
            boolean match = strike ? id.startsWith("strike_") : id.startsWith("defend_");
            if (match) {
                items.method_10536(i);
                removed++;
            }
        }
        // The list is written and saved only when something was removed.
        if (removed > 0) {
            tag.method_10566("Inventory", items);
            saveDeckNbt(player, deckStack);
        }
        return removed;
    }

    /** 随机选择一个可移除的卡牌槽位（排除默认固定槽位中的基础卡） */
    public static int getRandomRemovableCardSlot(class_3222 player) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return -1;
        List<Integer> candidates = new ArrayList<>();
        for (DeckEntry entry : getDeckEntries(deckStack)) {
            // Only basic cards in default slots are excluded; basic cards elsewhere and non-basic
            // cards in default slots stay eligible.
            if (entry.slot >= 0 && entry.slot < CardDeckItem.DEFAULT_COUNT
                    && CardData.isBasicCard(entry.stack)) continue;
            candidates.add(entry.slot);
        }
        // -1 means no removable card, which getCardNameAtSlot maps to its fallback text.
        if (candidates.isEmpty()) return -1;
        return candidates.get(player.method_6051().method_43048(candidates.size()));
    }

    /** 获取指定槽位卡牌的名称 */
    public static String getCardNameAtSlot(class_3222 player, int slot) {
        class_1799 deckStack = findCardDeck(player);
        // The fallback text covers a missing deck, a negative slot such as -1, or a slot with no
        // card.
        if (deckStack.method_7960() || slot < 0) return "无卡可移除";
        for (DeckEntry entry : getDeckEntries(deckStack)) {
            if (entry.slot == slot) return entry.stack.method_7964().getString();
        }
        return "无卡可移除";
    }

    // ==================== 玩家物品操作 ====================

    /** 将物品安全给予玩家（满则掉落地面） */
    public static void giveToPlayer(class_3222 player, class_1799 stack) {
        if (stack.method_7960()) return;
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }

    /** 创建带附魔的附魔书 */
    public static class_1799 createEnchantedBook(class_1887 enchantment, int level) {
        class_1799 book = new class_1799(class_1802.field_8598);
        class_1772.method_7807(book, new class_1889(enchantment, level));
        return book;
    }

    /** 内部工具：检查卡牌 id 是否为基础起始卡 */
    private static boolean isStarterCardId(String id) {
        return id.startsWith("strike_") || id.startsWith("defend_");
    }

    /** 获取玩家当前生效的遗物数量 */
    public static int getRelicCount(class_1657 player) {
        return Relic.getActiveRelics(player).size();
    }

    /** 随机给予一张卡牌（排除基础起始卡，可传入额外过滤器） */
    public static void giveRandomCard(class_3222 player, Predicate<class_1792> filter) {
        List<class_1792> pool = new ArrayList<>();
        // Builds the pool from every card, drops starter ids, then applies the optional filter; a
        // null filter keeps all the rest.
        for (class_1792 card : CardData.getAllCards()) {
            String id = class_7923.field_41178.method_10221(card).method_12832();
            if (isStarterCardId(id)) continue;
            if (filter != null && !filter.test(card)) continue;
            pool.add(card);
        }
        // An empty pool, such as a filter nothing passes, gives nothing and reports nothing.
        if (pool.isEmpty()) return;
        // Gives one copy through giveToPlayer, so a full inventory leads to method_7328 instead.
        giveToPlayer(player, new class_1799(pool.get(player.method_6051().method_43048(pool.size()))));
    }

    // ==================== 遗物系统 ====================

    /** 判断是否为起始遗物 */
    public static boolean isStarterRelic(Relic relic) {
        RelicRarity r = relic.getRarity();
        // Both STARTER and STARTER_ANCIENT count, and the relic pools below skip either.
        return r == RelicRarity.STARTER || r == RelicRarity.STARTER_ANCIENT;
    }

    /** 随机给予指定稀有度范围内的遗物到背包 */
    public static void giveRandomRelicToInventory(class_3222 player, RelicRarity min, RelicRarity max, int count) {
        // Collects ids of non-starter relics whose rarity ordinal lies between min and max
        // inclusive; min above max leaves the pool empty and gives nothing.
        List<String> ids = new ArrayList<>();
        for (Relic relic : ModRelics.getRelics().values()) {
            if (isStarterRelic(relic)) continue;
            RelicRarity r = relic.getRarity();
            if (r.ordinal() < min.ordinal() || r.ordinal() > max.ordinal()) continue;
            ids.add(relic.getRelicId());
        }
        if (ids.isEmpty()) return;
        // The count draws are independent, so the same relic can come twice, and a draw resolving
        // to null or field_8162 is skipped, giving fewer than count.
        for (int i = 0; i < count; i++) {
            String id = ids.get(player.method_6051().method_43048(ids.size()));
            class_1792 relicItem = class_7923.field_41178.method_10223(
                new class_2960("solvetix", id));
            if (relicItem == null || relicItem == class_1802.field_8162) continue;
            giveToPlayer(player, new class_1799(relicItem));
        }
    }

    // ==================== 遗物增删 ====================

    /** 将指定遗物添加到卡组 NBT 的遗物槽位中 */
    public static void addRelicToDeck(class_3222 player, String relicId) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return;
        class_2487 tag = deckStack.method_7948();
        class_2499 relics = tag.method_10573("Relics", 9) ? tag.method_10554("Relics", 10) : new class_2499();
        // Thirteen relic slots are tracked, but the search starts at 1, so slot 0 is never filled
        // here and only slots 1 to 12 are used.
        boolean[] used = new boolean[13];
        for (int i = 0; i < relics.size(); i++) {
            int slot = relics.method_10602(i).method_10571("Slot") & 0xFF;
            if (slot < used.length) used[slot] = true;
        }
        int target = -1;
        // Lowest free slot wins: relics in 1 and 2 put the new one in 3; with 1 to 12 all taken
        // nothing is added.
        for (int s = 1; s < used.length; s++) { if (!used[s]) { target = s; break; } }
        if (target < 0) return;
        class_1792 relicItem = class_7923.field_41178.method_10223(
            new class_2960("solvetix", relicId));
        // An id resolving to null or field_8162 adds nothing and skips the save.
        if (relicItem == null || relicItem == class_1802.field_8162) return;
        class_2487 itemTag = new class_1799(relicItem).method_7953(new class_2487());
        itemTag.method_10567("Slot", (byte) target);
        relics.add(itemTag);
        tag.method_10566("Relics", relics);
        saveDeckNbt(player, deckStack);
    }

    /** 从卡组 NBT 遗物槽位中移除指定遗物 */
    public static void removeRelicFromDeck(class_3222 player, String relicId) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return;
        class_2487 tag = deckStack.method_7969();
        // Unlike addRelicToDeck, a missing tag or Relics list returns at once instead of creating
        // one.
        if (tag == null || !tag.method_10573("Relics", 9)) return;
        class_2499 relics = tag.method_10554("Relics", 10);
        class_1792 relicItem = class_7923.field_41178.method_10223(
            new class_2960("solvetix", relicId));
        for (int i = 0; i < relics.size(); i++) {
            class_1799 stack = class_1799.method_7915(relics.method_10602(i));
            // Only the first stack whose item matches is removed; with no match the list is saved
            // unchanged.
            if (stack.method_7909() == relicItem) { relics.method_10536(i); break; }
        }
        tag.method_10566("Relics", relics);
        saveDeckNbt(player, deckStack);
    }

    /** 获取玩家可交换的遗物列表（排除起始遗物） */
    public static List<Relic> getTradableRelics(class_1657 player) {
        List<Relic> result = new ArrayList<>();
        // Keeps the active relics in the order returned, minus starter ones.
        for (Relic relic : Relic.getActiveRelics(player)) {
            if (!isStarterRelic(relic)) result.add(relic);
        }
        return result;
    }

    /** 随机获取一个不在玩家卡组中的遗物（若全有则从全部中随机） */
    public static Relic getRandomUnownedRelic(class_3222 player) {
        List<Relic> active = Relic.getActiveRelics(player);
        List<Relic> unowned = new ArrayList<>();
        List<Relic> all = new ArrayList<>();
        for (Relic relic : ModRelics.getRelics().values()) {
            // Starter relics never enter either pool.
            if (isStarterRelic(relic)) continue;
            all.add(relic);
            if (!active.contains(relic)) unowned.add(relic);
        }
        // Unowned relics are preferred; a player owning every non-starter relic draws from all of
        // them, and null comes back only when no non-starter relic exists.
        List<Relic> pool = unowned.isEmpty() ? all : unowned;
        if (pool.isEmpty()) return null;
        return pool.get(player.method_6051().method_43048(pool.size()));
    }

    // ==================== 实体操作 ====================

    /** 对玩家造成伤害 */
    public static void hurtPlayer(class_3222 player, float amount) {
        player.method_5643(player.method_48923().method_48830(), amount);
    }

    /** 在玩家附近随机生成怪物 */
    public static void spawnMobsNear(class_3222 player, class_1299<? extends class_1308> type, int count) {
        class_3218 level = player.method_51469();
        // count is an upper bound: each null from method_5883 skips one mob without retrying.
        for (int i = 0; i < count; i++) {
            class_1308 mob = type.method_5883(level);
            if (mob == null) continue;
            // Each mob lands on a ring at the player's height: for random factors a and d, the
            // angle is 2πa and the distance 2 + 3d, so a = 0.25 and d = 0.5 place it 3.5 along
            // positive z.
            double angle = player.method_6051().method_43058() * Math.PI * 2;
            double dist = 2.0 + player.method_6051().method_43058() * 3.0;
            mob.method_5808(
                player.method_23317() + Math.cos(angle) * dist,
                player.method_23318(),
                player.method_23321() + Math.sin(angle) * dist,
                player.method_6051().method_43057() * 360f, 0f);
            mob.method_5971();
            level.method_8649(mob);
        }
    }
}
