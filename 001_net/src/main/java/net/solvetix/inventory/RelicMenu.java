/*
 * Builds a slot menu over a 13-slot relic container followed by 27 player inventory slots and 9
 * hotbar slots, so menu indices 0-12 are relics and 13 onward belong to the player. Slot 0 accepts
 * only STARTER or STARTER_ANCIENT relics and slots 1-12 accept every other rarity. Every relic
 * slot rejects an item already present in another relic slot. Shift-click transfer and removal
 * clicks on slot 0 share one lock: unless the config unlocks it, the starter relic stays put while
 * slots 1-12 or the deck stack's stored "Inventory" list hold anything. The deck stack is only
 * read, never written, here.
 */
package net.solvetix.inventory;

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
import net.solvetix.ModMenuTypes;
import net.solvetix.config.SolvetixConfig;
import net.solvetix.relic.RelicItem;
import net.solvetix.relic.RelicRarity;

public class RelicMenu extends class_1703 {
    private final class_1263 container;
    private final class_1799 deckStack;

    /** パネルのサイズ */
    public static final int PANEL_WIDTH = 176;
    public static final int PANEL_HEIGHT = 186;

    /** プレイヤーインベントリの開始座標 */
    public static final int INV_X = 7;
    public static final int INV_Y = 106;

    /** ホットバーのY座標 */
    public static final int HOTBAR_Y = 160;

    /**
     * 遺物スロットの画面上の位置を計算する。
     * 上に1つ + 下に6列×2行。各スロット18px間隔。
     */
    public static int getRelicSlotX(int index) {
        if (index == 0) return 79; // 上段スロットのX座標
        // Indices 1-12 fill a 6-column grid from x=34; index 8 gives (8-1)%6 = 1, so x = 34 + 18 =
        // 52.
        return 34 + ((index - 1) % 6) * 18; // 下段は x=34 から6列
    }

    public static int getRelicSlotY(int index) {
        if (index == 0) return 24; // 上段スロットのY座標
        // Integer division picks the row; index 8 gives (8-1)/6 = 1, so y = 70, while index 6
        // gives 5/6 = 0, so y = 52.
        return 52 + ((index - 1) / 6) * 18; // 下段は y=52 から2行
    }

    /** クライアント側初期化 */
    public RelicMenu(int id, class_1661 playerInventory) {
        // Builds with an empty 13-slot container and the empty stack as deck, so deckHasCards
        // returns false and only relic slots 1-12 can trigger the starter lock.
        this(id, playerInventory, new class_1277(13), class_1799.field_8037);
    }

    /** デッキなしのコンストラクタ */
    public RelicMenu(int id, class_1661 playerInventory, class_1263 container) {
        // With no deck stack, hasOtherContent looks only at relic slots 1-12.
        this(id, playerInventory, container, class_1799.field_8037);
    }

    /** サーバー側初期化 */
    public RelicMenu(int id, class_1661 playerInventory, class_1263 container, class_1799 deckStack) {
        super(ModMenuTypes.RELIC.get(), id);
        this.method_17359(container, 13);
        this.container = container;
        this.deckStack = deckStack;

        // Paired with the method_5432 call in method_7595, which the containers in CardDeckItem
        // use to save relics on close.
        container.method_5435(playerInventory.field_7546);

        // スタータースロット (index 0) - スタータ遺物のみ受け入れ（重複不可）
        this.method_7621(new class_1735(container, 0, getRelicSlotX(0), getRelicSlotY(0)) {
            @Override
            public boolean method_7680(class_1799 stack) {
                if (stack.method_7909() instanceof RelicItem ri) {
                    var rarity = ri.getRelic().getRarity();
                    return (rarity == RelicRarity.STARTER
                            || rarity == RelicRarity.STARTER_ANCIENT)
                            && !hasDuplicateRelic(this.field_7871, 0, stack);
                }
                return false;
            }
        });

        // 遺物スロット (index 1-12) - スタータ以外の遺物を受け入れ（重複不可）
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 6; col++) {
                // Row 1, column 2 gives 1 + 6 + 2 = 9; this effectively final local is what the
                // anonymous slot's filter captures.
                int relicIndex = 1 + row * 6 + col;
                this.method_7621(new class_1735(container, relicIndex, getRelicSlotX(relicIndex), getRelicSlotY(relicIndex)) {
                    @Override
                    public boolean method_7680(class_1799 stack) {
                        if (stack.method_7909() instanceof RelicItem ri) {
                            var rarity = ri.getRelic().getRarity();
                            return rarity != RelicRarity.STARTER
                                    && rarity != RelicRarity.STARTER_ANCIENT
                                    && !hasDuplicateRelic(this.field_7871, relicIndex, stack);
                        }
                        return false;
                    }
                });
            }
        }

        // プレイヤーインベントリとホットバー
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, INV_X + col * 18, INV_Y + row * 18));
            }
        }
        // Hotbar inventory indices 0-8 are added last and become menu indices 40-48.
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, INV_X + col * 18, HOTBAR_Y));
        }
    }

    /**
     * 遺物コンテナに同じ種類の遺物が既にあるかチェック（重複防止スロット設定用）。
     */
    private static boolean hasDuplicateRelic(class_1263 container, int exceptIndex, class_1799 stack) {
        // Compares only the item type, not count or tags, so two stacks of the same relic item
        // always count as duplicates.
        for (int i = 0; i < container.method_5439(); i++) {
            if (i == exceptIndex) continue;
            class_1799 s = container.method_5438(i);
            if (!s.method_7960() && s.method_7909() == stack.method_7909()) {
                return true;
            }
        }
        return false;
    }

    /**
     * シフトクリックによる移し替え。
     * スタータースロット → インベントリへの移動時にスタータスロットのプロテクションをチェック。
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // Returns a copy of the stack as it was before moving on success, or the empty stack when
        // nothing happened.
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            result = stack.method_7972();

            if (index < 13) {
                // container → inventory への移動
                // index 0 (スタータースロット) からの移動をチェック
                if (index == 0 && !SolvetixConfig.isStarterRequirementUnlocked() && hasOtherContent()) {
                    // 他にカードや遺物がある場合は取り出しを禁止
                    player.method_7353(class_2561.method_43471("msg.solvetix.remove_cards_and_relics_first")
                            .method_27692(class_124.field_1061), true);
                    return class_1799.field_8037;
                }
                // Targets all player slots from 13 to the end; if nothing moves, returning empty
                // ends the transfer.
                if (!this.method_7616(stack, 13, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // inventory → container への移動
                if (!this.method_7616(stack, 0, 13, false)) {
                    return class_1799.field_8037;
                }
            }

            // A fully moved stack clears the slot; a partly moved one marks the slot changed so
            // the smaller count is kept.
            if (stack.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return result;
    }

    /**
     * スタータースロットからの直接の取り出しもブロックする。
     */
    @Override
    public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
        // スロット0(スタータースロット)からのクリック・数字キー入れ替え・投げ捨てをブロック
        boolean isRemoval = clickType == class_1713.field_7790 || clickType == class_1713.field_7795
                || clickType == class_1713.field_7791;
        // These three click types are the only ones blocked here; shift-click takes the separate
        // check in method_7601. The lock needs slot 0 filled and other content present, and the
        // config flag lifts it entirely.
        if (slotId == 0 && isRemoval
                && !SolvetixConfig.isStarterRequirementUnlocked()
                && !container.method_5438(0).method_7960()
                && hasOtherContent()) {
            player.method_7353(class_2561.method_43471("msg.solvetix.remove_cards_and_relics_first")
                    .method_27692(class_124.field_1061), true);
            return;
        }
        super.method_7593(slotId, button, clickType, player);
    }

    /**
     * デッキまたは遺物スロットに他のアイテムがあるかチェック。
     */
    private boolean hasOtherContent() {
        // 遺物スロット（index 1-12）をチェック
        for (int i = 1; i < container.method_5439(); i++) {
            // Starts at 1 so the starter relic itself never counts as other content.
            if (!container.method_5438(i).method_7960()) return true;
        }
        // デッキをチェック
        return deckHasCards();
    }

    /**
     * デッキスタックにカードが1枚でもあるかチェック。
     */
    private boolean deckHasCards() {
        if (deckStack.method_7960()) return false;
        var tag = deckStack.method_7969();
        // Type 9 is the NBT list type and 10 the compound type; a stack without an "Inventory"
        // list counts as holding no cards.
        if (tag == null || !tag.method_10573("Inventory", 9)) return false;
        var items = tag.method_10554("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            // An entry only counts if it parses to a non-empty stack.
            if (!class_1799.method_7915(items.method_10602(i)).method_7960()) return true;
        }
        return false;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Whether the menu stays open is left to the container.
        return container.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Tells the container the player closed it, after the base close handling has run.
        container.method_5432(player);
    }

    public class_1263 getContainer() {
        return container;
    }
}
