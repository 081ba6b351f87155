/*
 * Tracks per-player energy and max energy in memory keyed by UUID, and counts how long a player
 * stays out of the default state. tick runs on every server player tick. After 1200 consecutive
 * non-default ticks it calls StatusManager.resetAll and restarts the count.
 */
package net.solvetix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;
import net.solvetix.orb.OrbManager;

public class EnergyManager {
    /**
     * A player with no entry reads as INITIAL_ENERGY for both energy and max energy, so nothing
     * needs seeding on join.
     */
    private static final Map<UUID, Integer> playerEnergy = new HashMap<>();
    private static final Map<UUID, Integer> playerMaxEnergy = new HashMap<>();
    private static final Map<UUID, Integer> energyIdleTimer = new HashMap<>();
    
    public static final int INITIAL_ENERGY = 3;
    public static final int IDLE_TIMEOUT_TICKS = 1200; // 60 seconds at 20 TPS

    public static int getEnergy(UUID player) {
        return playerEnergy.getOrDefault(player, INITIAL_ENERGY);
    }

    public static void setEnergy(UUID player, int energy) {
        playerEnergy.put(player, energy);
    }

    public static int getMaxEnergy(UUID player) {
        return playerMaxEnergy.getOrDefault(player, INITIAL_ENERGY);
    }

    public static void setMaxEnergy(UUID player, int maxEnergy) {
        playerMaxEnergy.put(player, maxEnergy);
    }

    /**
     * Negates the default-state check in tick using the same four conditions: energy other than 3,
     * nonzero focus, any orb or any power counts as combat.
     */
    public static boolean isInCombat(UUID uuid) {
        return getEnergy(uuid) != INITIAL_ENERGY || 
               StatusManager.getFocus(uuid) != 0 || 
               !OrbManager.getOrbs(uuid).isEmpty() ||
               !StatusManager.getPowers(uuid).isEmpty();
    }

    /**
     * Setting the counter to 0 postpones the reset by a full timeout.
     */
    public static void resetIdleTimer(UUID player) {
        energyIdleTimer.put(player, 0);
    }

    public static void tick(class_3222 player) {
        UUID uuid = player.method_5667();
        int currentEnergy = getEnergy(uuid);
        
        // The idle timer only runs while the player is not in the default state
        boolean isDefaultState = currentEnergy == INITIAL_ENERGY && 
                                 StatusManager.getFocus(uuid) == 0 && 
                                 OrbManager.getOrbs(uuid).isEmpty() &&
                                 StatusManager.getPowers(uuid).isEmpty();

        // Any energy other than 3 starts the count, for example 2 after spending one. When the
        // count reaches IDLE_TIMEOUT_TICKS it goes back to 0 before being stored.
        if (!isDefaultState) {
            int idleCount = energyIdleTimer.getOrDefault(uuid, 0) + 1;
            if (idleCount >= IDLE_TIMEOUT_TICKS) {
                idleCount = 0;
                // Reset all Spire states
                StatusManager.resetAll(player);
            }
            // The count is stored on every non-default tick, so it measures consecutive ticks; a
            // single default tick sets it back to 0.
            energyIdleTimer.put(uuid, idleCount);
        } else {
            // Reset idle counter in the default state
            energyIdleTimer.put(uuid, 0);
        }
    }
}
