/*
 * Runs a timed training fight. The player picks one of three tiers, and continuing spawns a named
 * villager near them with that tier's health. Each spawned villager is tracked in a static map
 * keyed by its UUID. Outside hooks consume that map: onDummyKilled grants the tier's reward, and
 * onServerTick removes the villager once its deadline passes. A kill by someone other than the
 * challenger, or a late kill, still ends the fight but grants nothing.
 */
package net.solvetix.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1646;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.solvetix.potion.ModPotions;
import net.solvetix.relic.RelicRarity;

public class BattlewornDummyEvent extends SlayEvent {

    /**
     * Health for each tier, indexed by the clamped choice from 0 to 2.
     */
    private static final float[] TIER_HP = {75f, 150f, 300f};
    /**
     * Counted in game ticks: 60 × 20 = 1200 ticks, at 20 ticks per second.
     */
    private static final long FIGHT_DURATION = 60 * 20L; // 60 seconds

    private static class DummyFight {
        final UUID playerId;
        final int tier;
        final long deadline;
        final UUID dummyId;

        DummyFight(UUID playerId, int tier, long deadline, UUID dummyId) {
            this.playerId = playerId;
            this.tier = tier;
            this.deadline = deadline;
            this.dummyId = dummyId;
        }
    }

    /**
     * Static, so every event instance and player shares it. An entry stays until the kill hook or
     * the tick hook removes it.
     */
    private static final Map<UUID, DummyFight> ACTIVE_FIGHTS = new HashMap<>();
    /**
     * -1 means no option has been chosen yet, so onContinue spawns nothing.
     */
    private int chosenTier = -1;

    public BattlewornDummyEvent(class_3222 player) { super(player); }

    @Override
    public String getEventId() { return "battleworn_dummy"; }

    @Override
    public String getBackgroundPath() { return "solvetix:textures/event/battleworn_dummy.png"; }

    @Override
    public void init() {
        setDescription(
            "当你靠近时，它突然开始轰鸣，滋滋作响，随后爆发出耀眼的光芒！\n" +
            "\"滋滋！训练时间到！！！你有 3 个回合的时间来击败我！\n" +
            "选择一个档位，否则就准备好面对致命的羞辱吧。\n" +
            "以下是可选方案：\"\n" +
            "在发布完这段恐怖的宣言后，假人开始认真地读出详细的指令。\n" +
            "要选哪一个呢？"
        );
        setOptions(
            "第一档：和一个 75 点血的村民战斗。60 秒内击杀就可以获得一瓶随机药水。",
            "第二档：和一个 150 点血的村民战斗。60 秒内击杀就可以随机升级玩家卡牌包里的 2 张牌。",
            "第三档：和一个 300 点血的村民战斗。60 秒内击杀就可以获得一件随机遗物。"
        );
    }

    @Override
    public void onChoice(int index) {
        // Clamps the index into the tier range, so 5 becomes 2 and -1 becomes 0.
        chosenTier = Math.max(0, Math.min(2, index));
        enterResultPhase(
            "你选择了第 " + (chosenTier + 1) + " 档：击败一个 " +
            (int) TIER_HP[chosenTier] + " 点血的村民！\n" +
            "点击\"继续\"后战斗开始，你只有 60 秒时间！"
        );
        refreshData();
    }

    @Override
    public void onContinue() {
        if (chosenTier >= 0 && chosenTier < TIER_HP.length) {
            spawnDummy(chosenTier);
        }
    }

    private void spawnDummy(int tier) {
        class_3218 level = player.method_51469();
        class_1646 villager = (class_1646) class_1299.field_6077.method_5883(level);
        if (villager == null) return;

        // Set HP
        class_1324 attr = villager.method_5996(class_5134.field_23716);
        if (attr != null) {
            attr.method_6192(TIER_HP[tier]);
        }
        // Health is set after the attribute so the old maximum does not cap the new value.
        villager.method_6033(TIER_HP[tier]);
        villager.method_5665(class_2561.method_43470("训练假人"));
        villager.method_5880(true);

        // Spawn at a random spot 2 to 5 blocks around the player
        double angle = player.method_6051().method_43058() * Math.PI * 2;
        double dist = 2.0 + player.method_6051().method_43058() * 3.0;
        villager.method_5808(
            player.method_23317() + Math.cos(angle) * dist,
            player.method_23318(),
            player.method_23321() + Math.sin(angle) * dist,
            player.method_6051().method_43057() * 360f, 0
        );

        villager.method_5971();
        level.method_8649(villager);

        // Track the fight
        ACTIVE_FIGHTS.put(villager.method_5667(),
            new DummyFight(player.method_5667(), tier, level.method_8510() + FIGHT_DURATION, villager.method_5667()));

        // The stored deadline is the spawn tick plus 1200, so a dummy spawned at tick 5000 must
        // die by tick 6200.
        player.method_7353(class_2561.method_43470("训练假人已经就位！60 秒内击败它！"), true);
    }

    public static void onDummyKilled(class_3222 killer, class_1309 dummy) {
        // The entry is removed before the checks, so a wrong killer or a late kill also ends the
        // fight. A null result means the entity was not a tracked dummy.
        DummyFight fight = ACTIVE_FIGHTS.remove(dummy.method_5667());
        if (fight == null) return;
        if (!fight.playerId.equals(killer.method_5667())) {
            killer.method_7353(class_2561.method_43470("这不是你发起的训练挑战。"), true);
            return;
        }
        // The comparison is strictly greater, so a kill on the deadline tick itself still earns
        // the reward.
        if (killer.method_51469().method_8510() > fight.deadline) {
            killer.method_7353(class_2561.method_43470("时间到！训练假人拒绝承认这场胜利。"), true);
            return;
        }
        // Tier 0 gives a potion and tier 1 upgrades two random cards. Any other tier falls through
        // to one relic.
        switch (fight.tier) {
            case 0 -> EventHelpers.giveToPlayer(killer, ModPotions.getRandomPotion(killer));
            case 1 -> EventHelpers.upgradeRandomCards(killer, 2);
            default -> EventHelpers.giveRandomRelicToInventory(killer, RelicRarity.COMMON, RelicRarity.OLD_ERA, 1);
        }
        killer.method_7353(class_2561.method_43470("你在限定时间内击败了训练假人！奖励已发放。"), true);
    }

    public static void onServerTick(class_3222 player) {
        if (ACTIVE_FIGHTS.isEmpty()) return;
        long now = player.method_51469().method_8510();
        // Expired fights are gathered first and removed in a second loop. Removing from the map
        // while iterating its values would throw a ConcurrentModificationException.
        List<DummyFight> expired = new ArrayList<>();
        for (DummyFight fight : ACTIVE_FIGHTS.values()) {
            // Only fights this player started are checked, so each player's tick clears only their
            // own dummies.
            if (fight.playerId.equals(player.method_5667()) && now > fight.deadline) {
                expired.add(fight);
            }
        }
        for (DummyFight fight : expired) {
            ACTIVE_FIGHTS.remove(fight.dummyId);
            // The villager is looked up in the player's current level and discarded only if it is
            // still a living mob. The end message is sent either way.
            if (player.method_51469().method_14190(fight.dummyId) instanceof class_1308 mob && mob.method_5805()) {
                mob.method_31472();
            }
            player.method_7353(class_2561.method_43470("60 秒已过，训练假人收起了架势，战斗结束。"), true);
        }
    }
}
