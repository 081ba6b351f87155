// Stand-in for Minecraft 1.20.1 (LivingEntity): not the real game; only what the mod calls.
package net.minecraft;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    protected final class_1324 maxHealth = new class_1324(class_5134.field_23716, this::clampHealth);
    protected final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    protected float health;
    protected boolean dead;
    public boolean sleeping; // host-only: set by the host to put the entity to bed

    protected class_1309(class_1937 world, float width, float height, double maxHealth) {
        super(world, width, height);
        this.maxHealth.method_6192(maxHealth);
        this.health = (float) maxHealth;
    }

    /**
     * Only max health exists here; other attributes give null, though the game's living entities
     * also carry armour and movement speed.
     */
    public class_1324 method_5996(class_1320 attribute) {
        return attribute == class_5134.field_23716 ? maxHealth : null;
    }

    public float method_6032() { return health; }
    public float method_6063() { return (float) Math.max(1.0, Math.min(1024.0, maxHealth.method_6201())); } // vanilla range 1..1024

    public void method_6033(float h) { health = Math.max(0f, Math.min(h, method_6063())); }

    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }

    private void clampHealth() {
        if (health > method_6063()) health = method_6063();
    }

    public boolean method_29504() { return health <= 0; }

    @Override
    public boolean method_5805() { return !removed && health > 0; }

    @Override
    public boolean method_5863() { return !removed; }

    public int method_6096() { return 0; } // no armour is modelled

    public class_5819 method_6051() { return random; }

    public boolean method_6113() { return sleeping; }

    // Hands: non-players hold nothing; players override with their inventory.
    public class_1799 method_6047() { return class_1799.field_8037; }
    public class_1799 method_6079() { return class_1799.field_8037; }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5810 ? method_6079() : method_6047();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        EventResult r = EntityEvent.LIVING_HURT.invoker().hurt(this, source, amount);
        if (r.isInterrupted()) return false;
        // Here any hit during the cooldown is refused and the cooldown lasts 10 ticks; the game
        // sets 20 and, past 10, still applies the damage above the last hit.
        if (world.field_9236 || removed || method_29504() || field_6008 > 0) return false;
        field_6008 = 10;
        health = Math.max(0f, health - amount);
        if (health <= 0) method_6078(source);
        return true;
    }

    public void method_6078(class_1282 source) {
        if (removed || dead) return;
        EventResult r = EntityEvent.LIVING_DEATH.invoker().die(this, source);
        if (r.isInterrupted() && Boolean.FALSE.equals(r.value())) return;
        dead = true;
        health = 0;
        onDied();
    }

    // Non-players leave the world when they die; players stay (marked dead) until respawn.
    protected void onDied() {
        // Removed at once here; the game leaves a dead mob in the world for 20 ticks of death
        // animation first.
        method_31472();
    }

    // ---- status effects, keyed by effect instance ----
    public boolean method_6092(class_1293 instance) {
        class_1293 old = effects.get(instance.method_5579());
        if (old == null) {
            effects.put(instance.method_5579(), instance);
            return true;
        }
        return old.upgrade(instance);
    }

    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_1291 effect) { return effects.get(effect); }
    public boolean method_6016(class_1291 effect) { return effects.remove(effect) != null; }
    public Collection<class_1293> method_6026() { return effects.values(); }

    @Override
    public void tick() {
        super.tick();
        for (class_1293 e : new ArrayList<>(effects.values())) {
            if (effects.get(e.method_5579()) != e) continue;
            if (e.method_5579() == class_1294.field_5899 && method_5805()) {
                int interval = 25 >> e.method_5578();
                if ((interval <= 0 || e.method_5584() % interval == 0) && health > 1.0f) {
                    method_5643(method_48923().method_48831(), 1.0f); // vanilla poison: 1 magic damage, never below 1 HP
                }
            }
            if (!e.tickDown()) effects.remove(e.method_5579(), e);
        }
    }
}
