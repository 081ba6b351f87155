/*
 * A two-option event that gives one random card. The card pool is filtered differently for each
 * option. Option 0 keeps cards whose type is POWER. Any other index keeps non-X-cost cards whose
 * getCost result is 0.
 */
package net.solvetix.event;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.solvetix.CardData;

public class InfestedAutomatonEvent extends SlayEvent {
    public InfestedAutomatonEvent(class_3222 player) { super(player); }
    public String getEventId() { return "infested_automaton"; }
    public String getBackgroundPath() { return "solvetix:textures/event/infested_automaton.png"; }
    public void init() {
        setDescription(
                "这间密室里堆满了报废的机器人。\n" +
                "其中一台孤零零的自动机械，其核心仍在幽幽发光，但它已被一种诡异的有机增生组织吞没，毫无响应。");
        setOptions(
                "学习：获得一张随机能力牌",
                "触碰核心：获得随机一张 0 点能量耗能牌");
    }

    public void onChoice(int index) {
        if (index == 0) {
            // Each card is wrapped in a new stack only so CardData can read its type.
            EventHelpers.giveRandomCard(player, card ->
                    CardData.getCardType(new class_1799(card)) == CardData.CardType.POWER);
            enterResultPhase(
                    "通过研究这台发光的自动机械以及它的内部结构。你意识到，特定的金属排列可以抵抗各种疾苦！\n" +
                    "你将这项技术应用到了自己身上。");
        } else {
            // X-cost cards are excluded before the cost check, so only fixed-cost cards can match
            // the zero test.
            EventHelpers.giveRandomCard(player, card ->
                    !CardData.isXCost(card) && CardData.getCost(new class_1799(card), 0) == 0);
            enterResultPhase(
                    "就在触碰核心的刹那，你被一股电流猛烈击中。\n" +
                    "你仓皇退开，感觉在那次遭遇之后，自己身上似乎发生了某种异变。");
        }
        refreshData();
    }
}
