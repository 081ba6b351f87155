/*
 * Keeps poison stacks per entity UUID in static maps shared by every player, and turns them into
 * damage. tick and onTurnEnd scan the caller's box grown by 32.0. Both skip any entity that is
 * neither a class_1588 nor a player other than the caller. tick fires a hit every 400th call for
 * each poisoned entity and leaves the stack count alone. onTurnEnd hits every matching entity and
 * then lowers its stacks by one. Each settlement hits 1 + the player's "accelerant" power times,
 * and all state lasts until reset().
 */
package net.solvetix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_3222;

public class PoisonManager {
    private static final Map<UUID, Integer> entityPoison = new HashMap<>();
    private static final Map<UUID, Integer> poisonTimer = new HashMap<>();

    public static void addPoison(class_1309 target, int amount) {
        if (target == null) return;
        UUID id = target.method_5667();
        // A missing entry counts as 0. A negative amount subtracts, and nothing clamps the result.
        entityPoison.put(id, entityPoison.getOrDefault(id, 0) + amount);
    }

    public static int getPoison(class_1309 target) {
        if (target == null) return 0;
        return entityPoison.getOrDefault(target.method_5667(), 0);
    }

    public static void setPoison(class_1309 target, int amount) {
        if (target == null) return;
        // Zero or less removes the entry, so getPoison falls back to 0.
        if (amount <= 0) {
            entityPoison.remove(target.method_5667());
        } else {
            entityPoison.put(target.method_5667(), amount);
        }
    }

    public static void tick(class_3222 player) {
        class_238 box = player.method_5829().method_1014(32.0);
        List<class_1309> entities = player.method_37908().method_18467(class_1309.class, box);
        for (class_1309 entity : entities) {
            if (!(entity instanceof class_1588) && !(entity instanceof class_3222 && entity != player)) continue;
            UUID id = entity.method_5667();
            int poison = entityPoison.getOrDefault(id, 0);
            if (poison <= 0) continue;
            // The counter advances only for entities that hold poison. At 400 it settles without
            // reducing the stacks, then restarts at 0. For example, 3 poison deals 3 damage on
            // every 400th call.
            int timer = poisonTimer.getOrDefault(id, 0) + 1;
            if (timer >= 400) {
                settlePoison(player, entity, false);
                timer = 0;
            }
            poisonTimer.put(id, timer);
        }
    }

    public static void triggerPoisonImmediately(class_3222 player, class_1309 target) {
        settlePoison(player, target, false);
    }

    public static void onTurnEnd(class_3222 player) {
        class_238 box = player.method_5829().method_1014(32.0);
        List<class_1309> entities = player.method_37908().method_18467(class_1309.class, box);
        for (class_1309 entity : entities) {
            if (!(entity instanceof class_1588) && !(entity instanceof class_3222 && entity != player)) continue;
            settlePoison(player, entity, true);
        }
    }

    private static void settlePoison(class_3222 player, class_1309 target, boolean reduce) {
        int poison = getPoison(target);
        if (poison <= 0) return;
        int extraTriggers = StatusManager.getPower(player.method_5667(), "accelerant");
        // For example, an accelerant power of 2 gives 3 hits, each for the full poison amount.
        int totalTriggers = 1 + extraTriggers;
        for (int i = 0; i < totalTriggers; i++) {
            target.field_6008 = 0;
            target.method_5643(player.method_48923().method_48831(), poison);
        }
        // Only the onTurnEnd path decays poison. A value of 5 drops to 4, and a value of 1 drops
        // to 0, which removes the entry through setPoison.
        if (reduce) {
            setPoison(target, poison - 1);
        }
    }

    public static void reset() {
        entityPoison.clear();
        poisonTimer.clear();
    }
}
