/*
 * Relays game events to every relic in the player's current deck, and folds the modifier hooks
 * into one value. A per-tick method detects when combat starts or ends, using EnergyManager's
 * combat flag compared against the previous tick. It also detects relics gained or lost by
 * comparing the current relic ids with a stored snapshot. Every dispatcher rebuilds the relic list
 * from the deck on each call, in the order of the deck's NBT list. State is held in two static
 * maps keyed by player UUID, shared by all players on the server.
 */
package net.solvetix.relic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.solvetix.EnergyManager;
import net.solvetix.StatusManager;

public class RelicManager {
    /**
     * Each player's combat flag as seen on the previous tick. A missing entry counts as not in
     * combat.
     */
    private static final Map<UUID, Boolean> inCombat = new HashMap<>();
    /**
     * The relic ids seen on the previous check. Relics are compared against this list to decide
     * which ones fire onEquip or onUnequip.
     */
    private static final Map<UUID, List<String>> equippedRelics = new HashMap<>();
    
    /**
     * Intended to run once per tick per player. The combat transition is handled first, then
     * onUpdate runs for each relic, then equip and unequip changes are checked.
     */
    public static void tick(class_3222 player) {
        UUID uuid = player.method_5667();
        boolean currentlyInCombat = EnergyManager.isInCombat(uuid);
        boolean wasInCombat = inCombat.getOrDefault(uuid, false);
        
        
        if (currentlyInCombat && !wasInCombat) {
            // onBattleStart marks "battle_start" once it finishes. If it has already run for this
            // fight through the public method, this check stops the hooks from firing a second
            // time.
            if (!StatusManager.hasTriggered(uuid, "battle_start")) {
                onBattleStart(player);
            }
        } else if (!currentlyInCombat && wasInCombat) {
            onBattleEnd(player);
        }
        
        // Stored only after the comparison above, so the next tick sees this tick's value as the
        // previous state.
        inCombat.put(uuid, currentlyInCombat);
        
        List<Relic> activeRelics = Relic.getActiveRelics(player);
        for (Relic relic : activeRelics) {
            relic.onUpdate(player);
        }
        
        checkRelicChanges(player, activeRelics);
    }
    
    /**
     * Seeds the snapshot with the relics already in the deck. Without it the previous list is
     * empty, so the first tick would fire onEquip and send the equipped message for every relic
     * the player already had.
     */
    public static void initEquipped(class_3222 player) {
        List<String> ids = new ArrayList<>();
        for (Relic relic : Relic.getActiveRelics(player)) {
            ids.add(relic.getRelicId());
        }
        equippedRelics.put(player.method_5667(), ids);
    }
    
    /**
     * Diffs the ids by list membership. Ids present now but not before fire onEquip, and ids
     * present before but not now fire onUnequip.
     */
    private static void checkRelicChanges(class_3222 player, List<Relic> activeRelics) {
        UUID uuid = player.method_5667();
        List<String> current = new ArrayList<>();
        for (Relic relic : activeRelics) {
            current.add(relic.getRelicId());
        }
        
        List<String> previous = equippedRelics.getOrDefault(uuid, List.of());
        
        // For each new id, the first active relic with that id gets onEquip and a chat message
        // through method_7353.
        for (String id : current) {
            if (!previous.contains(id)) {
                for (Relic relic : activeRelics) {
                    if (relic.getRelicId().equals(id)) {
                        relic.onEquip(player);
                        
                        player.method_7353(class_2561.method_43469("msg.solvetix.relic_equipped", relic.getDisplayName()), false);
                        break;
                    }
                }
            }
        }
        
        for (String id : previous) {
            if (!current.contains(id)) {
                // A removed relic is no longer in the deck, so it is looked up by id in ModRelics.
                // An id that is not registered there is dropped without any hook being called.
                Relic relic = ModRelics.getRelics().get(id);
                if (relic != null) {
                    relic.onUnequip(player);
                }
            }
        }
        
        // Replaced after both passes, so a relic that is still present fires nothing on the next
        // tick.
        equippedRelics.put(uuid, current);
    }
    
    /**
     * Clears all of the player's triggered markers before running the hooks. "battle_start" is
     * marked only after every relic has run, which keeps tick from starting the battle again while
     * combat continues.
     */
    public static void onBattleStart(class_3222 player) {
        StatusManager.clearTriggered(player.method_5667());
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onBattleStart(player);
        }
        StatusManager.markTriggered(player.method_5667(), "battle_start");
    }
    
    /**
     * Like the other void dispatchers below, this calls the hook on each active relic in deck
     * order and returns nothing.
     */
    public static void onBattleEnd(class_3222 player) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onBattleEnd(player);
        }
    }
    
    public static void onTurnStart(class_3222 player) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onTurnStart(player);
        }
    }
    
    public static void onTurnEnd(class_3222 player) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onTurnEnd(player);
        }
    }
    
    public static void onVictory(class_3222 player) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onVictory(player);
        }
    }
    
    public static void onCardExhausted(class_3222 player, class_1799 card) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onCardExhausted(player, card);
        }
    }
    
    public static void onCardDiscarded(class_3222 player, class_1799 card) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onCardDiscarded(player, card);
        }
    }
    
    public static void onOrbPassiveTriggered(class_3222 player) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onOrbPassiveTriggered(player);
        }
    }
    
    public static void onBlockGained(class_3222 player, float amount) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onBlockGained(player, amount);
        }
    }
    
    public static void onStarsConsumed(class_3222 player, int amount) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onStarsConsumed(player, amount);
        }
    }
    
    public static void onOrbsGenerated(class_3222 player, int count) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onOrbsGenerated(player, count);
        }
    }
    
    public static void onPowerGained(class_3222 player, String power, int amount) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onPowerGained(player, power, amount);
        }
    }
    
    public static void onHandEmpty(class_3222 player) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onHandEmpty(player);
        }
    }
    
    /**
     * Each relic receives the previous relic's result, so order matters. For example, with 3
     * poison, a relic adding 1 gives 4, and a second relic doubling that gives 8. In the reverse
     * order the result is 7.
     */
    public static int modifyPoisonApplied(class_3222 player, int amount) {
        int finalAmount = amount;
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            finalAmount = relic.modifyPoisonApplied(player, finalAmount);
        }
        return finalAmount;
    }
    
    public static float modifyWeakModifier(class_3222 player, float original) {
        float modifier = original;
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            modifier = relic.modifyWeakModifier(player, modifier);
        }
        return modifier;
    }

    public static float modifyVulnerableModifier(class_3222 player, float original) {
        float modifier = original;
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            modifier = relic.modifyVulnerableModifier(player, modifier);
        }
        return modifier;
    }
    
    /**
     * Passes firstTurn unchanged to every relic. Only the amount is carried from one relic to the
     * next.
     */
    public static int modifyDrawCount(class_3222 player, int amount, boolean firstTurn) {
        int finalAmount = amount;
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            finalAmount = relic.modifyDrawCount(player, finalAmount, firstTurn);
        }
        return finalAmount;
    }
    
    public static int modifyCardCost(class_3222 player, class_1799 card, int cost) {
        int finalCost = cost;
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            finalCost = relic.modifyCardCost(player, card, finalCost);
        }
        return finalCost;
    }
    
    /**
     * Stops at the first relic that returns false. With no relics the card is allowed.
     */
    public static boolean canPlayCard(class_3222 player) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            if (!relic.canPlayCard(player)) {
                return false;
            }
        }
        return true;
    }
    
    public static float modifyAttackDamage(class_3222 player, class_1799 card, float amount) {
        float finalAmount = amount;
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            finalAmount = relic.modifyAttackDamage(player, card, finalAmount);
        }
        return finalAmount;
    }
    
    /**
     * Returns true at the first relic that claims the death, so relics later in the deck are not
     * called for it.
     */
    public static boolean onPlayerDeath(class_3222 player, class_1282 source) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            if (relic.onPlayerDeath(player, source)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Folds the X value through every relic in the same way as the other modifiers. With no relics
     * the input comes back unchanged.
     */
    public static int modifyXEffect(class_3222 player, int xValue) {
        int finalX = xValue;
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            finalX = relic.modifyXEffect(player, finalX);
        }
        return finalX;
    }
    
    public static void onCardPlayed(class_3222 player, class_1799 card) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onCardPlayed(player, card);
        }
    }
    
    public static void onDamageReceived(class_3222 player, float amount) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onDamageReceived(player, amount);
        }
    }
    
    public static void onKill(class_3222 player) {
        List<Relic> relics = Relic.getActiveRelics(player);
        for (Relic relic : relics) {
            relic.onKill(player);
        }
    }
}
