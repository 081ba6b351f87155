/*
 * Offers two choices: take 5 damage for a random colorless card, or receive a random card with no
 * filter. Either choice then shows the matching result text and refreshes the event data.
 */
package net.solvetix.event;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.solvetix.CardData;
import net.solvetix.item.CardItem;

public class BrainLeechEvent extends SlayEvent {

    public BrainLeechEvent(class_3222 player) { super(player); }

    @Override
    public String getEventId() { return "brain_leech"; }

    @Override
    public String getBackgroundPath() { return "solvetix:textures/event/brain_leech.png"; }

    @Override
    public void init() {
        setDescription(
            "咚！\n" +
            "你的头顶传来一阵刺痛，一个念头刺入了你的脑海。\n" +
            "\"分享知识吗？？？\"\n" +
            "你不知如何是好…"
        );
        setOptions(
            "把它扯下来：获得一张随机的无色牌，扣除 5 点生命",
            "分享知识：随机获得一张牌"
        );
    }

    @Override
    public void onChoice(int index) {
        // Index 0 is the option that costs health. Every other index takes the free, unfiltered
        // card.
        if (index == 0) {
            // 把它扯下来：扣除生命，获得一张无色牌
            EventHelpers.hurtPlayer(player, 5.0F);
            // The filter wraps each candidate item in a new stack only to read its color type, and
            // only colorless cards pass.
            EventHelpers.giveRandomCard(player,
                card -> CardData.getColorType(new class_1799(card)) == CardItem.ColorType.COLORLESS);
            enterResultPhase(
                "你暴力地将它从头上扯了下来，并狠狠地把它丢得远远的！\n" +
                "你的脑海中响起一个声音：\n" +
                "\"不~~~~~~~~~~~~…\""
            );
        } else {
            // 分享知识：任意一张随机牌
            EventHelpers.giveRandomCard(player, null);
            enterResultPhase(
                "\"何其浮华博大，迷宫般的头脑！\n" +
                "这简直是取之不尽的智识珍馐，当真让人大快朵颐啊！\"\n" +
                "脑蛭心满意足地弹开了，随后爬向远方。\n" +
                "你大受震撼。"
            );
        }
        refreshData();
    }
}
