/*
 * Seed event with two outcomes: init sets the story text and two option labels, and onChoice
 * applies the chosen reward, switches to the result phase and pushes the new state to the client.
 * Option 0 calls method_6025 with 9 and upgrades a random card, and any other index yields a level
 * 1 SOWING book.
 */
package net.solvetix.event;

import net.minecraft.class_3222;
import net.solvetix.enchantment.ModEnchantments;

public class SapphireSeedEvent extends SlayEvent {

    public SapphireSeedEvent(class_3222 player) { super(player); }

    @Override public String getEventId() { return "sapphire_seed"; }
    @Override public String getBackgroundPath() { return "solvetix:textures/event/sapphire_seed.png"; }

    @Override
    public void init() {
        setDescription("你走路时差点踩上了一块发光的尖锐……种子？它的颜色非常明确地表明了这是一枚蓝宝石种子！这些稀有种子不是应该已经灭绝了吗！？\n" +
                "传说里，只要吃下一粒这个种子，就能大幅强化你的体能，但如果你把它种下然后好好养育它，又会怎么样呢？");
        setOptions("吃下：恢复 9 点生命，将卡牌包里随机一张未升级的牌升级",
                "种植培育：获得一本播种附魔书");
    }

    @Override
    public void onChoice(int index) {
        // Only index 0 is the eating branch, so any other index falls through to planting.
        if (index == 0) {
            player.method_6025(9);
            EventHelpers.upgradeRandomCard(player);
            enterResultPhase("你吃下了蓝宝石种子，几乎一瞬间你就感觉到自己都四肢变得更加灵活、眼中的色彩变得更加鲜艳、而且你还能够感知到附近敌人的灵魂。\n幸亏你没踩到它呢。");
        } else {
            EventHelpers.giveToPlayer(player, EventHelpers.createEnchantedBook(ModEnchantments.SOWING.get(), 1));
            enterResultPhase("你在密林一番寻觅，总算找到了一个通风良好的花盆。然后你四处跋涉，寻找一个无人侵扰的地点，" +
                    "能让阳光从墙上的裂缝中倾泻下来。你小心翼翼地用树皮和藤蔓将花盆加固，为它提供一些迷彩遮掩，" +
                    "然后往里面放入了一些肥沃高营养的土壤，接着把种子埋了进去。\n最后，你从附近的植物上采集到了一些露水，洒在了土上。\n小种子，快长大…\n你甚至没有察觉，蓝宝石种子已经依附到了你的精神上。\n感谢你的辛勤努力。");
        }
        refreshData();
    }
}
