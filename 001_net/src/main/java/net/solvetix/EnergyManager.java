/*
 * Keeps per-player energy and maximum energy in UUID-keyed maps, where a missing entry reads as 3.
 * tick runs for each player on every server tick and counts consecutive ticks in which energy,
 * focus, orbs or powers differ from their defaults. Once that count reaches 1200, it calls
 * StatusManager.resetAll. Only the class_3222 overload of addEnergy sends an energy sync.
 */
package net.solvetix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;
import net.solvetix.network.ModNetworking;
import net.solvetix.orb.OrbManager;

public class EnergyManager {
    // 玩家当前能量与最大能量
    private static final Map<UUID, Integer> playerEnergy = new HashMap<>();
    private static final Map<UUID, Integer> playerMaxEnergy = new HashMap<>();

    // 空闲计数器：连续处于非默认状态的 tick 数，到 IDLE_TIMEOUT_TICKS 后重置所有状态
    private static final Map<UUID, Integer> energyIdleTimer = new HashMap<>();

    public static final int INITIAL_ENERGY = 3;
    public static final int IDLE_TIMEOUT_TICKS = 1200; // 60秒 × 20tps = 1200 tick

    public static int getEnergy(UUID player) {
        return playerEnergy.getOrDefault(player, INITIAL_ENERGY);
    }

    public static void setEnergy(UUID player, int energy) {
        playerEnergy.put(player, energy);
    }

    public static void addEnergy(UUID player, int amount) {
        // Energy never drops below 0 (1 plus -3 gives 0), but it is not capped at the maximum.
        playerEnergy.put(player, Math.max(0, getEnergy(player) + amount));
    }

    public static void addEnergy(class_3222 player, int amount) {
        UUID uuid = player.method_5667();
        addEnergy(uuid, amount);
        ModNetworking.sendEnergySync(player, getEnergy(uuid), getMaxEnergy(uuid));
    }

    public static int getMaxEnergy(UUID player) {
        return playerMaxEnergy.getOrDefault(player, INITIAL_ENERGY);
    }

    public static void setMaxEnergy(UUID player, int maxEnergy) {
        playerMaxEnergy.put(player, maxEnergy);
    }

    /** 判断玩家当前是否处于"战中"状态（能量不等于初始值，或有集中/球/状态）。 */
    public static boolean isInCombat(UUID uuid) {
        // This is the exact negation of the default-state test in tick.
        return getEnergy(uuid) != INITIAL_ENERGY
                || StatusManager.getFocus(uuid) != 0
                || !OrbManager.getOrbs(uuid).isEmpty()
                || !StatusManager.getPowers(uuid).isEmpty();
    }

    public static void resetIdleTimer(UUID player) {
        energyIdleTimer.put(player, 0);
    }

    // 每 tick 调用：连续 IDLE_TIMEOUT_TICKS tick 处于非默认状态时重置所有状态
    public static void tick(class_3222 player) {
        UUID uuid = player.method_5667();

        int currentEnergy = getEnergy(uuid);
        boolean isDefaultState = (currentEnergy == INITIAL_ENERGY)
                && StatusManager.getFocus(uuid) == 0
                && OrbManager.getOrbs(uuid).isEmpty()
                && StatusManager.getPowers(uuid).isEmpty();
        if (isDefaultState) {
            // 已经处于默认状态，计数器清零避免误触发
            energyIdleTimer.put(uuid, 0);
            return;
        }

        // Any default tick zeroes the counter, so only 1200 unbroken non-default ticks trigger a
        // reset, after which counting starts again from 0.
        int idleTimer = energyIdleTimer.getOrDefault(uuid, 0) + 1;
        if (idleTimer >= IDLE_TIMEOUT_TICKS) {
            idleTimer = 0;
            // 持续 1 分钟处于非默认状态，强制归位所有状态
            StatusManager.resetAll(player);
        }
        energyIdleTimer.put(uuid, idleTimer);
    }
}
