/*
 * Event trading health for a relic, or taking items plus a card. Index 0 costs 8 health and gives
 * one relic with OLD_ERA as both rarity bounds. Any other index gives 30 of field_8687 and one
 * OLD_ERA card drawn from CardData, and both paths end in the result phase with the state pushed
 * to the client.
 */
package net.solvetix.event;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.solvetix.CardData;
import net.solvetix.relic.RelicRarity;

public class TrashHeapEvent extends SlayEvent {

    public TrashHeapEvent(class_3222 player) { super(player); }

    @Override public String getEventId() { return "trash_heap"; }
    @Override public String getBackgroundPath() { return "solvetix:textures/event/trash_heap.png"; }

    @Override
    public void init() {
        setDescription("你发现了一座如山般堆积的垃圾，里面有着废旧武器、遗弃饰品和众多其他古怪玩意儿。垃圾堆摇摆晃动着，仿佛正在从内部不断生长变大……\n" +
                "如果你从表面搜索，应该能找到一些好东西。但如果你努努力扎进垃圾堆里面，那就能找到一些奇珍异宝。");
        setOptions("扎进垃圾堆：失去8点生命，获得一件随机的旧日稀有度遗物。",
                "随便拿点垃圾：获得30个绿宝石，并获得一张随机的旧日稀有度卡牌。");
    }

    @Override
    public void onChoice(int index) {
        if (index == 0) {
            EventHelpers.hurtPlayer(player, 8);
            EventHelpers.giveRandomRelicToInventory(player, RelicRarity.OLD_ERA, RelicRarity.OLD_ERA, 1);
            enterResultPhase("你花了不少时间在危险的垃圾中努力翻找，最终找到了一件旧日遗物！\n" +
                    "为什么这样的东西会被扔掉呢？");
        } else {
            EventHelpers.giveToPlayer(player, new class_1799(class_1802.field_8687, 30));
            giveRandomOldEraCard();
            enterResultPhase("你从安全的距离绕着垃圾堆走着，四处拾取了一些被遗忘的值钱物品与奇怪东西。\n" +
                    "这些东西最初是为什么被创造出来的呢？");
        }
        refreshData();
    }

    private void giveRandomOldEraCard() {
        List<class_1792> pool = CardData.getCardsByRarity(CardData.CardRarity.OLD_ERA);
        // With no OLD_ERA cards listed, this branch gives only the 30 items and still ends
        // normally.
        if (pool.isEmpty()) return;
        // The card comes from an index drawn from the player's method_6051 source, with
        // pool.size() as the bound.
        EventHelpers.giveToPlayer(player, new class_1799(pool.get(player.method_6051().method_43048(pool.size()))));
    }
}
