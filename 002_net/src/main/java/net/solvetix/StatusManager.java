/*
 * Keeps each player's combat state in static maps keyed by UUID: focus, the orb slot cap, stacked
 * power levels, per-turn counters, effects queued for the next turn, and queues of orbs and tasks
 * that count down in ticks. onTurnEnd and onTurnStart read power levels and trigger energy,
 * damage, orb and card effects through EnergyManager, OrbManager and HandManager. tick counts down
 * the queues and moves focus toward zero. Setters for focus, slots and powers push the current
 * values to the client through ModNetworking, and resetAll clears most per-player state and
 * resyncs. All maps are plain HashMaps with no locking.
 */
package net.solvetix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;
import net.solvetix.effect.ModEffects;
import net.solvetix.network.ModNetworking;
import net.solvetix.orb.OrbInstance;
import net.solvetix.orb.OrbManager;
import net.solvetix.orb.OrbType;

public class StatusManager {
    /**
     * A missing entry reads as focus 0.
     */
    private static final Map<UUID, Integer> playerFocus = new HashMap<>();
    /**
     * A missing entry reads as INITIAL_ORB_SLOTS.
     */
    private static final Map<UUID, Integer> playerMaxOrbSlots = new HashMap<>();
    /**
     * Per-player tick count toward the next focus step; tick sets it back to 0 on reaching 400.
     */
    private static final Map<UUID, Integer> focusRegenTimer = new HashMap<>();
    private static final Map<UUID, List<DelayedOrb>> delayedOrbs = new HashMap<>();
    /**
     * A Runnable with a countdown that tick lowers once per call; it runs on the call that takes
     * the count to 0 or below, so a count of 0 or 1 both run on the first tick after the merge.
     */
    private static class DelayedTask {
        Runnable task;
        int remainingTicks;
        DelayedTask(Runnable task, int ticks) {
            this.task = task;
            this.remainingTicks = ticks;
        }
    }
    /**
     * Active tasks, read and written only by tick after pending tasks are merged in.
     */
    private static final Map<UUID, List<DelayedTask>> playerDelayedTasks = new HashMap<>();
    // New tasks are queued here and merged on the next tick, so tasks may schedule tasks while running
    private static final Map<UUID, List<DelayedTask>> pendingDelayedTasks = new HashMap<>();
    /**
     * The countdown starts at the next tick for this player; with ticks=3 the merge and first
     * decrement give 2, and the task runs on the third tick.
     */
    public static void addDelayedTask(UUID player, Runnable task, int ticks) {
        pendingDelayedTasks.computeIfAbsent(player, k -> new ArrayList<>()).add(new DelayedTask(task, ticks));
    }
    /**
     * powerId to level; repeated adds sum the levels.
     */
    private static final Map<UUID, Map<String, Integer>> playerPowers = new HashMap<>();
    /**
     * Applied once and removed at the start of the next turn; amounts for the same id are summed.
     */
    private static final Map<UUID, Map<String, Integer>> nextTurnEffects = new HashMap<>();
    /**
     * Millisecond timestamps, pruned only when getLightningOrbsInLast180s reads them.
     */
    private static final Map<UUID, List<Long>> lightningOrbHistory = new HashMap<>();
    private static final Map<UUID, Integer> cardsPlayedThisTurn = new HashMap<>();
    private static final Map<UUID, Integer> totalEnergySpentThisTurn = new HashMap<>();
    private static final Map<UUID, Integer> remainingEchoFormUses = new HashMap<>();
    private static final Map<UUID, Boolean> nextPowerFree = new HashMap<>();
    /**
     * A count of remaining doubled powers, not a flag.
     */
    private static final Map<UUID, Integer> nextPowerDoubleCount = new HashMap<>();
    /**
     * Total temporary focus granted this turn, which onTurnEnd subtracts from focus.
     */
    private static final Map<UUID, Integer> tempFocus = new HashMap<>();

    /**
     * Raises both the temp tally and real focus. Example: focus 2, two calls with 3 give focus 8
     * and temp 6; if tick has moved focus to 7 before the turn ends, the subtraction leaves 1, not
     * 2.
     */
    public static void addTempFocus(class_3222 player, int amount) {
        UUID uuid = player.method_5667();
        tempFocus.put(uuid, tempFocus.getOrDefault(uuid, 0) + amount);
        setFocus(player, getFocus(uuid) + amount);
    }

    /**
     * Grants energy equal to the subroutine level and sends the new energy and max.
     */
    public static void onPowerPlayed(class_3222 player) {
        UUID uuid = player.method_5667();
        int subLvl = getPower(uuid, "subroutine");
        if (subLvl > 0) {
            EnergyManager.setEnergy(uuid, EnergyManager.getEnergy(uuid) + subLvl);
            ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
        }
    }

    /**
     * Each power acts on its own: smokestack calls dealAOEDamage with its level, and
     * trash_to_treasure adds one random orb per level.
     */
    public static void onDebuffReceived(class_3222 player) {
        UUID uuid = player.method_5667();
        int stackLvl = getPower(uuid, "smokestack");
        if (stackLvl > 0) {
            OrbManager.dealAOEDamage(player, stackLvl, 16.0);
        }
        int trash = getPower(uuid, "trash_to_treasure");
        if (trash > 0) {
            for (int i = 0; i < trash; i++) {
                OrbManager.addRandomOrb(player);
            }
        }
    }

    /**
     * Replaces the count; it does not add to it.
     */
    public static void setNextPowerDouble(UUID player, int count) {
        nextPowerDoubleCount.put(player, count);
    }

    public static int getNextPowerDouble(UUID player) {
        return nextPowerDoubleCount.getOrDefault(player, 0);
    }

    /**
     * Lowers the count by one and never takes it below 0.
     */
    public static void consumeNextPowerDouble(UUID player) {
        int current = getNextPowerDouble(player);
        if (current > 0) {
            nextPowerDoubleCount.put(player, current - 1);
        }
    }

    private static class DelayedOrb {
        OrbType type;
        int remainingTicks;
        DelayedOrb(OrbType type, int ticks) {
            this.type = type;
            this.remainingTicks = ticks;
        }
    }
    public static final int INITIAL_ORB_SLOTS = 3;
    public static final int MAX_ORB_SLOTS_LIMIT = 10;
    public static int getFocus(UUID player) {
        return playerFocus.getOrDefault(player, 0);
    }
    /**
     * Each focus change sends a full status sync that also carries slots and powers.
     */
    public static void setFocus(class_3222 player, int focus) {
        UUID uuid = player.method_5667();
        playerFocus.put(uuid, focus);
        ModNetworking.sendStatusSync(player, focus, getMaxOrbSlots(uuid), getPowers(uuid));
    }
    public static int getMaxOrbSlots(UUID player) {
        return playerMaxOrbSlots.getOrDefault(player, INITIAL_ORB_SLOTS);
    }
    /**
     * Only the upper bound is applied; a request for 12 stores 10.
     */
    public static void setMaxOrbSlots(class_3222 player, int slots) {
        UUID uuid = player.method_5667();
        int finalSlots = Math.min(slots, MAX_ORB_SLOTS_LIMIT);
        playerMaxOrbSlots.put(uuid, finalSlots);
        ModNetworking.sendStatusSync(player, getFocus(uuid), finalSlots, getPowers(uuid));
    }
    /**
     * Sends nothing; the orb is added by tick once its countdown ends.
     */
    public static void addDelayedOrb(UUID player, OrbType type, int ticks) {
        delayedOrbs.computeIfAbsent(player, k -> new ArrayList<>()).add(new DelayedOrb(type, ticks));
    }
    /**
     * Levels are summed, so adding level 1 twice gives 2 and a negative level lowers it. syncAll
     * then resends energy, orbs and status.
     */
    public static void addPower(class_3222 player, String powerId, int level) {
        UUID uuid = player.method_5667();
        playerPowers.computeIfAbsent(uuid, k -> new HashMap<>()).merge(powerId, level, Integer::sum);
        syncAll(player);
    }
    /**
     * Returns the stored map when one exists, otherwise an immutable empty map.
     */
    public static Map<String, Integer> getPowers(UUID player) {
        return playerPowers.getOrDefault(player, Collections.emptyMap());
    }
    /**
     * The fallback map is never stored, so a lookup for an unknown player adds no entry.
     */
    public static int getPower(UUID player, String powerId) {
        return playerPowers.getOrDefault(player, new HashMap<>()).getOrDefault(powerId, 0);
    }
    public static void addNextTurnEffect(UUID player, String effectId, int amount) {
        nextTurnEffects.computeIfAbsent(player, k -> new HashMap<>()).merge(effectId, amount, Integer::sum);
    }
    public static void recordLightningOrb(UUID player) {
        lightningOrbHistory.computeIfAbsent(player, k -> new ArrayList<>()).add(System.currentTimeMillis());
    }
    /**
     * The window is 180000 ms, i.e. 180 s; entries older than it are removed from the stored list
     * in place.
     */
    public static int getLightningOrbsInLast180s(UUID player) {
        long now = System.currentTimeMillis();
        long threshold = now - 180000;
        List<Long> history = lightningOrbHistory.get(player);
        if (history == null) return 0;
        history.removeIf(time -> time < threshold);
        return history.size();
    }
    /**
     * Each card played also resets the EnergyManager idle timer.
     */
    public static void onCardPlayed(class_3222 player) {
        UUID uuid = player.method_5667();
        cardsPlayedThisTurn.put(uuid, cardsPlayedThisTurn.getOrDefault(uuid, 0) + 1);
        EnergyManager.resetIdleTimer(uuid);
    }
    public static void addEnergySpent(UUID player, int amount) {
        totalEnergySpentThisTurn.put(player, totalEnergySpentThisTurn.getOrDefault(player, 0) + amount);
    }
    public static int getTotalEnergySpentThisTurn(UUID player) {
        return totalEnergySpentThisTurn.getOrDefault(player, 0);
    }
    public static int getCardsPlayedThisTurn(UUID player) {
        return cardsPlayedThisTurn.getOrDefault(player, 0);
    }
    public static int getRemainingEchoFormUses(UUID player) {
        return remainingEchoFormUses.getOrDefault(player, 0);
    }
    public static void decrementRemainingEchoFormUses(UUID player) {
        int current = getRemainingEchoFormUses(player);
        if (current > 0) remainingEchoFormUses.put(player, current - 1);
    }
    public static void setNextPowerFree(UUID player, boolean free) {
        nextPowerFree.put(player, free);
    }
    public static boolean isNextPowerFree(UUID player) {
        return nextPowerFree.getOrDefault(player, false);
    }
    /**
     * Runs hailstorm, burn, the counter resets, coolant, spinner, the temp focus removal and the
     * hand clear, in that order.
     */
    public static void onTurnEnd(class_3222 player) {
        UUID uuid = player.method_5667();
        int hailstormLvl = getPower(uuid, "hailstorm");
        // Hailstorm deals one AOE hit, and only if at least one FROST orb is held.
        if (hailstormLvl > 0) {
            List<OrbInstance> frostOrbs = OrbManager.getOrbs(uuid).stream().filter(o -> o.getType() == OrbType.FROST).toList();
            if (!frostOrbs.isEmpty()) {
                OrbManager.dealAOEDamage(player, hailstormLvl, 16.0);
            }
        }

        int burnLvl = getPower(uuid, "burn");
        if (burnLvl > 0) {
            // Burn applies burnLvl * 2 through method_5643; level 3 gives 6.
            player.method_5643(player.method_48923().method_48813(), burnLvl * 2);
        }
        player.method_6016(ModEffects.BLOCK.get());
        cardsPlayedThisTurn.put(uuid, 0);
        totalEnergySpentThisTurn.put(uuid, 0);
        // Counts distinct orb types at this point. Example: FROST, FROST, LIGHTNING give 2, so
        // coolant level 3 queues 6 block for next turn.
        int uniqueOrbs = (int) OrbManager.getOrbs(uuid).stream().map(OrbInstance::getType).distinct().count();
        int coolantLvl = getPower(uuid, "coolant");
        if (coolantLvl > 0) {
            addNextTurnEffect(uuid, "block", coolantLvl * uniqueOrbs);
        }
        int spinnerLvl = getPower(uuid, "spinner");
        if (spinnerLvl > 0) {
            addNextTurnEffect(uuid, "glass_orb", spinnerLvl);
        }
        // Temporary focus only lasts until the end of the turn
        int temp = tempFocus.getOrDefault(uuid, 0);
        if (temp != 0) {
            setFocus(player, getFocus(uuid) - temp);
            tempFocus.put(uuid, 0);
        }
        HandManager.clearHandAndProcessEthereal(player);
    }
    /**
     * Resets echo form uses, then runs loop, machine_learning and void, and applies queued effects
     * last.
     */
    public static void onTurnStart(class_3222 player) {
        UUID uuid = player.method_5667();
        // Remaining echo form uses restart each turn at the current echo_form level.
        remainingEchoFormUses.put(uuid, getPower(uuid, "echo_form"));


        int loopLvl = getPower(uuid, "loop");
        if (loopLvl > 0) {
            // Each loop level triggers the rightmost orb's passive once; glass orbs queued by
            // spinner are added after this step.
            for (int i = 0; i < loopLvl; i++) OrbManager.triggerRightmostOrbPassive(player);
        }
        int drawLvl = getPower(uuid, "machine_learning");
        if (drawLvl > 0) {
            for (int i = 0; i < drawLvl; i++) HandManager.drawCard(player);
        }
        // Each void level has a 25% chance to drain one energy
        int voidLvl = getPower(uuid, "void");
        if (voidLvl > 0) {
            int energyLoss = 0;
            for (int i = 0; i < voidLvl; i++) {
                // Example: void level 4 loses 0 to 4 energy, and energy never drops below 0.
                if (player.method_6051().method_43057() < 0.25f) {
                    energyLoss++;
                }
            }
            if (energyLoss > 0) {
                EnergyManager.setEnergy(uuid, Math.max(0, EnergyManager.getEnergy(uuid) - energyLoss));
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
            }
        }

        // Removing the map makes each queued effect apply only once.
        Map<String, Integer> effects = nextTurnEffects.remove(uuid);
        if (effects != null) {
            if (effects.containsKey("block")) OrbManager.addBlock(player, effects.get("block"));
            if (effects.containsKey("glass_orb")) {
                for (int i = 0; i < effects.get("glass_orb"); i++) OrbManager.addOrb(player, OrbType.GLASS);
            }
        }
    }
    /**
     * Runs delayed orbs, merges pending tasks, runs due tasks, then steps the focus timer, in that
     * order on each call.
     */
    public static void tick(class_3222 player) {
        UUID uuid = player.method_5667();

        List<DelayedOrb> playerDelayed = delayedOrbs.get(uuid);
        if (playerDelayed != null) {
            Iterator<DelayedOrb> it = playerDelayed.iterator();
            while (it.hasNext()) {
                DelayedOrb delayed = it.next();
                delayed.remainingTicks--;
                // An orb with 0 or fewer ticks left is added and dropped from the queue in the
                // same pass.
                if (delayed.remainingTicks <= 0) {
                    OrbManager.addOrb(player, delayed.type);
                    it.remove();
                }
            }
        }
        // Pending tasks join the active list here, so their first decrement happens in this same
        // call.
        List<DelayedTask> pending = pendingDelayedTasks.remove(uuid);
        if (pending != null) {
            playerDelayedTasks.computeIfAbsent(uuid, k -> new ArrayList<>()).addAll(pending);
        }

        List<DelayedTask> tasks = playerDelayedTasks.get(uuid);
        if (tasks != null && !tasks.isEmpty()) {
            List<DelayedTask> toRemove = new ArrayList<>();
            for (DelayedTask task : tasks) {
                task.remainingTicks--;
                if (task.remainingTicks <= 0) {
                    // A failing task is logged and still removed, so it never runs twice.
                    try {
                        task.task.run();
                    } catch (Exception e) {
                        CommonClass.LOGGER.error("Error executing delayed task", e);
                    }
                    toRemove.add(task);
                }
            }
            // Due tasks are removed after the loop; DelayedTask has no equals of its own, so
            // removal matches by identity.
            tasks.removeAll(toRemove);
        }
        // Every 400 ticks non-zero focus moves one toward zero
        int regenTimer = focusRegenTimer.getOrDefault(uuid, 0) + 1;
        if (regenTimer >= 400) {
            regenTimer = 0;
            int focus = getFocus(uuid);
            if (focus != 0) setFocus(player, focus - Integer.signum(focus));
        }
        focusRegenTimer.put(uuid, regenTimer);
    }
    /**
     * Focus and slot cap are set to their defaults, energy goes back to INITIAL_ENERGY, orbs are
     * cleared, the listed maps drop this player, exhausted cards are restored, and syncAll sends
     * everything.
     */
    public static void resetAll(class_3222 player) {
        UUID uuid = player.method_5667();
        playerFocus.put(uuid, 0);
        playerMaxOrbSlots.put(uuid, INITIAL_ORB_SLOTS);
        OrbManager.clearOrbs(player);
        EnergyManager.setEnergy(uuid, EnergyManager.INITIAL_ENERGY);
        player.method_6016(ModEffects.BLOCK.get());
        playerPowers.remove(uuid);
        nextTurnEffects.remove(uuid);
        lightningOrbHistory.remove(uuid);
        cardsPlayedThisTurn.remove(uuid);
        totalEnergySpentThisTurn.remove(uuid);
        nextPowerFree.remove(uuid);
        tempFocus.remove(uuid);
        playerDelayedTasks.remove(uuid);
        pendingDelayedTasks.remove(uuid);
        delayedOrbs.remove(uuid);
        HandManager.restoreExhaustedCards(player);
        syncAll(player);
    }
    /**
     * Sends three updates: energy, orbs, then focus, slots and powers.
     */
    public static void syncAll(class_3222 player) {
        UUID uuid = player.method_5667();
        ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
        OrbManager.syncOrbs(player);
        ModNetworking.sendStatusSync(player, getFocus(uuid), getMaxOrbSlots(uuid), getPowers(uuid));
    }
}
