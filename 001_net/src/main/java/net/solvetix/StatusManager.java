/*
 * Holds per-player combat state in static maps keyed by UUID and runs the rules tied to it: powers
 * and their stacks, focus, orb slots, stars, smithing value, the summon's health, and per-turn and
 * per-combat counters. Callers drive it through onTurnStart and onTurnEnd, onCardPlayed for each
 * card played, tick once per tick per player, and tickCalamity once per server tick for entities
 * carrying calamity. The powers map is also keyed by non-player entity UUIDs, so mobs share the
 * same stack bookkeeping. Many mutators finish with syncAll or setFocus so the client sees the new
 * focus, slots, powers, stars and summon health.
 */
package net.solvetix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4081;
import net.minecraft.server.MinecraftServer;
import net.solvetix.effect.ModEffects;
import net.solvetix.item.CardItem;
import net.solvetix.network.ModNetworking;
import net.solvetix.orb.OrbInstance;
import net.solvetix.orb.OrbManager;
import net.solvetix.orb.OrbType;
import net.solvetix.relic.RelicManager;

/**
 * 玩家状态管理器
 */
public class StatusManager {
    /**
     * Absent means 0. It can go negative, and tick moves it one step toward 0 every 400 ticks,
     * whatever its sign.
     */
    private static final Map<UUID, Integer> playerFocus = new HashMap<>();    // 焦点值
    /**
     * Absent reads as INITIAL_ORB_SLOTS. setMaxOrbSlots caps it at MAX_ORB_SLOTS_LIMIT.
     */
    private static final Map<UUID, Integer> playerMaxOrbSlots = new HashMap<>(); // 最大充能球槽位
    /**
     * Counts calls to tick and wraps to 0 at 400, when one step of focus decay is applied.
     */
    private static final Map<UUID, Integer> focusRegenTimer = new HashMap<>(); // 焦点值计时器
    /**
     * Advanced only while the intangible power is above 0. The count is kept, not cleared, when
     * the power runs out, so a later stack of intangible resumes from the stored count.
     */
    private static final Map<UUID, Integer> intangibleTimer = new HashMap<>(); // 无实体计时器

    /**
     * Per-player tick counts keyed by power id. Only keys starting with flanking_target_ are
     * counted, and each count is dropped together with its power once it reaches 400.
     */
    private static final Map<UUID, Map<String, Integer>> powerTimers = new HashMap<>(); // 能力计时器
    /**
     * Orbs waiting to be created. tick counts each one down and adds it through OrbManager.addOrb
     * when its count reaches 0.
     */
    private static final Map<UUID, List<DelayedOrb>> delayedOrbs = new HashMap<>(); // 延迟充能球

    /**
     * Mutable holder: tick decrements remainingTicks in place instead of replacing the entry.
     */
    private static class DelayedOrb {
        OrbType type;
        int remainingTicks;
        DelayedOrb(OrbType type, int ticks) {
            this.type = type;
            this.remainingTicks = ticks;
        }
    }

    /**
     * Same countdown shape as DelayedOrb, but runs an arbitrary Runnable when its count expires.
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
     * Tasks that tick is counting down. tick iterates this list, so nothing may add to it during
     * that loop.
     */
    private static final Map<UUID, List<DelayedTask>> playerDelayedTasks = new HashMap<>();
    /**
     * Staging lists. tick moves them into playerDelayedTasks before its loop, so a task that
     * schedules another one while running never changes the list being iterated.
     */
    private static final Map<UUID, List<DelayedTask>> pendingDelayedTasks = new HashMap<>();

    /**
     * The task starts counting on the next tick call. With ticks 3 it is moved and decremented to
     * 2, then 1, then 0, and runs on the third call. A ticks value of 0 or 1 runs on the first
     * call.
     */
    public static void addDelayedTask(UUID player, Runnable task, int ticks) {
        pendingDelayedTasks.computeIfAbsent(player, k -> new ArrayList<>()).add(new DelayedTask(task, ticks));
    }

    /**
     * Power id to stack count, for players and any living entity. addPowerToEntity deletes an
     * entry once it falls to 0 or below. The same map holds helper keys such as
     * calamity_applied_this_turn, temp_strength, strangle_target_ followed by a UUID, and
     * flanking_target_ keys.
     */
    private static final Map<UUID, Map<String, Integer>> playerPowers = new HashMap<>();
    /**
     * Amounts summed per effect id by addNextTurnEffect and removed whole at the end of
     * onTurnStart. Only block, summon, energy, draw and glass_orb are acted on there.
     */
    private static final Map<UUID, Map<String, Integer>> nextTurnEffects = new HashMap<>();
    /**
     * Wall-clock timestamps in milliseconds from System.currentTimeMillis, pruned lazily by
     * getLightningOrbsInLast180s.
     */
    private static final Map<UUID, List<Long>> lightningOrbHistory = new HashMap<>();
    private static final Map<UUID, Integer> cardsPlayedThisTurn = new HashMap<>();
    private static final Map<UUID, Integer> cardsPlayedThisCombat = new HashMap<>();
    private static final Map<UUID, Integer> totalEnergySpentThisTurn = new HashMap<>();
    private static final Map<UUID, Integer> remainingEchoFormUses = new HashMap<>();
    private static final Map<UUID, Boolean> nextPowerFree = new HashMap<>();
    private static final Map<UUID, Integer> nextPowerDoubleCount = new HashMap<>();
    private static final Map<UUID, Integer> tempFocus = new HashMap<>();
    private static final Map<UUID, Boolean> nextAttackFree = new HashMap<>();
    private static final Map<UUID, Boolean> nextSkillFree = new HashMap<>();
    /**
     * Counts calls to addDamageReceived, one per hit, not the amount of damage.
     */
    private static final Map<UUID, Integer> damageReceivedThisCombat = new HashMap<>();
    /**
     * A missing entry reads as true, so a player who has never blocked counts as not having
     * blocked yet this turn.
     */
    private static final Map<UUID, Boolean> firstBlockThisTurn = new HashMap<>();
    private static final Map<UUID, Integer> exhaustedCount = new HashMap<>();
    private static final Map<UUID, Integer> exhaustedThisTurn = new HashMap<>();
    private static final Map<UUID, Integer> oneTwoPunchCount = new HashMap<>();
    private static final Map<UUID, Integer> discardRequired = new HashMap<>();
    private static final Map<UUID, Integer> drawNextTurn = new HashMap<>();
    private static final Map<UUID, Integer> playerStars = new HashMap<>();
    private static final Map<UUID, Integer> starsGainedThisTurn = new HashMap<>();
    private static final Map<UUID, Integer> playerSmithingValue = new HashMap<>();
    private static final Map<UUID, Boolean> hasAddedSovereignBlade = new HashMap<>();
    private static final Map<UUID, Integer> playerVigor = new HashMap<>();
    private static final Map<UUID, Integer> playerPlatedArmor = new HashMap<>();
    private static final Map<UUID, Integer> remainingVoidFormUses = new HashMap<>();
    private static final Map<UUID, Integer> skillsPlayedThisTurn = new HashMap<>();
    private static final Map<UUID, Integer> attacksPlayedThisTurn = new HashMap<>();
    private static final Map<UUID, Integer> etherealCardsPlayedThisCombat = new HashMap<>();
    /**
     * Set by setReboundWaiting. onCardPlayed then captures the next non-empty card played into
     * reboundCard and clears this flag.
     */
    private static final Map<UUID, Boolean> reboundWaiting = new HashMap<>();
    /**
     * Saved card data, written with method_7953 in onCardPlayed and rebuilt with
     * class_1799.method_7915 at the next onTurnStart.
     */
    private static final Map<UUID, class_2487> reboundCard = new HashMap<>();
    /**
     * The summon's current health. addSummon and damageOsty keep it between 0 and ostyMaxHealth.
     */
    private static final Map<UUID, Integer> ostyHealth = new HashMap<>();
    private static final Map<UUID, Integer> ostyMaxHealth = new HashMap<>();
    /**
     * A missing entry reads as not alive. damageOsty lets all damage pass through while this is
     * false.
     */
    private static final Map<UUID, Boolean> ostyAlive = new HashMap<>();
    private static final Map<UUID, Integer> turnCounts = new HashMap<>();
    /**
     * One-shot flags per combat, such as battle_start. clearTriggered and resetAll drop the whole
     * set.
     */
    private static final Map<UUID, Set<String>> battleTriggered = new HashMap<>();
    private static final Map<UUID, Integer> energyLeftover = new HashMap<>();
    /**
     * The value of method_6032 recorded by onTurnStart, compared at the next turn start to fill
     * lostHealthLastTurnMap.
     */
    private static final Map<UUID, Float> healthAtTurnStart = new HashMap<>();
    private static final Map<UUID, Boolean> lostHealthLastTurnMap = new HashMap<>();
    private static final Map<UUID, Integer> totalOrbsGenerated = new HashMap<>();
    private static final Map<UUID, Boolean> retainHandThisTurn = new HashMap<>();
    /**
     * Snapshot of the previous tick's harmful effect types, used by tick to fire onDebuffReceived
     * only for types that newly appear.
     */
    private static final Map<UUID, Set<class_1291>> lastHarmfulEffects = new HashMap<>(); // 上一tick的负面效果

    // 灾厄(Calamity) 能力实体追踪
    private static final Set<UUID> calamityEntities = new HashSet<>();
    /**
     * Re-entry guard for checkCalamityDeath. Any call reached while a kill is running skips the
     * kill branch. Because the field is static, the guard is global across all entities.
     */
    private static boolean calamityKillInProgress = false;
    // 锤击时刻：正在把锻造值分给附近玩家，分到的值不再转分
    private static boolean sharingSmithing = false;

    public static void setRetainHandThisTurn(UUID player, boolean retain) {
        retainHandThisTurn.put(player, retain);
    }

    public static boolean isRetainHandThisTurn(UUID player) {
        return retainHandThisTurn.getOrDefault(player, false);
    }

    public static int getTurnCount(UUID player) {
        return turnCounts.getOrDefault(player, 0);
    }
    public static void resetTurnCount(UUID player) {
        turnCounts.put(player, 0);
    }

    /**
     * Reads against a throwaway empty set for unknown players, so a query never creates state.
     */
    public static boolean hasTriggered(UUID player, String flag) {
        return battleTriggered.getOrDefault(player, new HashSet<>()).contains(flag);
    }
    public static void markTriggered(UUID player, String flag) {
        battleTriggered.computeIfAbsent(player, k -> new HashSet<>()).add(flag);
    }
    /**
     * Also sets the turn count back to 0, so the next onTurnStart counts as turn 1.
     */
    public static void clearTriggered(UUID player) {
        battleTriggered.remove(player);
        turnCounts.put(player, 0);
    }

    public static void setEnergyLeftover(UUID player, int leftover) {
        energyLeftover.put(player, leftover);
    }
    public static int getEnergyLeftover(UUID player) {
        return energyLeftover.getOrDefault(player, 0);
    }

    /**
     * Written only by onTurnStart, so it reflects the turn boundary just crossed.
     */
    public static boolean lostHealthLastTurn(UUID player) {
        return lostHealthLastTurnMap.getOrDefault(player, false);
    }

    public static void incrementOrbsGenerated(UUID player) {
        totalOrbsGenerated.put(player, totalOrbsGenerated.getOrDefault(player, 0) + 1);
    }
    public static int getTotalOrbsGenerated(UUID player) {
        return totalOrbsGenerated.getOrDefault(player, 0);
    }

    /**
     * Zero and negative amounts are ignored here, so this path can never take block away.
     */
    public static void addBlock(class_3222 player, int amount) {
        if (amount > 0) {
            OrbManager.addBlock(player, amount);
        }
    }

    /**
     * tools_of_the_trade adds one per card it draws. onTurnEnd zeroes the value.
     */
    public static void setDiscardRequired(UUID player, int count) {
        discardRequired.put(player, count);
    }
    public static int getDiscardRequired(UUID player) {
        return discardRequired.getOrDefault(player, 0);
    }

    /**
     * Accumulates across calls until onTurnStart draws that many cards and clears it.
     */
    public static void addDrawNextTurn(UUID player, int count) {
        drawNextTurn.put(player, drawNextTurn.getOrDefault(player, 0) + count);
    }
    public static int getDrawNextTurn(UUID player) {
        return drawNextTurn.getOrDefault(player, 0);
    }

    /**
     * A positive amount counts toward starsGainedThisTurn and triggers black_hole damage. A
     * negative amount triggers the consumption relic hook, black_hole damage again, and star_child
     * block, each scaled by the absolute amount. For example, black_hole 2 and amount -3 deals 6
     * area damage. An amount of 0 only clamps and syncs.
     */
    public static void addStars(class_3222 player, int amount) {
        UUID uuid = player.method_5667();
        if (amount > 0) {
            starsGainedThisTurn.put(uuid, starsGainedThisTurn.getOrDefault(uuid, 0) + amount);
            int blackHole = getPower(uuid, "black_hole");
            if (blackHole > 0) {
                OrbManager.dealAOEDamage(player, blackHole * amount, 16.0);
            }
        }
        // The stored total never goes below 0.
        playerStars.put(uuid, Math.max(0, playerStars.getOrDefault(uuid, 0) + amount));
        if (amount < 0) {
            // The hook receives the requested amount, not the amount actually removed. With 1 star
            // and amount -3, stars end at 0 and the hook is given 3.
            RelicManager.onStarsConsumed(player, Math.abs(amount));
            int blackHole = getPower(uuid, "black_hole");
            if (blackHole > 0) {
                OrbManager.dealAOEDamage(player, blackHole * Math.abs(amount), 16.0);
            }
            int starChild = getPower(uuid, "star_child");
            if (starChild > 0) {
                OrbManager.addBlock(player, starChild * Math.abs(amount));
            }
        }
        syncAll(player);
    }
    public static int getStars(UUID player) { return playerStars.getOrDefault(player, 0); }
    public static int getStarsGainedThisTurn(UUID player) { return starsGainedThisTurn.getOrDefault(player, 0); }
    /**
     * Each call adds the amount, then places a SOVEREIGN_BLADE card. The first call for a player
     * puts it in hand and every later call picks deck or discard pile at random. With hammer_time,
     * the same amount is also given to each other player within 16 blocks.
     */
    public static void addSmithingValue(class_3222 player, int amount) {
        UUID uuid = player.method_5667();
        playerSmithingValue.put(uuid, playerSmithingValue.getOrDefault(uuid, 0) + amount);
        // hasAddedSovereignBlade is only ever set here, so only the first call for a player
        // reaches the hand.
        if (!hasAddedSovereignBlade.getOrDefault(uuid, false)) {
            HandManager.addCardToHand(player, new class_1799(ModItems.SOVEREIGN_BLADE.get()));
            hasAddedSovereignBlade.put(uuid, true);
        } else {
            class_1799 blade = new class_1799(ModItems.SOVEREIGN_BLADE.get());
            // A coin flip from the player's random source via method_43056 chooses between deck
            // and discard pile.
            if (player.method_6051().method_43056()) {
                HandManager.addCardToDeck(player, blade);
            } else {
                HandManager.addCardToDiscard(player, blade);
            }
        }
        int hammerTime = getPower(uuid, "hammer_time");
        // sharingSmithing stops recursion. Without it, two nearby players who both hold
        // hammer_time would keep passing the amount back and forth.
        if (hammerTime > 0 && !sharingSmithing) {
            // A 16-block expansion of the player's box. The filter excludes the player itself, so
            // the amount is not given back to the source.
            class_238 aabb = player.method_5829().method_1014(16.0);
            List<class_3222> nearbyPlayers = player.method_51469().method_8390(
                class_3222.class,
                aabb,
                p -> p != player
            );
            // Set before the loop and cleared in finally, so an exception from a recipient's
            // addSmithingValue cannot leave sharing blocked for good.
            sharingSmithing = true;
            try {
                for (class_3222 other : nearbyPlayers) {
                    addSmithingValue(other, amount);
                }
            } finally {
                sharingSmithing = false;
            }
        }
        syncAll(player);
    }
    public static int getSmithingValue(UUID player) { return playerSmithingValue.getOrDefault(player, 0); }

    /**
     * Accumulates until consumeVigor sets it to 0. The value is never clamped.
     */
    public static void addVigor(UUID player, int amount) { playerVigor.put(player, playerVigor.getOrDefault(player, 0) + amount); }
    public static int getVigor(UUID player) { return playerVigor.getOrDefault(player, 0); }
    public static void consumeVigor(UUID player) { playerVigor.put(player, 0); }

    /**
     * Stored separately from playerPowers. Reaching 0 or below deletes the entry and calls
     * method_6016 for the PLATED_ARMOR effect. Otherwise the visible effect is matched to the new
     * value; for example 3 plus -1 gives 2, shown as amplifier 1.
     */
    public static void addPlatedArmor(class_3222 player, int amount) {
        UUID uuid = player.method_5667();
        int newValue = playerPlatedArmor.getOrDefault(uuid, 0) + amount;
        if (newValue <= 0) {
            playerPlatedArmor.remove(uuid);
            player.method_6016(ModEffects.PLATED_ARMOR.get());
        } else {
            playerPlatedArmor.put(uuid, newValue);
            syncVisiblePowerEffect(player, "plated_armor");
        }
    }
    public static int getPlatedArmor(UUID player) { return playerPlatedArmor.getOrDefault(player, 0); }

    public static int getRemainingVoidFormUses(UUID player) { return remainingVoidFormUses.getOrDefault(player, 0); }
    /**
     * Floors at 0. onTurnStart refills it from the void_form stack count each turn.
     */
    public static void decrementRemainingVoidFormUses(UUID player) {
        int current = getRemainingVoidFormUses(player);
        if (current > 0) remainingVoidFormUses.put(player, current - 1);
    }

    public static void setOneTwoPunch(UUID player, int count) { oneTwoPunchCount.put(player, count); }
    public static int getOneTwoPunch(UUID player) { return oneTwoPunchCount.getOrDefault(player, 0); }
    public static void decrementOneTwoPunch(UUID player) {
        int current = getOneTwoPunch(player);
        if (current > 0) oneTwoPunchCount.put(player, current - 1);
    }

    public static void setNextAttackFree(UUID player, boolean free) { nextAttackFree.put(player, free); }
    public static boolean isNextAttackFree(UUID player) { return nextAttackFree.getOrDefault(player, false); }

    public static void setNextSkillFree(UUID player, boolean free) { nextSkillFree.put(player, free); }
    public static boolean isNextSkillFree(UUID player) { return nextSkillFree.getOrDefault(player, false); }

    /**
     * Clearing the flag also throws away any card already captured, so it will not return at the
     * next turn start.
     */
    public static void setReboundWaiting(UUID player, boolean waiting) {
        reboundWaiting.put(player, waiting);
        if (!waiting) reboundCard.remove(player);
    }

    public static void addDamageReceived(UUID player) {
        damageReceivedThisCombat.put(player, damageReceivedThisCombat.getOrDefault(player, 0) + 1);
    }
    public static int getDamageReceivedThisCombat(UUID player) { return damageReceivedThisCombat.getOrDefault(player, 0); }

    public static boolean isFirstBlockThisTurn(UUID player) { return firstBlockThisTurn.getOrDefault(player, true); }
    public static void setFirstBlockThisTurn(UUID player, boolean first) { firstBlockThisTurn.put(player, first); }

    // ===== 消耗牌数量记录 =====
    public static void addExhaustedCount(UUID player, int amount) {
        // Both totals grow together. onTurnEnd zeroes only the per-turn one, while the combat
        // total is cleared only by resetAll.
        exhaustedCount.put(player, exhaustedCount.getOrDefault(player, 0) + amount);
        exhaustedThisTurn.put(player, exhaustedThisTurn.getOrDefault(player, 0) + amount);
    }
    public static int getExhaustedCount(UUID player) {
        return exhaustedCount.getOrDefault(player, 0);
    }
    public static int getExhaustedThisTurn(UUID player) {
        return exhaustedThisTurn.getOrDefault(player, 0);
    }

    // ===== 临时焦点管理 =====
    public static void addTempFocus(class_3222 player, int amount) {
        // The amount is recorded so that onTurnEnd can subtract it again. For example, focus 1
        // with +2 temp becomes 3 and drops back to 1 at turn end, assuming no decay in between.
        UUID uuid = player.method_5667();
        tempFocus.put(uuid, tempFocus.getOrDefault(uuid, 0) + amount);
        setFocus(player, getFocus(uuid) + amount);
    }

    /**
     * subroutine adds its stack count to current energy, with no cap against max energy, and sends
     * the new values to the client.
     */
    public static void onPowerPlayed(class_3222 player) {
        UUID uuid = player.method_5667();
        int subroutine = getPower(uuid, "subroutine");
        if (subroutine > 0) {
            EnergyManager.setEnergy(uuid, EnergyManager.getEnergy(uuid) + subroutine);
            ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
        }
    }

    /**
     * Called by tick once per harmful effect type that newly appears. smokestack deals its stack
     * count as 16-block area damage, and trash_to_treasure adds one random orb per stack.
     */
    public static void onDebuffReceived(class_3222 player) {
        UUID uuid = player.method_5667();
        int smokestack = getPower(uuid, "smokestack");
        if (smokestack > 0) {
            OrbManager.dealAOEDamage(player, smokestack, 16.0);
        }
        int trash = getPower(uuid, "trash_to_treasure");
        if (trash > 0) {
            for (int i = 0; i < trash; i++) OrbManager.addRandomOrb(player);
        }
    }

    public static void setNextPowerDouble(UUID player, int count) { nextPowerDoubleCount.put(player, count); }
    public static int getNextPowerDouble(UUID player) { return nextPowerDoubleCount.getOrDefault(player, 0); }
    /**
     * Floors at 0, so extra calls after the count runs out have no effect.
     */
    public static void consumeNextPowerDouble(UUID player) {
        int current = getNextPowerDouble(player);
        if (current > 0) nextPowerDoubleCount.put(player, current - 1);
    }

    // ===== 焦点管理 =====
    
    public static int getFocus(UUID player) {
        return playerFocus.getOrDefault(player, 0);
    }
    
    /**
     * Every change sends a full status packet, so callers do not need syncAll just for focus.
     */
    public static void setFocus(class_3222 player, int focus) {
        UUID uuid = player.method_5667();
        playerFocus.put(uuid, focus);
        ModNetworking.sendStatusSync(player, focus, getMaxOrbSlots(uuid), getPowers(uuid), getStars(uuid), getOstyHealth(uuid), getOstyMaxHealth(uuid));
    }

    /**
     * Slot count used when a player has no entry, and the value resetAll restores.
     */
    public static final int INITIAL_ORB_SLOTS = 3;
    public static final int MAX_ORB_SLOTS_LIMIT = 10;

    public static int getMaxOrbSlots(UUID player) {
        return playerMaxOrbSlots.getOrDefault(player, INITIAL_ORB_SLOTS);
    }
    
    /**
     * Only the upper bound is enforced, so 12 becomes 10 while 0 or a negative value is stored as
     * given.
     */
    public static void setMaxOrbSlots(class_3222 player, int slots) {
        UUID uuid = player.method_5667();
        int finalSlots = Math.min(slots, MAX_ORB_SLOTS_LIMIT);
        playerMaxOrbSlots.put(uuid, finalSlots);
        ModNetworking.sendStatusSync(player, getFocus(uuid), finalSlots, getPowers(uuid), getStars(uuid), getOstyHealth(uuid), getOstyMaxHealth(uuid));
    }

    /**
     * Entries are appended and never merged, so two calls for the same type create two orbs.
     */
    public static void addDelayedOrb(UUID player, OrbType type, int ticks) {
        delayedOrbs.computeIfAbsent(player, k -> new ArrayList<>()).add(new DelayedOrb(type, ticks));
    }

    // ===== 能力(Powers)管理 =====
    
    /**
     * 给玩家添加能力
     */
    public static void addPower(class_3222 player, String powerId, int amount) {
        // The null check exists only on this player entry point. addPowerToEntity reads the
        // entity's UUID at once.
        if (player == null) return;
        addPowerToEntity(player, powerId, amount);
    }
    
    /**
     * 给任意生物添加/修改能力
     * 支持 +/- 操作
     */
    public static void addPowerToEntity(class_1309 entity, String powerId, int amount) {
        // Adds amount, which may be negative, to the stack for powerId on any living entity.
        // Stacks at 0 or below are deleted, then visible effects are synced. Calamity also updates
        // the effect, the tracking set and the death check, and players get the relic hook and a
        // full sync.
        UUID uuid = entity.method_5667();
        Map<String, Integer> powers = playerPowers.computeIfAbsent(uuid, k -> new HashMap<>());
        
        int finalAmount = amount;
        // Only positive calamity gains take this path. Every online player's
        // calamity_applied_this_turn counter goes up by one, each player's forbidden_grimoire
        // stacks are added to this application, and each player with shroud gains that much block.
        if (powerId.equals("calamity") && amount > 0) {
            // 灾厄：记录每个玩家本回合施加灾厄的次数
            if (CommonClass.getServer() != null) {
                // finalAmount grows by every online player's grimoire level. For example, amount 3
                // with two players holding grimoire 1 and 2 stores 6 stacks.
                for (class_3222 p : CommonClass.getServer().method_3760().method_14571()) {
                    Map<String, Integer> playerPowersMap = playerPowers.computeIfAbsent(p.method_5667(), k -> new HashMap<>());
                    playerPowersMap.put("calamity_applied_this_turn", playerPowersMap.getOrDefault("calamity_applied_this_turn", 0) + 1);
                    
                    // 禁忌魔典：施加的灾厄额外+X层
                    int grimoire = getPower(p.method_5667(), "forbidden_grimoire");
                    if (grimoire > 0) {
                        finalAmount += grimoire;
                    }
                    
                    // 幽影：拥有幽影的玩家获得X点护甲
                    int shroud = getPower(p.method_5667(), "shroud");
                    if (shroud > 0) {
                        OrbManager.addBlock(p, shroud);
                    }
                }
            }
        }
        
        // A missing power counts as 0, so a negative amount on an absent power stores a negative
        // value that the next check deletes.
        powers.put(powerId, powers.getOrDefault(powerId, 0) + finalAmount);
        
        // 如果减到0或负数，移除这个能力
        if (powers.get(powerId) <= 0) {
            powers.remove(powerId);
        }
        
        // 同步可见的药水效果
        syncVisiblePowerEffect(entity, powerId);

        // The effect and tracking set are updated before the death check, so an entity killed here
        // is already in calamityEntities.
        if (powerId.equals("calamity")) {
            syncCalamityEffect(entity);
            checkCalamityDeath(entity);
        }

        // 如果是玩家，触发饰品逻辑并同步
        if (entity instanceof class_3222 player) {
            // The relic hook receives the requested amount, not finalAmount, and removals never
            // reach it.
            if (amount > 0) {
                RelicManager.onPowerGained(player, powerId, amount);
            }
            syncAll(player);
        }
    }

    /**
     * 完全移除某个能力
     */
    public static void removePower(UUID player, String powerId) {
        // Deletes the key outright, sends no sync and leaves any visible potion effect in place.
        // For calamity it also stops tickCalamity from checking that entity.
        Map<String, Integer> powers = playerPowers.get(player);
        if (powers != null) {
            powers.remove(powerId);
        }
        if (powerId.equals("calamity")) {
            calamityEntities.remove(player);
        }
    }

    /**
     * Keeps the CALAMITY effect and calamityEntities in line with the stack count. At 0 the effect
     * is removed and tracking stops. Otherwise the effect is re-added only when its amplifier
     * differs from the target, so repeated calls with the same count do nothing.
     */
    private static void syncCalamityEffect(class_1309 entity) {
        int calamity = getPower(entity.method_5667(), "calamity");
        if (calamity <= 0) {
            entity.method_6016(ModEffects.CALAMITY.get());
            calamityEntities.remove(entity.method_5667());
            return;
        }
        // 加入追踪集合
        calamityEntities.add(entity.method_5667());
        if (entity.method_6059(ModEffects.CALAMITY.get())) {
            class_1293 existing = entity.method_6112(ModEffects.CALAMITY.get());
            // The amplifier is stacks minus 1, capped at 100: 5 stacks give amplifier 4, and 150
            // stacks give 100.
            int targetAmplifier = Math.min(calamity - 1, 100);
            if (existing.method_5578() != targetAmplifier) {
                entity.method_6016(ModEffects.CALAMITY.get());
                entity.method_6092(new class_1293(
                        ModEffects.CALAMITY.get(),
                        -1, targetAmplifier, false, true, true));
            }
        } else {
            entity.method_6092(new class_1293(
                    ModEffects.CALAMITY.get(),
                    -1, Math.min(calamity - 1, 100), false, true, true));
        }
    }

    /**
     * Only intangible, thorns and plated_armor have a visible effect. Any other id returns at
     * once. Duration -1 is passed, and the effect is replaced only when its amplifier no longer
     * matches.
     */
    private static void syncVisiblePowerEffect(class_1309 entity, String powerId) {
        class_1291 effect;
        if (powerId.equals("intangible")) {
            effect = ModEffects.INTANGIBLE.get();
        } else if (powerId.equals("thorns")) {
            effect = ModEffects.THORNS.get();
        } else if (powerId.equals("plated_armor")) {
            effect = ModEffects.PLATED_ARMOR.get();
        } else {
            return;
        }
        // Plated armor reads its own map, not playerPowers, so addPower for plated_armor would not
        // change what this shows.
        int value = powerId.equals("plated_armor") ? getPlatedArmor(entity.method_5667()) : getPower(entity.method_5667(), powerId);
        if (value <= 0) {
            entity.method_6016(effect);
            return;
        }
        // Same scale as calamity: value minus 1, capped at 100.
        int targetAmplifier = Math.min(value - 1, 100);
        if (entity.method_6059(effect)) {
            class_1293 existing = entity.method_6112(effect);
            if (existing.method_5578() != targetAmplifier) {
                entity.method_6016(effect);
                entity.method_6092(new class_1293(effect, -1, targetAmplifier, false, true, true));
            }
            return;
        }

        entity.method_6092(new class_1293(effect, -1, targetAmplifier, false, true, true));
    }

    /**
     * Kills an entity outright when its calamity stacks exceed method_6032. It is called after
     * each calamity change and periodically from tickCalamity.
     */
    public static void checkCalamityDeath(class_1309 entity) {
        // Dead or no-longer-live entities are skipped, so a corpse is never killed twice.
        if (entity == null || entity.method_29504() || !entity.method_5805()) return;
        int calamity = getPower(entity.method_5667(), "calamity");
        if (calamity <= 0) return;

        // 灾厄层数超过当前生命值时直接击杀
        if (calamity > entity.method_6032() && !calamityKillInProgress) {
            // The flag is cleared in finally, so an exception during the kill does not disable
            // future checks.
            calamityKillInProgress = true;
            try {
                entity.method_6033(0f);
                entity.method_6078(entity.method_48923().method_48831());
            } finally {
                calamityKillInProgress = false;
            }
        }
    }

    /**
     * 定期检查所有带灾厄实体的血量
     * 只遍历 calamityEntities 集合中的实体
     */
    public static void tickCalamity(MinecraftServer server) {
        // Each tracked UUID is looked up in every level in turn. A miss in one level keeps the
        // entry, so entities elsewhere stay tracked.
        if (calamityEntities.isEmpty()) return;
        for (class_3218 level : server.method_3738()) {
            Iterator<UUID> it = calamityEntities.iterator();
            while (it.hasNext()) {
                UUID uuid = it.next();
                class_1297 e = level.method_14190(uuid);
                if (e == null) continue; // 实体不在此维度/不在内存中，保留追踪
                if (!e.method_5805()) {
                    // 实体已死/已移除才从追踪中剔除
                    it.remove();
                    continue;
                }
                if (e instanceof class_1309 living) {
                    checkCalamityDeath(living);
                    // 若灾厄层数已降为 0，停止追踪该实体
                    if (getPower(uuid, "calamity") <= 0) {
                        // Stacks can drop to 0 through removePower without the effect sync, so
                        // this prunes those entries too.
                        it.remove();
                    }
                }
            }
        }
    }

    
    /**
     * Returns the live map, so a caller's changes alter stored state. For unknown UUIDs it is the
     * immutable empty map, and writes to it throw.
     */
    public static Map<String, Integer> getPowers(UUID player) {
        return playerPowers.getOrDefault(player, Collections.emptyMap());
    }

    /**
     * Any unknown entity or power reads as 0, which is why callers test for a value above 0 rather
     * than for presence.
     */
    public static int getPower(UUID player, String powerId) {
        return playerPowers.getOrDefault(player, new HashMap<>()).getOrDefault(powerId, 0);
    }
    
    // ===== 下回合效果管理 =====
    
    /**
     * 添加下回合生效的效果
     */
    public static void addNextTurnEffect(UUID player, String effectId, int amount) {
        // Repeated calls sum, so coolant giving 6 plus another source giving 4 yields 10 block
        // next turn.
        nextTurnEffects.computeIfAbsent(player, k -> new HashMap<>()).merge(effectId, amount, Integer::sum);
    }

    /**
     * 添加lightning充能球记录
     */
    public static void recordLightningOrb(UUID player) {
        // Timestamps are only added here. Pruning happens in the counting method.
        lightningOrbHistory.computeIfAbsent(player, k -> new ArrayList<>()).add(System.currentTimeMillis());
    }
    
    /**
     * 统计最近180秒内生成的lightning充能球数量
     */
    public static int getLightningOrbsInLast180s(UUID player) {
        // Drops entries older than 180000 ms, then counts the rest. Records at 10 s, 100 s and 200
        // s, read at 250 s, leave 2, since the 10 s record is before 70 s. The window runs on
        // wall-clock time, not game ticks.
        long now = System.currentTimeMillis();
        long threshold = now - 180000; // 180秒前
        List<Long> history = lightningOrbHistory.get(player);
        if (history == null) return 0;
        
        // 移除过期记录
        history.removeIf(time -> time < threshold);
        
        return history.size();
    }
    
    // ===== 回合事件 =====

    public static void onCardPlayed(class_3222 player) {
        // Runs once per card played, in this order: the battle-start relic hook if not yet
        // triggered, counters, rebound capture, the card relic hook, type-based counters and
        // powers, then the per-card powers and strangle damage. The card comes from
        // HandManager.getCurrentPlayingCard and may be empty, which most type checks allow for.
        UUID uuid = player.method_5667();

        // 1. 尚未触发战斗开始时触发饰品 (battle_start)
        if (!hasTriggered(uuid, "battle_start")) {
            RelicManager.onBattleStart(player);
        }

        // 2. 基础计数增加
        cardsPlayedThisTurn.put(uuid, cardsPlayedThisTurn.getOrDefault(uuid, 0) + 1);
        // Playing a card also resets EnergyManager's idle timer for this player.
        cardsPlayedThisCombat.put(uuid, cardsPlayedThisCombat.getOrDefault(uuid, 0) + 1);
        EnergyManager.resetIdleTimer(uuid);

        // 3. 获取当前正在打出的卡牌并触发饰品 (on_card_played)
        class_1799 currentCard = HandManager.getCurrentPlayingCard(uuid);

        // 重演牌回手逻辑
        if (reboundWaiting.getOrDefault(uuid, false) && !currentCard.method_7960()) {
            // The card is captured before the relic hook runs, so the saved copy reflects the card
            // as it was played.
            reboundCard.put(uuid, currentCard.method_7953(new class_2487()));
            reboundWaiting.put(uuid, false);
        }
        
        // 调用饰品管理器，传入 currentCard，让饰品判断卡牌类型
        RelicManager.onCardPlayed(player, currentCard);

        // Skill and attack counts are reset by onTurnEnd. Ethereal plays are counted for the whole
        // combat.
        if (!currentCard.method_7960() && CardData.getCardType(currentCard) == CardData.CardType.SKILL) {
            skillsPlayedThisTurn.put(uuid, skillsPlayedThisTurn.getOrDefault(uuid, 0) + 1);
        }
        if (!currentCard.method_7960() && CardData.getCardType(currentCard) == CardData.CardType.ATTACK) {
            attacksPlayedThisTurn.put(uuid, attacksPlayedThisTurn.getOrDefault(uuid, 0) + 1);
        }
        if (!currentCard.method_7960() && CardData.isEthereal(currentCard)) {
            addEtherealCardPlayed(uuid);
            // 消散喷烟：打出消散牌时获得X点护甲
            int spiritAsh = getPower(uuid, "spirit_of_ash");
            if (spiritAsh > 0) {
                OrbManager.addBlock(player, spiritAsh);
            }
        }
        // Only the SOUL item triggers devour_life and haunt. haunt damages one random living
        // entity within 16 blocks, other than the player, for its stack count.
        if (!currentCard.method_7960() && currentCard.method_7909() == ModItems.SOUL.get()) {
            // 吞噬生命：打出灵魂牌时召唤随从
            int devour = getPower(uuid, "devour_life");
            if (devour > 0) {
                addSummon(player, devour);
            }
            // 纠缠：打出灵魂牌时对随机生物造成X点伤害
            int haunt = getPower(uuid, "haunt");
            if (haunt > 0) {
                class_238 area = player.method_5829().method_1014(16.0);
                List<class_1309> targets = player.method_37908().method_8390(
                    class_1309.class, area, e -> e != player && e.method_5805());
                if (!targets.isEmpty()) {
                    class_1309 target = targets.get(player.method_6051().method_43048(targets.size()));
                    target.method_5643(player.method_48923().method_48831(), (float) haunt);
                }
            }
        }
        // 王座：打出牌时获得星辉
        int sealedThrone = getPower(uuid, "sealed_throne");
        // Gains stars through addStars, so black_hole also fires on each card played while
        // sealed_throne is active.
        if (sealedThrone > 0) {
            addStars(player, sealedThrone);
        }
        // 幻影：打出牌时获得X点护甲
        int afterimage = getPower(uuid, "afterimage");
        if (afterimage > 0) {
            OrbManager.addBlock(player, afterimage);
        }
        // 绞杀：打出牌时对随机敌人造成伤害
        int serpent = getPower(uuid, "serpent_form");
        // Hits one random class_1588 within 16 blocks for serpent_form's stack count. Nothing
        // happens when none are nearby.
        if (serpent > 0) {
            class_238 area = player.method_5829().method_1014(16.0);
            List<class_1588> monsters = player.method_37908().method_18467(
                class_1588.class, area);
            if (!monsters.isEmpty()) {
                class_1588 target = monsters.get(player.method_6051().method_43048(monsters.size()));
                target.method_5643(player.method_48923().method_48831(), (float) serpent);
            }
        }
        // 主计人：打出技能牌时，将其设为诡诈
        int planner = getPower(uuid, "master_planner");
        // The Sly tag is set through HandManager.modifyCardInDeck on the card being played.
        if (planner > 0 && CardData.getCardType(HandManager.getCurrentPlayingCard(player.method_5667())) == CardData.CardType.SKILL) {
            // 在牌堆中传递诡诈标记
            class_1799 card = HandManager.getCurrentPlayingCard(player.method_5667());
            HandManager.modifyCardInDeck(player, card, tag -> tag.method_10556("Sly", true));
        }
        // 绞杀目标：对玩家绞杀的怪物造成伤害
        Map<String, Integer> pw = getPowers(player.method_5667());
        // Each strangle_target_ key carries the target's UUID in its suffix and the damage in its
        // value. Targets that cannot be found in the player's level, or are no longer alive, are
        // skipped.
        for (Map.Entry<String, Integer> entry : pw.entrySet()) {
            if (entry.getKey().startsWith("strangle_target_")) {
                String targetUuidStr = entry.getKey().substring("strangle_target_".length());
                // A suffix that is not a valid UUID makes UUID.fromString throw, which ends the
                // rest of onCardPlayed.
                UUID targetUuid = UUID.fromString(targetUuidStr);
                class_1297 target = player.method_51469().method_14190(targetUuid);
                if (target instanceof class_1309 living && living.method_5805()) {
                    living.method_5643(player.method_48923().method_48831(), (float) entry.getValue());
                }
            }
        }
    }
    
    /**
     * Keeps the running total for the turn. alignment grants energy each time the total crosses a
     * multiple of 4.
     */
    public static void addEnergySpent(UUID player, int amount) {
        int oldTotal = totalEnergySpentThisTurn.getOrDefault(player, 0);
        int newTotal = oldTotal + amount;
        totalEnergySpentThisTurn.put(player, newTotal);

        // 模式：每花费4点获得X点
        int alignment = getPower(player, "alignment");
        if (alignment > 0) {
            // Counts the multiples of 4 crossed: old 3 plus 6 gives 9, and 9/4 minus 3/4 is 2, so
            // 2 times alignment energy is added.
            if (newTotal / 4 > oldTotal / 4) {
                // The bonus needs the player online on the running server. Otherwise the total is
                // still recorded but no energy is given.
                class_3222 serverPlayer = CommonClass.getServer() != null
                    ? CommonClass.getServer().method_3760().method_14602(player) : null;
                if (serverPlayer != null) {
                    int gained = (newTotal / 4 - oldTotal / 4) * alignment;
                    EnergyManager.setEnergy(player, EnergyManager.getEnergy(player) + gained);
                    ModNetworking.sendEnergySync(serverPlayer, EnergyManager.getEnergy(player), EnergyManager.getMaxEnergy(player));
                }
            }
        }
    }

    public static int getTotalEnergySpentThisTurn(UUID player) {
        return totalEnergySpentThisTurn.getOrDefault(player, 0);
    }
    public static int getSkillsPlayedThisTurn(UUID player) { return skillsPlayedThisTurn.getOrDefault(player, 0); }
    public static int getAttacksPlayedThisTurn(UUID player) { return attacksPlayedThisTurn.getOrDefault(player, 0); }

    public static int getEtherealCardsPlayed(UUID player) { return etherealCardsPlayedThisCombat.getOrDefault(player, 0); }
    public static void addEtherealCardPlayed(UUID player) { etherealCardsPlayedThisCombat.put(player, getEtherealCardsPlayed(player) + 1); }

    public static int getOstyHealth(UUID player) { return ostyHealth.getOrDefault(player, 0); }
    public static int getOstyMaxHealth(UUID player) { return ostyMaxHealth.getOrDefault(player, 0); }
    public static boolean isOstyAlive(UUID player) { return ostyAlive.getOrDefault(player, false); }
    /**
     * Marking the summon dead also zeroes both its health and max health, so a later addSummon
     * starts from nothing.
     */
    public static void setOstyAlive(UUID player, boolean alive) {
        ostyAlive.put(player, alive);
        if (!alive) {
            ostyHealth.put(player, 0);
            ostyMaxHealth.put(player, 0);
        }
    }

    // ===== 随从生命管理 =====
    public static void addSummon(class_3222 player, int amount) {
        // Raises max health and current health by the amount, with current capped at the new max,
        // and marks the summon alive.
        UUID uuid = player.method_5667();
        int currentMax = getOstyMaxHealth(uuid);
        int currentHealth = getOstyHealth(uuid);
        ostyMaxHealth.put(uuid, currentMax + amount);
        // Max 4, health 2, amount 3 gives max 7 and health min(7, 5) = 5.
        ostyHealth.put(uuid, Math.min(currentMax + amount, currentHealth + amount));
        ostyAlive.put(uuid, true);
        getPower(uuid, "devour_life");
        syncAll(player);
    }

    // 返回溢出伤害
    public static int damageOsty(class_3222 player, int amount) {
        // Returns the damage left over after the summon absorbs what it can. Without a live summon
        // the full amount comes back.
        UUID uuid = player.method_5667();
        if (!isOstyAlive(uuid)) return amount;

        int currentHealth = getOstyHealth(uuid);
        // Health 5 and amount 8 gives 5 absorbed and 3 returned. Health reaches 0, so the summon
        // dies and its max health is zeroed.
        int damageToOsty = Math.min(currentHealth, amount);
        int remainingDamage = amount - damageToOsty;
        int newHealth = currentHealth - damageToOsty;
        ostyHealth.put(uuid, newHealth);

        if (newHealth <= 0) {
            setOstyAlive(uuid, false);
        }

        // 死灵魔法大师：随从受到伤害时，对周围敌人造成等量伤害
        int mastery = getPower(uuid, "necro_mastery");
        // necro_mastery repeats only the absorbed part as area damage. Damage that passes through
        // the summon does not count.
        if (mastery > 0 && damageToOsty > 0) {
            OrbManager.dealAOEDamage(player, damageToOsty, 16.0);
        }

        syncAll(player);
        return remainingDamage;
    }
    
    public static int getCardsPlayedThisTurn(UUID player) {
        return cardsPlayedThisTurn.getOrDefault(player, 0);
    }
    public static int getCardsPlayedThisCombat(UUID player) {
        return cardsPlayedThisCombat.getOrDefault(player, 0);
    }

    public static int getRemainingEchoFormUses(UUID player) {
        return remainingEchoFormUses.getOrDefault(player, 0);
    }

    public static void decrementRemainingEchoFormUses(UUID player) {
        int current = getRemainingEchoFormUses(player);
        if (current > 0) {
            remainingEchoFormUses.put(player, current - 1);
        }
    }

    public static void setNextPowerFree(UUID player, boolean free) {
        nextPowerFree.put(player, free);
    }

    public static boolean isNextPowerFree(UUID player) {
        return nextPowerFree.getOrDefault(player, false);
    }
    
    /**
     * 回合结束（每回合都调用）
     * 清除护甲和本回合限定的效果等
     */
    public static void onTurnEnd(class_3222 player) {
        // Relic turn-end hooks run first and then poison, before block and this turn's powers are
        // cleared. Clearing happens before stampede, counters are zeroed after it, and next-turn
        // effects and temporary focus are handled before the hand is finally cleared.
        UUID uuid = player.method_5667();

        // 触发饰品的回合结束逻辑 (on_turn_end)
        RelicManager.onTurnEnd(player);

        // Any discards still owed from tools_of_the_trade are dropped here.
        discardRequired.put(uuid, 0);
        // 如果没有重演牌，重置重演状态
        if (!reboundCard.containsKey(uuid)) {
            // A pending rebound lasts only for the turn in which it was set, unless a card was
            // captured during that turn.
            reboundWaiting.put(uuid, false);
        }
        starsGainedThisTurn.put(uuid, 0);
        PoisonManager.onTurnEnd(player);

        // 万物狂热：回合结束时，若有Frost型充能球，对周围敌人造成X点伤害
        int hailstorm = getPower(uuid, "hailstorm");
        // Needs at least one FROST orb among the player's orbs. The orb count does not scale the
        // damage.
        if (hailstorm > 0) {
            List<OrbInstance> orbs = OrbManager.getOrbs(uuid);
            if (!orbs.stream().filter(o -> o.getType() == OrbType.FROST).toList().isEmpty()) {
                OrbManager.dealAOEDamage(player, hailstorm, 16.0);
            }
        }

        // 灼烧：回合结束时受到层数×2点伤害
        int burn = getPower(uuid, "burn");
        if (burn > 0) {
            // burn is applied as damage of 2 per stack through method_48813. burn 3 deals 6.
            player.method_5643(player.method_48923().method_48813(), burn * 2);
        }

        // 移除护甲（除非有Barricade）
        if (getPower(uuid, "barricade") <= 0) {
            // Block is cancelled by adding its negative, which deletes the power and syncs.
            // barricade keeps block across turns.
            int barrier = getPower(uuid, "block");
            addPower(player, "block", -barrier);
        }

        // 移除本回合限定的效果
        Map<String, Integer> powers = playerPowers.getOrDefault(uuid, new HashMap<>());
        // For a player with no powers this edits a throwaway map, which is harmless since there is
        // nothing to remove.
        powers.remove("colossus");
        powers.remove("no_draw");
        powers.remove("thorns");
        // Thorns is removed from the map directly, so the visible effect has to be removed here as
        // well.
        player.method_6016(ModEffects.THORNS.get());
        powers.remove("well_laid_plans");
        powers.remove("calamity_applied_this_turn");

        // 临时力量/敏捷在回合结束时撤销
        int tempStr = powers.getOrDefault("temp_strength", 0);
        // addPower takes the temporary amount back off strength before the marker is removed, so
        // temp_strength 2 on strength 5 leaves 3.
        if (tempStr != 0) {
            addPower(player, "strength", -tempStr);
            powers.remove("temp_strength");
        }
        int tempDex = powers.getOrDefault("temp_dexterity", 0);
        if (tempDex != 0) {
            addPower(player, "dexterity", -tempDex);
            powers.remove("temp_dexterity");
        }

        // 奔腾：随机打出手牌中的一张攻击牌
        int stampede = getPower(uuid, "stampede");
        // Picks a random attack from the hand by index and plays it through HandManager.playCard,
        // before the hand is cleared below.
        if (stampede > 0) {
            List<class_1799> hand = HandManager.getHand(uuid);
            List<Integer> attackIndices = new ArrayList<>();
            for (int i = 0; i < hand.size(); i++) {
                if (CardData.getCardType(hand.get(i)) == CardData.CardType.ATTACK) {
                    attackIndices.add(i);
                }
            }
            if (!attackIndices.isEmpty()) {
                int randomIndex = attackIndices.get(player.method_6051().method_43048(attackIndices.size()));
                HandManager.playCard(player, randomIndex);
            }
        }

        // 清除计数
        cardsPlayedThisTurn.put(uuid, 0);
        // The per-turn counters, energy spent and one-two-punch are zeroed after stampede's play.
        skillsPlayedThisTurn.put(uuid, 0);
        attacksPlayedThisTurn.put(uuid, 0);
        totalEnergySpentThisTurn.put(uuid, 0);
        oneTwoPunchCount.put(uuid, 0);
        exhaustedThisTurn.put(uuid, 0);

        // 运算：按充能球种类数，下回合获得护甲
        int uniqueOrbs = (int) OrbManager.getOrbs(uuid).stream().map(OrbInstance::getType).distinct().count();
        // Counts distinct orb types, so two FROST and one LIGHTNING count as 2. coolant 3 then
        // gives 6 block next turn.
        int coolant = getPower(uuid, "coolant");
        if (coolant > 0) {
            addNextTurnEffect(uuid, "block", coolant * uniqueOrbs);
        }
        // 旋转：下回合获得X个玻璃orb
        int spinning = getPower(uuid, "spinner");
        // Spinner queues glass orbs for the next turn start instead of adding them now.
        if (spinning > 0) {
            addNextTurnEffect(uuid, "glass_orb", spinning);
        }

        // 移除临时焦点
        int temp = tempFocus.getOrDefault(uuid, 0);
        // Only the tracked temporary amount is subtracted, so any permanent focus stays. Any decay
        // in between is not undone.
        if (temp != 0) {
            setFocus(player, getFocus(uuid) - temp);
            tempFocus.put(uuid, 0);
        }
        // 处理手牌与消散牌
        HandManager.clearHandAndProcessEthereal(player);
    }
    
    /**
     * 回合开始
     */
    public static void onTurnStart(class_3222 player) {
        // Advances the turn counter and health tracking, runs relic hooks, then applies each
        // turn-start power in order. Effects queued with addNextTurnEffect are applied last, after
        // all powers.
        UUID uuid = player.method_5667();

        // getTurnCount reads this value, so the first turn after a reset reads 1.
        turnCounts.put(uuid, turnCounts.getOrDefault(uuid, 0) + 1);
        // On the first turn there is no stored value, so the current value is used and lost health
        // reads false.
        float startHealth = healthAtTurnStart.getOrDefault(uuid, player.method_6032());
        lostHealthLastTurnMap.put(uuid, startHealth > player.method_6032());
        healthAtTurnStart.put(uuid, player.method_6032());

        // 触发饰品的回合开始逻辑 (on_turn_start)
        RelicManager.onTurnStart(player);

        // Stars gained before this point in the turn, including from earlier relic hooks, are not
        // counted.
        starsGainedThisTurn.put(uuid, 0);

        // 处理金属化：每回合增加护甲并减少1层
        int plated = getPlatedArmor(uuid);
        // Gives block equal to the current plated armor, then lowers it by one: 3 gives 3 block
        // and leaves 2.
        if (plated > 0) {
            OrbManager.addBlock(player, plated);
            addPlatedArmor(player, -1);
        }

        // 处理创世神力效果
        int genesis = getPower(uuid, "genesis");
        // genesis gains stars through addStars, so black_hole damage also applies here.
        if (genesis > 0) addStars(player, genesis);

        int furnace = getPower(uuid, "furnace");
        // furnace goes through addSmithingValue, so it also places a blade and can share with
        // nearby players.
        if (furnace > 0) addSmithingValue(player, furnace);


        // 光谱变换：获得X张无色牌随机置入手牌
        int spectrumShift = getPower(uuid, "spectrum_shift");
        // One random colorless card per stack. An empty card list adds nothing.
        if (spectrumShift > 0) {
            for (int i = 0; i < spectrumShift; i++) {
                List<class_1792> colorlessCards = CardData.getCardsByColor(CardItem.ColorType.COLORLESS);
                if (!colorlessCards.isEmpty()) {
                    class_1792 randomCard = colorlessCards.get(player.method_6051().method_43048(colorlessCards.size()));
                    HandManager.addCardToHand(player, new class_1799(randomCard));
                }
            }
        }

        // 你好，世界：获得X张普通牌随机置入手牌
        int helloWorld = getPower(uuid, "hello_world");
        if (helloWorld > 0) {
            for (int i = 0; i < helloWorld; i++) {
                List<class_1792> commonCards = CardData.getCardsByRarity(CardData.CardRarity.COMMON);
                if (!commonCards.isEmpty()) {
                    class_1792 randomCard = commonCards.get(player.method_6051().method_43048(commonCards.size()));
                    HandManager.addCardToHand(player, new class_1799(randomCard));
                }
            }
        }
        
        // 处理重演牌回手
        class_2487 tag = reboundCard.remove(uuid);
        // A captured card returns to hand only when its saved data rebuilds into a non-empty
        // stack.
        if (tag != null) {
            class_1799 returned = class_1799.method_7915(tag);
            if (!returned.method_7960()) {
                HandManager.addCardToHand(player, returned);
            }
        }
        
        // 处理void form次数恢复
        remainingVoidFormUses.put(uuid, getPower(uuid, "void_form"));

        // 处理“规划”(Convergence/Hidden Cache)
        int convStars = getPower(uuid, "convergence_next_turn_stars");
        // Each of these one-turn markers is consumed on use with removePower, so it applies for
        // one turn start only.
        if (convStars > 0) {
            addStars(player, convStars);
            removePower(uuid, "convergence_next_turn_stars");
        }
        int convEnergy = getPower(uuid, "convergence_next_turn_energy");
        if (convEnergy > 0) {
            EnergyManager.setEnergy(uuid, EnergyManager.getEnergy(uuid) + convEnergy);
            ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
            removePower(uuid, "convergence_next_turn_energy");
        }
        int hidden = getPower(uuid, "hidden_cache_next_turn");
        if (hidden > 0) {
            addStars(player, hidden);
            removePower(uuid, "hidden_cache_next_turn");
        }
        
        // 处理echo form次数重置
        remainingEchoFormUses.put(uuid, getPower(uuid, "echo_form"));

        // 重置本回合第一次格挡
        setFirstBlockThisTurn(uuid, true);

        // 额外抽牌：本回合增加
        int extraDrawNextTurn = drawNextTurn.getOrDefault(uuid, 0);
        // Draws the queued cards one at a time, then clears the queue.
        if (extraDrawNextTurn > 0) {
            for (int i = 0; i < extraDrawNextTurn; i++) {
                HandManager.drawCard(player);
            }
            drawNextTurn.put(uuid, 0);
        }

        // realize卡牌机制：额外抽牌轮次
        int extraDrawTurns = getPower(uuid, "extra_draw_turns");
        // Each stack of extra_draw_turns gives one card on one turn and counts down by one, so 3
        // stacks cover three turns.
        if (extraDrawTurns > 0) {
            HandManager.drawCard(player);
            addPower(player, "extra_draw_turns", -1);
        }

        // realize卡牌机制：额外能量轮次
        int extraEnergyTurns = getPower(uuid, "extra_energy_turns");
        if (extraEnergyTurns > 0) {
            EnergyManager.addEnergy(player, 1);
            addPower(player, "extra_energy_turns", -1);
        }

        // 无限刀刃：每回合开始时生成X张刀刃置入手牌
        int bladesCount = getPower(uuid, "infinite_blades");
        // Adds one SHIV per stack directly to the hand.
        if (bladesCount > 0) {
            for (int i = 0; i < bladesCount; i++) {
                HandManager.addCardToHand(player, new class_1799(ModItems.SHIV.get()));
            }
        }

        // 行走工具：每回合开始时抽X张，然后等量弃牌
        int tools = getPower(uuid, "tools_of_the_trade");
        // Each draw also adds one owed discard, so the cards drawn always match the discards owed.
        if (tools > 0) {
            for (int i = 0; i < tools; i++) {
                HandManager.drawCard(player);
                setDiscardRequired(uuid, getDiscardRequired(uuid) + 1);
            }
        }

        // 毒雾：每回合对所有敌人施加X层中毒
        int fumes = getPower(uuid, "noxious_fumes");
        // Poisons every class_1588 within 16 blocks by the stack count.
        if (fumes > 0) {
            class_238 area = player.method_5829().method_1014(16.0);
            List<class_1588> monsters = player.method_37908().method_18467(
                class_1588.class, area);
            for (class_1588 m : monsters) {
                PoisonManager.addPoison(m, fumes);
            }
        }

        // 循环：对最右边的球触发被动效果
        int loop = getPower(uuid, "loop");
        // Triggers the rightmost orb's passive once per stack.
        if (loop > 0) {
            for (int i = 0; i < loop; i++) {
                OrbManager.triggerRightmostOrbPassive(player);
            }
        }

        // 火葬堆：回合开始时获得X点能量
        int pyre = getPower(uuid, "pyre");
        // Adds energy with no cap against max energy.
        if (pyre > 0) {
            EnergyManager.setEnergy(uuid, EnergyManager.getEnergy(uuid) + pyre);
            ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(player.method_5667()));
        }

        // 专注：每回合开始时额外抽X张牌
        int draw = getPower(uuid, "machine_learning");
        if (draw > 0) {
            for (int i = 0; i < draw; i++) {
                HandManager.drawCard(player);
            }
        }

        // 虚空：回合开始时，25%概率失去能量
        int voidLevel = getPower(uuid, "void");
        // Each stack rolls a separate 25% chance with method_43057, so 3 stacks lose 0 to 3
        // energy. Energy never drops below 0.
        if (voidLevel > 0) {
            int energyLoss = 0;
            for (int i = 0; i < voidLevel; i++) {
                if (player.method_6051().method_43057() < 0.25f) energyLoss++;
            }
            if (energyLoss > 0) {
                EnergyManager.setEnergy(uuid, Math.max(0, EnergyManager.getEnergy(uuid) - energyLoss));
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(player.method_5667()));
            }
        }

        // 恶魔形态：每回合开始时获得X点力量
        int demonForm = getPower(uuid, "demon_form");
        // demon_form adds strength permanently; temp_strength is the only strength removed at turn
        // end.
        if (demonForm > 0) addPower(player, "strength", demonForm);

        // 深红长袍：每回合开始时失去1点HP并获得X点护甲
        int crimsonMantle = getPower(uuid, "crimson_mantle");
        // Deals 1 damage through method_48831 and then gives block. The block comes even if the
        // damage was blocked or absorbed.
        if (crimsonMantle > 0) {
            player.method_5643(player.method_48923().method_48831(), 1.0f);
            OrbManager.addBlock(player, crimsonMantle);
        }

        // 左右开弓：每回合失去X点敏捷
        int loseDex = getPower(uuid, "lose_dex_each_turn");
        // Lowers dexterity each turn. The change is permanent and can take dexterity below 0.
        if (loseDex > 0) addPower(player, "dexterity", -loseDex);

        // 处理下回合生效的效果
        Map<String, Integer> currentEffects = nextTurnEffects.remove(uuid);
        // The map is removed before use, so each queued effect fires exactly once.
        if (currentEffects != null) {
            if (currentEffects.containsKey("block")) OrbManager.addBlock(player, currentEffects.get("block"));
            if (currentEffects.containsKey("summon")) addSummon(player, currentEffects.get("summon"));
            if (currentEffects.containsKey("energy")) {
                EnergyManager.setEnergy(uuid, EnergyManager.getEnergy(uuid) + currentEffects.get("energy"));
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
            }
            if (currentEffects.containsKey("draw")) {
                for (int i = 0; i < currentEffects.get("draw"); i++) HandManager.drawCard(player);
            }
            if (currentEffects.containsKey("glass_orb")) {
                for (int i = 0; i < currentEffects.get("glass_orb"); i++) OrbManager.addOrb(player, OrbType.GLASS);
            }
        }
    }

    /**
     * Runs once per tick per player. It handles poison, debuff detection, delayed orbs, delayed
     * tasks, intangible decay, flanking timers and focus decay, in that order.
     */
    public static void tick(class_3222 player) {
        UUID uuid = player.method_5667();

        PoisonManager.tick(player); // 处理毒药层数

        // 处理新获得的负面效果
        Set<class_1291> harmful = new HashSet<>();
        // Collects the types of active effects whose category is class_4081.field_18272.
        for (class_1293 effect : player.method_6026()) {
            if (effect.method_5579().method_18792() == class_4081.field_18272) harmful.add(effect.method_5579());
        }
        Set<class_1291> lastHarmful = lastHarmfulEffects.getOrDefault(uuid, Collections.emptySet());
        lastHarmfulEffects.put(uuid, harmful);
        // Only types missing from last tick fire. Previous {A} and current {A, B} give one call,
        // and a type that lapses and comes back fires again.
        for (class_1291 effect : harmful) {
            if (!lastHarmful.contains(effect)) onDebuffReceived(player);
        }

        // 处理延迟orb
        List<DelayedOrb> playerDelayed = delayedOrbs.get(uuid);
        // The count is decremented before it is checked, so a delay of 1 fires on the first tick.
        if (playerDelayed != null) {
            Iterator<DelayedOrb> it = playerDelayed.iterator();
            while (it.hasNext()) {
                DelayedOrb delayed = it.next();
                delayed.remainingTicks--;
                if (delayed.remainingTicks <= 0) {
                    OrbManager.addOrb(player, delayed.type);
                    it.remove();
                }
            }
        }

        // 处理延迟任务
        // 先将 pending 任务移入活跃任务列表
        List<DelayedTask> pending = pendingDelayedTasks.remove(uuid);
        // Staged tasks join the active list and are decremented in this same tick.
        if (pending != null) {
            playerDelayedTasks.computeIfAbsent(uuid, k -> new ArrayList<>()).addAll(pending);
        }

        List<DelayedTask> tasks = playerDelayedTasks.get(uuid);
        if (tasks != null && !tasks.isEmpty()) {
            List<DelayedTask> toRemove = new ArrayList<>();
            for (DelayedTask task : tasks) {
                task.remainingTicks--;
                if (task.remainingTicks <= 0) {
                    // A failing task is logged and still removed, so it is never retried.
                    try {
                        task.task.run();
                    } catch (Exception e) {
                        CommonClass.LOGGER.error("Error executing delayed task", e);
                    }
                    toRemove.add(task);
                }
            }
            // Removal waits until the loop ends, because removing during the for-each would break
            // iteration.
            tasks.removeAll(toRemove);
        }

        // 处理无实体：每400 tick移除1层
        int intangibleLevel = getPower(uuid, "intangible");
        // Removes one stack of intangible each time the counter reaches 400, then starts counting
        // again.
        if (intangibleLevel > 0) {
            int timer = intangibleTimer.getOrDefault(uuid, 0) + 1;
            if (timer >= 400) { // 20秒
                timer = 0;
                addPower(player, "intangible", -1);
            }
            intangibleTimer.put(uuid, timer);
        }

        // 处理能力类计时 (例如 flanking_target_UUID)
        Map<String, Integer> timers = powerTimers.computeIfAbsent(uuid, k -> new HashMap<>());
        // For a player with no powers this is a throwaway map, so nothing is stored.
        Map<String, Integer> powers = playerPowers.getOrDefault(uuid, new HashMap<>());
        
        List<String> toRemove = new ArrayList<>();
        // Expired keys are collected first and removed after the loop, since changing the key set
        // while iterating it would throw.
        for (String key : powers.keySet()) {
            if (key.startsWith("flanking_target_")) {
                int timer = timers.getOrDefault(key, 0) + 1;
                if (timer >= 400) { // 20秒
                    toRemove.add(key);
                    timers.remove(key);
                } else {
                    timers.put(key, timer);
                }
            }
        }
        for (String key : toRemove) {
            powers.remove(key);
        }

        // 处理焦点值每20秒向0回归1点
        int timer = focusRegenTimer.getOrDefault(uuid, 0) + 1;
        // Once every 400 ticks, focus moves one step toward 0: 3 becomes 2 and -2 becomes -1. At 0
        // it stays.
        if (timer >= 400) { // 400 ticks = 20秒
            timer = 0;
            int f = getFocus(uuid);
            if (f != 0) {
                // setFocus also sends the status packet, so each decay step reaches the client.
                setFocus(player, f - Integer.signum(f));
            }
        }
        focusRegenTimer.put(uuid, timer);
    }
    
    /**
     * 完全重置所有状态
     */
    public static void resetAll(class_3222 player) {
        // Restores focus, orb slots, orbs and energy to their starting values, removes the three
        // visible power effects, and drops most per-player maps. Exhausted cards are restored,
        // then syncAll pushes the new state. Turn count is set to 0 rather than removed.
        UUID uuid = player.method_5667();

        playerFocus.put(uuid, 0);
        playerMaxOrbSlots.put(uuid, INITIAL_ORB_SLOTS);

        // Orbs and energy are reset before powers are dropped.
        OrbManager.clearOrbs(player);
        EnergyManager.setEnergy(uuid, EnergyManager.INITIAL_ENERGY);

        // 清除身体上的相关药水效果
        player.method_6016(ModEffects.INTANGIBLE.get());
        player.method_6016(ModEffects.THORNS.get());
        player.method_6016(ModEffects.PLATED_ARMOR.get());

        playerPowers.remove(uuid);
        nextTurnEffects.remove(uuid);
        lightningOrbHistory.remove(uuid);
        playerStars.remove(uuid);
        starsGainedThisTurn.remove(uuid);
        cardsPlayedThisTurn.remove(uuid);
        cardsPlayedThisCombat.remove(uuid);
        totalEnergySpentThisTurn.remove(uuid);
        nextPowerFree.remove(uuid);
        nextAttackFree.remove(uuid);
        nextSkillFree.remove(uuid);
        tempFocus.remove(uuid);
        playerVigor.remove(uuid);
        playerPlatedArmor.remove(uuid);
        ostyHealth.remove(uuid);
        ostyMaxHealth.remove(uuid);
        ostyAlive.remove(uuid);
        damageReceivedThisCombat.remove(uuid);
        firstBlockThisTurn.remove(uuid);
        playerDelayedTasks.remove(uuid);
        pendingDelayedTasks.remove(uuid);
        delayedOrbs.remove(uuid);
        exhaustedCount.remove(uuid);
        exhaustedThisTurn.remove(uuid);

        turnCounts.put(uuid, 0);
        battleTriggered.remove(uuid);
        energyLeftover.remove(uuid);
        healthAtTurnStart.remove(uuid);
        lostHealthLastTurnMap.remove(uuid);
        totalOrbsGenerated.remove(uuid);
        retainHandThisTurn.remove(uuid);

        // 战斗结束消耗牌还原
        HandManager.restoreExhaustedCards(player);

        // One final sync after all maps are cleared, so the client sees the reset values.
        syncAll(player);
    }

    /**
     * 同步所有状态
     */
    public static void syncAll(class_3222 player) {
        // Sends energy, then orbs, then focus, slots, powers, stars and summon health, all read
        // from current state.
        UUID uuid = player.method_5667();
        ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
        OrbManager.syncOrbs(player);
        ModNetworking.sendStatusSync(player, getFocus(uuid), getMaxOrbSlots(uuid), getPowers(uuid), getStars(uuid), getOstyHealth(uuid), getOstyMaxHealth(uuid));
    }
}
