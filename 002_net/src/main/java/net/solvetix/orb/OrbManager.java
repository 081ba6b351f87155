/*
 * Keeps each player's orbs in static maps keyed by UUID. New orbs enter at the front (left), and
 * evokes always take the last (rightmost) orb. When the slots are full, adding an orb first evokes
 * the rightmost one. A per-player counter fires every orb's passive in turn, with effects spaced 5
 * apart through StatusManager.addDelayedTask. Delayed tasks re-read the list at run time, and most
 * changes finish by sending the whole list out with syncOrbs.
 */
package net.solvetix.orb;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_3222;
import net.solvetix.EnergyManager;
import net.solvetix.StatusManager;
import net.solvetix.effect.ModEffects;
import net.solvetix.network.ModNetworking;

public class OrbManager {
    /**
     * The first element is the newest (leftmost) and the last is the next to be evoked. A list is
     * created by addOrb and dropped by clearOrbs.
     */
    private static final Map<UUID, LinkedList<OrbInstance>> playerOrbs = new HashMap<>();
    /**
     * Counts tick calls since the last passive round; the stored value stays between 0 and 399.
     */
    private static final Map<UUID, Integer> orbPassiveTimer = new HashMap<>();

    public static List<OrbInstance> getOrbs(UUID player) {
        // For an unknown player this returns a new empty list that is not stored, so adding to it
        // does not register orbs; known players get their live list.
        return playerOrbs.getOrDefault(player, new LinkedList<>());
    }

    public static void addOrb(class_3222 player, OrbType type) {
        UUID uuid = player.method_5667();
        LinkedList<OrbInstance> orbs = playerOrbs.computeIfAbsent(uuid, k -> new LinkedList<>());
        int maxSlots = StatusManager.getMaxOrbSlots(uuid);
        OrbInstance newOrb = new OrbInstance(type);
        if (type == OrbType.DARK) newOrb.setValue(6);
        else if (type == OrbType.GLASS) newOrb.setValue(4);
        else if (type == OrbType.LIGHTNING) StatusManager.recordLightningOrb(uuid);

        // With 3 slots and 3 orbs, adding a fourth evokes and removes the rightmost orb first, so
        // 3 remain; its effect is only scheduled, with delay 0.
        if (orbs.size() >= maxSlots) {
            evokeOrb(player);
        }
        orbs.addFirst(newOrb);
        syncOrbs(player);
    }

    public static void evokeOrb(class_3222 player) {
        evokeOrbMultipleTimes(player, 1);
    }

    public static void evokeOrbMultipleTimes(class_3222 player, int times) {
        // Zero or negative times leaves the orbs untouched and sends no sync.
        if (times <= 0) return;
        UUID uuid = player.method_5667();
        LinkedList<OrbInstance> orbs = playerOrbs.get(uuid);
        if (orbs == null || orbs.isEmpty()) return;

        // Exactly one orb is removed however large times is; times only repeats that orb's effect,
        // for example times 3 gives tasks at delays 0, 5 and 10.
        OrbInstance orb = orbs.removeLast();

        // 连续触发：每隔5 tick触发一次激发效果
        for (int i = 0; i < times; i++) {
            StatusManager.addDelayedTask(uuid, () -> applyEvokeEffect(player, orb), i * 5);
        }
        // The sync goes out at once, before any of the scheduled effects run.
        syncOrbs(player);
    }

    private static void applyEvokeEffect(class_3222 player, OrbInstance orb) {
        UUID uuid = player.method_5667();
        // Focus and thunder are read when the task runs, not when it was scheduled. With focus 2
        // and thunder 1, LIGHTNING deals 11, and GLASS with value 4 deals (4+2)*2=12; DARK deals
        // its stored value without focus.
        int focus = StatusManager.getFocus(uuid);
        int thunder = StatusManager.getPower(uuid, "thunder");
        switch (orb.getType()) {
            case LIGHTNING -> dealLightningDamage(player, 8 + focus + thunder, 16);
            case FROST -> addBlock(player, 5 + focus);
            case DARK -> dealLowestHPDamage(player, orb.getValue(), 16);
            case GLASS -> dealAOEDamage(player, (orb.getValue() + focus) * 2, 16);
            case PLASMA -> {
                EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + 2);
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
            }
        }
    }

    public static void tick(class_3222 player) {
        UUID uuid = player.method_5667();
        int timer = orbPassiveTimer.getOrDefault(uuid, 0) + 1;
        // Fires on every 400th call: call 400 resets the timer to 0 and runs the passives.
        if (timer >= 400) {
            timer = 0;
            applyPassiveEffects(player);
        }
        // The reset value is stored too, so the next round needs another 400 calls.
        orbPassiveTimer.put(uuid, timer);
    }

    private static void applyPassiveEffects(class_3222 player) {
        triggerAllPassiveSequential(player);
    }

    // 触发所有球的被动效果（被动自显，连续触发，每隔5tick触发一个）
    public static void triggerAllPassiveSequential(class_3222 player) {
        UUID uuid = player.method_5667();
        List<OrbInstance> orbs = getOrbs(uuid);
        if (orbs.isEmpty()) return;

        // 按照从右到左的顺序延迟触发
        for (int i = 0; i < orbs.size(); i++) {
            // Works from right to left: with 3 orbs, indices 2, 1, 0 get delays 0, 5, 10.
            final int index = orbs.size() - 1 - i;
            final int delayTicks = i * 5;
            StatusManager.addDelayedTask(uuid, () -> {
                List<OrbInstance> currentOrbs = getOrbs(uuid);
                // The index was fixed at scheduling time, so if orbs were added or evoked in
                // between it may hit a different orb, or be skipped when out of range.
                if (index >= 0 && index < currentOrbs.size()) {
                    applySinglePassiveEffect(player, currentOrbs.get(index));
                    syncOrbs(player);
                }
            }, delayTicks);
        }
    }

    public static void addRandomOrb(class_3222 player) {
        OrbType[] types = OrbType.values();
        // Goes through addOrb, so the slot overflow and the LIGHTNING recording apply here too.
        addOrb(player, types[player.method_6051().method_43048(types.length)]);
    }

    // 触发最右侧球被动（非连续触发，用于其他逻辑）
    public static void triggerRightmostOrbPassive(class_3222 player) {
        List<OrbInstance> orbs = getOrbs(player.method_5667());
        if (!orbs.isEmpty()) {
            // The last element is the same orb that evokeOrb would remove.
            OrbInstance rightmost = orbs.get(orbs.size() - 1);
            triggerOrbPassive(player, rightmost);
        }
    }

    /**
     * Unlike applySinglePassiveEffect, DARK gains a flat 6 without focus and syncs itself, and
     * GLASS hits one random enemy for 2+focus without losing value.
     */
    private static void triggerOrbPassive(class_3222 player, OrbInstance orb) {
        int focus = StatusManager.getFocus(player.method_5667());
        switch (orb.getType()) {
            case LIGHTNING -> dealLightningDamage(player, 3 + focus, 16);
            case FROST -> addBlock(player, 2 + focus);
            case DARK -> {
                orb.setValue(orb.getValue() + 6);
                syncOrbs(player);
            }
            case GLASS -> dealRandomDamage(player, 2 + focus, 16);
            case PLASMA -> {
                EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + 1);
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
            }
        }
    }

    // 被动自显，连续触发雷球（不会取消）
    public static void triggerLightningPassiveSequential(class_3222 player) {
        UUID uuid = player.method_5667();
        List<OrbInstance> orbs = getOrbs(uuid);
        if (orbs.isEmpty()) return;

        // Only lightning orbs advance the delay: for [L, F, L] from left to right, index 2 runs at
        // 0 and index 0 at 5.
        int lightningCount = 0;
        for (int i = 0; i < orbs.size(); i++) {
            final int index = orbs.size() - 1 - i; // 从右到左
            OrbInstance orb = orbs.get(index);
            if (orb.getType() == OrbType.LIGHTNING) {
                final int delayTicks = lightningCount * 5; // 每隔5tick触发一次
                StatusManager.addDelayedTask(uuid, () -> {
                    // 被动自显：不触发激发，不取消，不减少球
                    List<OrbInstance> currentOrbs = getOrbs(uuid);
                    // The type is checked again at run time, so a shifted list that now holds
                    // another type at this index is skipped.
                    if (index >= 0 && index < currentOrbs.size() && currentOrbs.get(index).getType() == OrbType.LIGHTNING) {
                        applySinglePassiveEffect(player, currentOrbs.get(index));
                        syncOrbs(player);
                    }
                }, delayTicks);
                lightningCount++;
            }
        }
    }

    // 激发所有球（型激发，连续触发，每隔5tick触发一个）
    public static void evokeAllSequential(class_3222 player, int timesPerOrb) {
        UUID uuid = player.method_5667();
        // The count is taken now, but each task evokes whatever is rightmost when it runs. With 3
        // orbs and timesPerOrb 2, the tasks at 0, 5 and 10 each remove one orb and schedule two
        // effects.
        int initialSize = getOrbs(uuid).size();
        if (initialSize == 0) return;

        // 每隔5 tick连续激发所有球
        for (int i = 0; i < initialSize; i++) {
            final int delayTicks = i * 5;
            StatusManager.addDelayedTask(uuid, () -> {
                evokeOrbMultipleTimes(player, timesPerOrb);
            }, delayTicks);
        }
    }

    // 被动自显专用：应用单个球的被动效果（不触发激发，不取消球）
    private static void applySinglePassiveEffect(class_3222 player, OrbInstance orb) {
        UUID uuid = player.method_5667();
        int focus = StatusManager.getFocus(uuid);
        switch (orb.getType()) {
            case LIGHTNING -> dealLightningDamage(player, 3 + focus, 16);
            case FROST -> addBlock(player, 2 + focus);
            // DARK grows by 6+focus on each passive, for example 6 with focus 2 becomes 14.
            case DARK -> orb.setValue(orb.getValue() + 6 + focus);
            case GLASS -> {
                // GLASS hits all nearby enemies for value+focus and then loses 1 value, stopping
                // at 0, so 4 becomes 3, then 2.
                dealAOEDamage(player, orb.getValue() + focus, 16);
                orb.setValue(Math.max(0, orb.getValue() - 1));
            }
            case PLASMA -> {
                EnergyManager.setEnergy(uuid, EnergyManager.getEnergy(uuid) + 1);
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
            }
        }
    }

    // 应用伤害到目标的核心方法：重置无敌时间确保伤害生效
    private static void applyDamage(class_1309 target, class_1282 source, float amount) {
        // 重置受伤无敌时间为0，确保伤害不会被无敌时间阻挡
        target.field_6008 = 0;
        // 造成伤害
        target.method_5643(source, amount);
    }

    public static void dealLightningDamage(class_3222 player, float amount, double range) {
        List<class_1309> targets = getNearbyEnemies(player, range);
        if (!targets.isEmpty()) {
            // One target is picked at random from the nearby list.
            class_1309 target = targets.get(player.method_6051().method_43048(targets.size()));
            // 生成闪电视觉效果
            class_1538 lightning = class_1299.field_6112.method_5883(player.method_37908());
            // The extra entity is spawned only when creating it returns non-null; the damage below
            // is applied either way.
            if (lightning != null) {
                lightning.method_29495(target.method_19538());
                lightning.method_29498(true);
                player.method_37908().method_8649(lightning);
            }
            applyDamage(target, player.method_48923().method_48831(), amount);
        }
    }

    public static void dealRandomDamage(class_3222 player, float amount, double range) {
        List<class_1309> targets = getNearbyEnemies(player, range);
        if (!targets.isEmpty()) {
            class_1309 target = targets.get(player.method_6051().method_43048(targets.size()));
            applyDamage(target, player.method_48923().method_48831(), amount);
        }
    }

    public static void dealLowestHPDamage(class_3222 player, float amount, double range) {
        List<class_1309> targets = getNearbyEnemies(player, range);
        if (!targets.isEmpty()) {
            // Sorts in ascending order by method_6032 and hits the first entry; List.sort is
            // stable, so ties keep the query order.
            targets.sort(Comparator.comparingDouble(class_1309::method_6032));
            applyDamage(targets.get(0), player.method_48923().method_48831(), amount);
        }
    }

    public static void dealAOEDamage(class_3222 player, float amount, double range) {
        List<class_1309> targets = getNearbyEnemies(player, range);
        // Every target takes the full amount; it is not split among them.
        for (class_1309 target : targets) {
            applyDamage(target, player.method_48923().method_48831(), amount);
        }
    }

    // 实体检测核心方法
    private static List<class_1309> getNearbyEnemies(class_3222 player, double range) {
        // The box grows from the player's own bounds by range. The filter leaves out the player
        // itself, keeps only entities passing method_5805, and counts other class_1657 entities as
        // enemies as well as class_1588.
        class_238 aabb = player.method_5829().method_1014(range);
        return player.method_37908().method_8390(
                class_1309.class,
                aabb,
                e -> e != player && e.method_5805() && (e instanceof class_1588 || e instanceof class_1657)
        );
    }

    // 叠加护甲效果：新值加上当前效果等级
    public static void addBlock(class_3222 player, int amount) {
        class_1293 current = player.method_6112(ModEffects.BLOCK.get());
        // Stacks onto the current level, for example level 3 plus 5 gives 8, and each call
        // restarts the duration at 1200.
        int newAmount = amount;
        if (current != null) {
            newAmount += current.method_5578();
        }
        player.method_6092(new class_1293(ModEffects.BLOCK.get(), 1200, newAmount));
    }

    public static void clearOrbs(class_3222 player) {
        // Dropping the list makes getOrbs return empty, so the sync sends an empty list; the
        // passive timer is kept.
        playerOrbs.remove(player.method_5667());
        syncOrbs(player);
    }

    public static void syncOrbs(class_3222 player) {
        // Sends the full list each time, not just what changed.
        ModNetworking.sendOrbSync(player, getOrbs(player.method_5667()));
    }
}
