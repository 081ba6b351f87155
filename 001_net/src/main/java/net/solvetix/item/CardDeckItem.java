/*
 * Opens card-deck and relic menus on the server and stores what they hold inside the deck stack's
 * own NBT, cards in an "Inventory" list over 103 slots and relics in a "Relics" list over 13
 * slots. Each menu gets a container subclass that writes back on every change and on close, and
 * limits each slot to one item. Loading sets items by their stored "Slot" byte, which itself
 * triggers saves, so card loading restores the original list afterwards. Card saves carry the
 * Exhausted, PowerUsed, Etherealized and display data from the previous list when a slot still
 * holds the same item id. A static per-player map remembers which slot holds the active deck.
 */
package net.solvetix.item;

import dev.architectury.registry.menu.MenuRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.solvetix.EnergyManager;
import net.solvetix.inventory.CardDeckMenu;
import net.solvetix.inventory.RelicMenu;

public class CardDeckItem extends class_1792 {

    /** 103スロットインベントリ */
    public static final int DECK_SIZE = 103;

    /** ページモード */
    public static final int MODE_STARTER = 0;
    public static final int MODE_PAGE1 = 1;
    public static final int MODE_PAGE2 = 2;

    /** スロット数 */
    public static final int PAGE1_SIZE = 33;
    public static final int PAGE2_SIZE = 60;

    /** デフォルト・古代・旧時代・レア・アンコモンの各区間 */
    public static final int DEFAULT_START = 0;
    public static final int DEFAULT_COUNT = 10;
    public static final int ANCIENT_START = 10;
    public static final int ANCIENT_COUNT = 2;
    public static final int OLD_ERA_START = 12;
    public static final int OLD_ERA_COUNT = 1;
    public static final int RARE_START = 13;
    public static final int RARE_COUNT = 12;
    public static final int UNCOMMON_START = 25;
    public static final int UNCOMMON_COUNT = 18;

    /** コモン・その他の各区間 */
    public static final int COMMON_START = 43;
    public static final int COMMON_COUNT = 24;
    public static final int OTHER_START = 67;
    public static final int OTHER_COUNT = 36;

    public CardDeckItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * プレイヤーがカードデッキを持っているかチェック。
     */
    public static boolean playerHasCardDeck(class_1657 player) {
        // Hands are checked before the main inventory list; the first deck found ends the search.
        if (player.method_6047().method_7909() instanceof CardDeckItem) return true;
        if (player.method_6079().method_7909() instanceof CardDeckItem) return true;
        for (var stack : player.method_31548().field_7547) { // メインインベントリをチェック
            if (stack.method_7909() instanceof CardDeckItem) return true;
        }
        return false;
    }

    /**
     * プレイヤーのアクティブなデッキスタックを取得。複数デッキを持っている場合ランダム選択し、選んだスロットを記憶する。
     */
    private static final Map<UUID, Integer> ACTIVE_DECK_SLOT = new HashMap<>();
    /**
     * Slot codes stored in ACTIVE_DECK_SLOT: -1 main hand, -2 off hand, 0-35 inventory index; an
     * entry is removed only when a lookup finds no deck at all.
     */
    private static final int SLOT_MAIN_HAND = -1;
    private static final int SLOT_OFF_HAND = -2;

    public static class_1799 getActiveDeck(class_1657 player) {
        UUID uuid = player.method_5667();
        Integer cached = ACTIVE_DECK_SLOT.get(uuid);
        // The cached slot is reused only while it still holds a deck; code -1 means whatever the
        // main hand holds now, so it follows the selected hotbar slot.
        if (cached != null) {
            class_1799 stack = getDeckAtSlot(player, cached);
            if (stack.method_7909() instanceof CardDeckItem) return stack;
        }

        // 全デッキを収集
        List<Integer> slots = new ArrayList<>();
        if (player.method_6047().method_7909() instanceof CardDeckItem) slots.add(SLOT_MAIN_HAND);
        if (player.method_6079().method_7909() instanceof CardDeckItem) slots.add(SLOT_OFF_HAND);
        // Collects every candidate so the random pick below is spread over all of them.
        for (int i = 0; i < 36; i++) {
            if (player.method_31548().method_5438(i).method_7909() instanceof CardDeckItem)
                slots.add(i);
        }
        if (slots.isEmpty()) {
            ACTIVE_DECK_SLOT.remove(uuid);
            return class_1799.field_8037;
        }

        // ランダム選択
        int chosen = slots.get(player.method_6051().method_43048(slots.size()));
        ACTIVE_DECK_SLOT.put(uuid, chosen);
        return getDeckAtSlot(player, chosen);
    }

    private static class_1799 getDeckAtSlot(class_1657 player, int slot) {
        if (slot == SLOT_MAIN_HAND) return player.method_6047();
        if (slot == SLOT_OFF_HAND) return player.method_6079();
        // Any code outside -2, -1 and 0-35 yields the empty stack.
        if (slot >= 0 && slot < 36) return player.method_31548().method_5438(slot);
        return class_1799.field_8037;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        // Runs only on the server and only for server players; the client just gets the sided
        // success result below.
        if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
            if (EnergyManager.isInCombat(serverPlayer.method_5667())) {
                serverPlayer.method_7353(class_2561.method_43471("msg.solvetix.cannot_open_in_combat")
                        .method_27692(class_124.field_1061), true);
                // In combat the menu is not opened and a fail result is returned with a red
                // message.
                return class_1271.method_22431(itemStack);
            }
            openCardDeckMenu(serverPlayer, itemStack, MODE_STARTER);
        }
        return class_1271.method_29237(itemStack, level.method_8608());
    }

    /**
     * カードデッキGUIを開く（指定ページモード）。範囲外のページはスタータースロットになる。
     */
    public static void openCardDeckMenu(class_3222 player, class_1799 deckStack, int page) {
        // Out-of-range pages fall back to the starter page, e.g. 5 or -1 becomes 0.
        if (page < 0 || page > 2)
            page = MODE_STARTER;
        final int targetPage = page;
        MenuRegistry.openMenu(player, new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43471("item.solvetix.card_deck");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
                // Cards can't stack, and deck items are refused so a deck can't be stored in a
                // deck.
                class_1277 container = new class_1277(DECK_SIZE) {
                    @Override
                    public void method_5431() {
                        super.method_5431();
                        saveToNbt(deckStack, this);
                    }

                    @Override
                    public int method_5444() {
                        return 1;
                    }

                    @Override
                    public boolean method_5437(int slot, class_1799 stack) {
                        return !(stack.method_7909() instanceof CardDeckItem);
                    }

                    @Override
                    public void method_5432(class_1657 player) {
                        super.method_5432(player);
                        saveToNbt(deckStack, this);
                    }
                };
                // Each item set during loading fires the change hook and saves mid-load;
                // loadFromNbt repairs the list at its end.
                loadFromNbt(deckStack, container);

                // 遺物スロット
                class_1277 relicContainer = new class_1277(13) {
                    @Override
                    public void method_5431() {
                        super.method_5431();
                        saveRelicsToNbt(deckStack, this);
                    }

                    @Override
                    public int method_5444() {
                        return 1;
                    }

                    @Override
                    public void method_5432(class_1657 player) {
                        super.method_5432(player);
                        saveRelicsToNbt(deckStack, this);
                    }
                };
                // Relic loading needs no repair because the relic save writes each full stack
                // without copying anything from the old list.
                loadRelicsFromNbt(deckStack, relicContainer);

                return new CardDeckMenu(syncId, inventory, container, relicContainer, targetPage);
            }
        });
    }

    /**
     * 遺物スロットGUIを開く。
     */
    public static void openRelicMenu(class_3222 player, class_1799 deckStack) {
        MenuRegistry.openMenu(player, new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43471("gui.solvetix.relic_slots");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
                // Unlike the deck container there is no placement filter here; RelicMenu's slot
                // filters do all the rejecting.
                class_1277 container = new class_1277(13) {
                    @Override
                    public void method_5431() {
                        super.method_5431();
                        saveRelicsToNbt(deckStack, this);
                    }

                    @Override
                    public int method_5444() {
                        return 1;
                    }

                    @Override
                    public void method_5432(class_1657 player) {
                        super.method_5432(player);
                        saveRelicsToNbt(deckStack, this);
                    }
                };
                loadRelicsFromNbt(deckStack, container);
                // The deck stack is passed so RelicMenu can check whether the deck still holds
                // cards.
                return new RelicMenu(syncId, inventory, container, deckStack);
            }
        });
    }

    /**
     * 遺物コンテナをデッキスタックのNBTに保存する。
     */
    private static void saveRelicsToNbt(class_1799 stack, class_1277 container) {
        // Rebuilds the whole "Relics" list each call, so emptied slots simply drop out; slot
        // numbers fit in a byte since there are 13.
        var tag = stack.method_7948();
        var list = new class_2499();
        for (int i = 0; i < container.method_5439(); i++) {
            class_1799 itemInSlot = container.method_5438(i);
            if (!itemInSlot.method_7960()) {
                var itemTag = new class_2487();
                itemTag.method_10567("Slot", (byte) i);
                itemInSlot.method_7953(itemTag);
                list.add(itemTag);
            }
        }
        tag.method_10566("Relics", list);
    }

    /**
     * デッキスタックのNBTから遺物を復元する。
     */
    private static void loadRelicsFromNbt(class_1799 stack, class_1277 container) {
        var tag = stack.method_7969();
        if (tag == null || !tag.method_10573("Relics", 9))
            return;
        // The list is fetched once; saves fired by each set replace the tag entry with a new list,
        // but this loop keeps walking the one read here.
        var items = tag.method_10554("Relics", 10);
        for (int i = 0; i < items.size(); i++) {
            var itemTag = items.method_10602(i);
            // Masking turns the signed byte back into 0-255; a stored -1 reads as 255 and is
            // skipped by the size check.
            int slot = itemTag.method_10571("Slot") & 0xFF;
            if (slot < container.method_5439()) {
                container.method_5447(slot, class_1799.method_7915(itemTag));
            }
        }
    }

    private static void saveToNbt(class_1799 stack, class_1277 container) {
        var tag = stack.method_7948();
        // 既存のアイテムデータを保持（Exhaustedフラグが飛ばないように、マッチング時に古いデータからコピーする）
        var oldItems = tag.method_10573("Inventory", 9) ? tag.method_10554("Inventory", 10) : new class_2499();

        var newItems = new class_2499();
        for (int i = 0; i < container.method_5439(); i++) {
            class_1799 itemInSlot = container.method_5438(i);
            if (!itemInSlot.method_7960()) {
                var itemTag = new class_2487();
                itemTag.method_10567("Slot", (byte) i);
                itemInSlot.method_7953(itemTag);
                // 同じスロットにあった同じカードの古いデータを探してステータスタグをコピー
                for (int j = 0; j < oldItems.size(); j++) {
                    var oldTag = oldItems.method_10602(j);
                    // Flags carry over only when both slot and item id match; a card moved from
                    // slot 5 to slot 6 loses them.
                    if (oldTag.method_10571("Slot") == (byte) i && oldTag.method_10558("id").equals(itemTag.method_10558("id"))) {
                        // Only true flags are copied; a missing or false old flag leaves the
                        // freshly written stack data as it is.
                        if (oldTag.method_10577("Exhausted"))
                            itemTag.method_10556("Exhausted", true);
                        if (oldTag.method_10577("PowerUsed"))
                            itemTag.method_10556("PowerUsed", true);
                        if (oldTag.method_10577("Etherealized"))
                            itemTag.method_10556("Etherealized", true);
                        if (oldTag.method_10545("display"))
                            itemTag.method_10566("display", oldTag.method_10562("display"));
                        // Stops at the first matching old entry for this slot.
                        break;
                    }
                }
                newItems.add(itemTag);
            }
        }
        // Replaces the whole list, so cards removed from the container vanish from the tag.
        tag.method_10566("Inventory", newItems);
    }

    private static void loadFromNbt(class_1799 stack, class_1277 container) {
        var tag = stack.method_7969();
        if (tag == null || !tag.method_10573("Inventory", 9))
            return;
        var items = tag.method_10554("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            var itemTag = items.method_10602(i);
            // Same byte masking and size check as relic loading; entries for slots 103 and above
            // are ignored.
            int slot = itemTag.method_10571("Slot") & 0xFF;
            if (slot < container.method_5439()) {
                container.method_5447(slot, class_1799.method_7915(itemTag));
            }
        }
        // setItem が一枚ごとに保存した途中のリストを、フラグ付きの元のリストに戻す
        tag.method_10566("Inventory", items);
    }

}
