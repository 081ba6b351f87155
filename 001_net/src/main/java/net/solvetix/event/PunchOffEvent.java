/*
 * A two-option event where the reward depends on whether the player fights. Sneaking gives a relic
 * from COMMON to ANCIENT rarity right away. Fighting only sets a flag during the choice. The mobs
 * and an ANCIENT relic come in onContinue, after the player dismisses the result text.
 */
package net.solvetix.event;

import net.minecraft.class_1299;
import net.minecraft.class_3222;
import net.solvetix.relic.RelicRarity;

public class PunchOffEvent extends SlayEvent {
    /**
     * Carries the fight choice from onChoice to onContinue; it stays false unless option 0 was
     * chosen.
     */
    private boolean fightOnContinue = false;

    public PunchOffEvent(class_3222 player) { super(player); }
    public String getEventId() { return "punch_off"; }
    public String getBackgroundPath() { return "solvetix:textures/event/punch_off.png"; }

    public void init() {
        setDescription(
                "两个劫掠兽正在互殴，而你看到在它们两个之间有一些财宝……\n" +
                "要不要把财宝顺走？");
        setOptions(
                "我能打两个：和它们战斗以得到更好奖励",
                "顺走：获得一件随机遗物");
    }

    public void onChoice(int index) {
        if (index == 0) {
            fightOnContinue = true;
            enterResultPhase(
                    "两个劫掠兽恶狠狠地转向了你！\n" +
                    "你举起了自己的拳头。");
        } else {
            EventHelpers.giveRandomRelicToInventory(player,
                    RelicRarity.COMMON, RelicRarity.ANCIENT, 1);
            enterResultPhase(
                    "你成功地偷偷顺走了遗物！\n" +
                    "……可惜美中不足，顺走时摔了一跤...。");
        }
        refreshData();
    }

    @Override
    public void onContinue() {
        if (fightOnContinue) {
            // Two class_1299.field_6134 mobs are spawned near the player, and the relic is granted
            // in the same step rather than after they are defeated.
            EventHelpers.spawnMobsNear(player, class_1299.field_6134, 2);
            EventHelpers.giveRandomRelicToInventory(player,
                    RelicRarity.ANCIENT, RelicRarity.ANCIENT, 1);
        }
    }
}
