/*
 * A two-option event that gives the player one of two rewards. Option 0 hands over the
 * FORGOTTEN_SOUL item. Any other index gives a level-1 SOUL_POWER enchanted book. Each branch then
 * switches to its matching result text.
 */
package net.solvetix.event;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.solvetix.ModItems;
import net.solvetix.enchantment.ModEnchantments;

public class GraveOfTheForgottenEvent extends SlayEvent {
    public GraveOfTheForgottenEvent(class_3222 player) { super(player); }

    public String getEventId() { return "grave_of_the_forgotten"; }
    public String getBackgroundPath() { return "solvetix:textures/event/grave_of_the_forgotten.png"; }

    public void init() {
        setDescription(
                "一座孤冢上翻腾着汹涌的蓝焰…\n" +
                "一名高傲的战士战死于此，灵魂却躁动不安。但它渴望继续战斗，你甚至能感觉到它在哀求你带着它一起踏上征途。\n" +
                "但也许，让它直面真相才是更好的选择？");
        setOptions(
                "接受这颗遗忘之魂：获得遗物遗忘之魂。",
                "让它直面真相：获得附魔书灵魂之力。");
    }

    public void onChoice(int index) {
        // Only index 0 takes the first branch; every other value, including an out-of-range one,
        // falls to the book reward.
        if (index == 0) {
            EventHelpers.giveToPlayer(player, new class_1799(ModItems.FORGOTTEN_SOUL.get()));
            enterResultPhase(
                    "你将手搭在墓碑上，低声呢喃…\n" +
                    "\"随我一同攀升吧…\"\n" +
                    "作为回应，蓝焰从墓中涌出，聚成一团燃烧之魂，忠诚地萦绕在你身边。\n" +
                    "它认出了你的本质，并愿护送你前往旅途的终点。");
        } else {
            EventHelpers.giveToPlayer(player, EventHelpers.createEnchantedBook(
                    ModEnchantments.SOUL_POWER.get(), 1));
            enterResultPhase(
                    "你将手搭在墓碑上，低声呢喃…\n" +
                    "\"你已经可以不用再战斗了…\"\n" +
                    "作为回应，那灵魂猛然撞入你的意志，一场灵魂之战就此爆发！\n" +
                    "它被你经历过的无数次血战所震慑，最终选择了认输。");
        }
        // refreshData runs after either branch, once the reward is given and the result text is
        // set.
        refreshData();
    }
}
