/*
 * Two-option event: index 0 gives a level 1 CORRUPTION book, and any other index calls
 * giveRandomCard with a null argument. Either way, onChoice switches to the result text and sends
 * the state to the client.
 */
package net.solvetix.event;

import net.minecraft.class_3222;
import net.solvetix.enchantment.ModEnchantments;

public class SymbioteEvent extends SlayEvent {

    public SymbioteEvent(class_3222 player) { super(player); }

    @Override public String getEventId() { return "symbiote"; }
    @Override public String getBackgroundPath() { return "solvetix:textures/event/symbiote.png"; }

    @Override
    public void init() {
        setDescription("在你的旅程中，你遇到了一个黑色无定形的肉块状生物，你能感觉到它非常古老、并且非常邪恶。\n过来吧…");
        setOptions("靠近：获得一本腐化附魔书",
                "用火烧杀：获得一张随机卡牌");
    }

    @Override
    public void onChoice(int index) {
        // Only index 0 approaches the creature, and every other index is treated as burning it.
        if (index == 0) {
            EventHelpers.giveToPlayer(player, EventHelpers.createEnchantedBook(ModEnchantments.CORRUPTION.get(), 1));
            enterResultPhase("它突然跳到了你的手臂上，这一瞬间，你感觉到灼烧般的疼痛，但很快它就消失不见了。\n……？它到哪里去了？");
        } else {
            EventHelpers.giveRandomCard(player, null);
            enterResultPhase("你将那黑色生物点燃，它发出尖锐的鸣叫、很快烧成了灰烬。你的脑袋砰砰作响、疼痛难忍，但你最终坚持着没有昏过去。\n那究竟是什么东西？");
        }
        refreshData();
    }
}
