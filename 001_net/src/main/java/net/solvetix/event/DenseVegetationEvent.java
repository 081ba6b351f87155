/*
 * Runs a two-option story event: init sets the text and options, onChoice applies the chosen
 * outcome and shows result text, and onContinue starts a fight only if resting was chosen. The
 * fightOnContinue flag carries that choice across, so onChoice must run before onContinue.
 */
package net.solvetix.event;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.solvetix.CardData;

public class DenseVegetationEvent extends SlayEvent {

    /**
     * Set only in the rest branch and never cleared, so it stays true for the life of this object.
     */
    private boolean fightOnContinue = false;

    public DenseVegetationEvent(class_3222 player) {
        super(player);
    }

    @Override
    public String getEventId() {
        return "dense_vegetation";
    }

    @Override
    public String getBackgroundPath() {
        return "solvetix:textures/event/dense_vegetation.png";
    }

    @Override
    public void init() {
        setDescription("""
你在错路上走了一段时间之后，你发现自己置身于一片由\u8568类、灌木和藤蔓构成的茂密丛林中。尤其是藤蔓。精疲力竭的感觉油然而生，一个可怕的念头随之浮现在脑海里：
"你迷路了，毫无防备，而死亡的阴影正悄然逼近。"
你要怎么办呢？""");
        setOptions("休息：恢复 30% 最大生命值，进入战斗",
                   "坚持跋涉：扣除 8 点生命，获得一张随机的普通卡牌");
    }

    @Override
    public void onChoice(int index) {
        // Index 0 rests; any other index, not only 1, takes the second branch.
        if (index == 0) {
            // method_6025 receives 0.3 times method_6063; for example, 20 gives 6.
            player.method_6025(player.method_6063() * 0.3f);
            fightOnContinue = true;
            enterResultPhase("""
你精疲力竭，小歇了片刻…
…不料却被在你身上蠕动的什么东西惊醒了！""");
        } else {
            EventHelpers.hurtPlayer(player, 8f);
            EventHelpers.giveRandomCard(player, card -> CardData.getCardRarity(new class_1799(card)) == CardData.CardRarity.COMMON);
            enterResultPhase("""
你一路劈砍，在丛林中硬生生砍出一条路来，但它似乎永无止境…
你靠着怪异的果实和嘎吱脆的虫子勉强维生，喝着发光植物的花蜜，你开始觉得你自己有点疑神疑鬼的…
不过，随后你发现了一片空地、一条小径，地上还有一些金币。在金币中，还有一些画得相当潦草的地图！
麻烦解决了。""");
        }
        refreshData();
    }

    @Override
    public void onContinue() {
        if (fightOnContinue) {
            EventHelpers.spawnMobsNear(player, class_1299.field_6125, 8);
        }
    }
}
