/*
 * Bridge event where crossing removes a randomly picked card and ends the event. Holding on
 * charges health, re-rolls the card and stays in the choice phase with rebuilt labels, and both
 * the cost and the text escalate with each re-roll.
 */
package net.solvetix.event;

import net.minecraft.class_3222;

public class SlipperyBridgeEvent extends SlayEvent {

    private static final String[] REFRESH_TEXTS = {
            "正在坚持！", "还在…坚…扌~~寺！！！", "口~阝~可~！？！！！",
            "我能行！！！", "不～～～～", "我在干什么！？",
            "!!!!!!!!!!!!!... !!!\n!!!!!!!! !!!!!!!!!!!?? !!!!!!!!!",
            "开发者在此告知：对于坚持了这么久的玩家，这里已经没有额外的文本内容了。若有不便，我们对此深表歉意。"
    };

    // ==================== 状态 ====================
    private int cardSlotToRemove = -1;   // 刷新时重新选择
    private int refreshCount = 0;
    private int hpCost = 3;

    public SlipperyBridgeEvent(class_3222 player) { super(player); }

    @Override public String getEventId() { return "slippery_bridge"; }
    @Override public String getBackgroundPath() { return "solvetix:textures/event/slippery_bridge.png"; }

    @Override
    public void init() {
        pickCardToRemove();
        setDescription("当你穿过一座摇摇欲坠的木桥时，忽然间暴雨倾盆。\n阵阵狂风不断向你袭来，似乎要将你的旅程终结于此。");
        updateOptions();
    }

    private void pickCardToRemove() {
        cardSlotToRemove = EventHelpers.getRandomRemovableCardSlot(player);
    }

    private void updateOptions() {
        setOptions("跨越：将《" + EventHelpers.getCardNameAtSlot(player, cardSlotToRemove) + "》从你的牌组中移除",
                "再撑一会：失去 " + hpCost + " 点生命，重新选择要移除的卡牌");
    }

    @Override
    public void onChoice(int index) {
        if (index == 0) {
            // A negative slot means no card was picked, so crossing removes nothing but still ends
            // the event.
            if (cardSlotToRemove >= 0) {
                EventHelpers.removeCardFromDeck(player, cardSlotToRemove);
            }
            enterResultPhase("我恨桥！");
            refreshData();
        } else if (index == 1) {
            EventHelpers.hurtPlayer(player, hpCost);
            refreshCount++;
            // The cost is charged before it grows: the first re-roll charges 3 and sets 4, and the
            // second charges 4 and sets 5.
            hpCost = 3 + refreshCount;
            pickCardToRemove();
            // Clamped to the last entry: re-rolls 1 to 8 show entries 0 to 7, and later re-rolls
            // keep repeating entry 7.
            int textIndex = Math.min(refreshCount - 1, REFRESH_TEXTS.length - 1);
            setDescription(REFRESH_TEXTS[textIndex]);
            updateOptions();
            refreshData();
        }
    }
}
