/*
 * Runs a two-option event that trades two basic cards in the player's default slot for one
 * ultimate card. Each option removes the basic cards first, then adds the ultimate card, then
 * switches to the result text and refreshes the event data.
 */
package net.solvetix.event;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.solvetix.ModItems;

public class AmalgamatorEvent extends SlayEvent {

    public AmalgamatorEvent(class_3222 player) { super(player); }

    @Override
    public String getEventId() { return "amalgamator"; }

    @Override
    public String getBackgroundPath() { return "solvetix:textures/event/amalgamator.png"; }

    @Override
    public void init() {
        setDescription(
            "铿！铿！！锵！！！\n" +
            "墙壁的另一侧传来了阵阵金属交击声的回响…\n" +
            "当你把头贴在墙上准备探听一番时——墙壁轰然开启，露出了一个正在埋头苦干的魁梧六臂身影。\n" +
            "它的\"脸部\"是一团由发光符文构成的流转旋涡，正在不断变幻交织。\n" +
            "\"一个拥有进阶之魂的人竟然找到了我的工坊？那就让我们开始融合吧！\""
        );
        setOptions(
            "融合防御：将默认栏位两张防御删除，换为一张究极防御",
            "融合打击：将默认栏位两张打击删除，换为一张究极打击"
        );
    }

    @Override
    public void onChoice(int index) {
        // Only index 0 takes the defend branch. Any other index, including one out of range, falls
        // through to the strike fusion.
        if (index == 0) {
            // 融合防御
            EventHelpers.removeBasicCardsFromDefaultSlot(player, false, 2);
            EventHelpers.addCardToDefaultSlot(player, new class_1799(ModItems.ULTIMATE_DEFEND.get()));

            enterResultPhase(
                "锵！锵！！！\n" +
                "熔合者重重地锤击着它的骨砧。\n" +
                "关于战斗、守护与防御策略的回忆，在每一次敲击下都磨砺得愈发清晰。\n" +
                "你那最究极的技艺，已重现于你的心头。"
            );
        } else {
            // 融合打击
            EventHelpers.removeBasicCardsFromDefaultSlot(player, true, 2);
            EventHelpers.addCardToDefaultSlot(player, new class_1799(ModItems.ULTIMATE_STRIKE.get()));

            enterResultPhase(
                "锵！锵！！！\n" +
                "熔合者重重地锤击着它的骨砧。\n" +
                "关于战斗、冲锋与进攻策略的回忆，在每一次敲击下都磨砺得愈发尖锐。\n" +
                "你那最究极的技艺，已重现于你的心头。"
            );
        }
        // Both branches share this call, which runs after the card change and the result text are
        // set.
        refreshData();
    }
}
