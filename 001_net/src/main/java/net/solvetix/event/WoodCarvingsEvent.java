/*
 * A slay event that turns a strike or defend card in the card deck's default slots into its
 * ultimate version, or leaves. canTrigger offers the event only when such a card exists. onChoice
 * hands the transform to EventHelpers, passing true for strike and false for defend, and picks the
 * result text from whether the transform succeeded.
 */
package net.solvetix.event;

import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.solvetix.item.CardDeckItem;

public class WoodCarvingsEvent extends SlayEvent {

    public WoodCarvingsEvent(class_3222 player) { super(player); }

    @Override public String getEventId() { return "wood_carvings"; }
    @Override public String getBackgroundPath() { return "solvetix:textures/event/wood_carvings.png"; }

    /** 默认栏位中至少有一张打击或防御 */
    @Override
    protected boolean canTrigger() {
        // Checks every entry of the deck that findCardDeck locates. An entry counts only when its
        // slot is below CardDeckItem.DEFAULT_COUNT and its registry id's path starts with strike_
        // or defend_. For example, strike_ironclad in slot 0 triggers the event, but the same card
        // in a slot at or past DEFAULT_COUNT does not.
        for (EventHelpers.DeckEntry entry : EventHelpers.getDeckEntries(EventHelpers.findCardDeck(player))) {
            String id = class_7923.field_41178.method_10221(entry.stack.method_7909()).method_12832();
            if (entry.slot < CardDeckItem.DEFAULT_COUNT && (id.startsWith("strike_") || id.startsWith("defend_"))) return true;
        }
        return false;
    }

    @Override
    public void init() {
        setDescription("路边的树桩上摆着一套雕刻工具，旁边散落着几块尚未完工的木雕。\n" +
                "刻刀依旧锋利，仿佛在等待着下一位工匠。\n你要雕刻些什么吗？");
        setOptions("雕刻打击：将默认栏位一张打击变为一张究极打击",
                "雕刻防御：将默认栏位一张防御变为一张究极防御",
                "离开：不想动手");
    }

    @Override
    public void onChoice(int index) {
        switch (index) {
            case 0:
                // A false return still enters the result phase, with a "did not know where to cut"
                // text, so every choice ends the event.
                if (EventHelpers.transformBasicCardInDefaultSlot(player, true)) {
                    enterResultPhase("你削去多余的木屑，刻出了一柄锋利的剑。\n握着这块木雕，你对进攻的领悟更加深刻了。");
                } else {
                    enterResultPhase("你端详了许久，却不知该从何下刀。");
                }
                break;
            case 1:
                if (EventHelpers.transformBasicCardInDefaultSlot(player, false)) {
                    enterResultPhase("你一刀一刀地刻出了一面厚实的盾牌。\n握着这块木雕，你对防御的领悟更加深刻了。");
                } else {
                    enterResultPhase("你端详了许久，却不知该从何下刀。");
                }
                break;
            // Index 2, and any other index, leaves the deck unchanged.
            default: enterResultPhase("你放下刻刀，继续赶路。"); break;
        }
        refreshData();
    }
}
