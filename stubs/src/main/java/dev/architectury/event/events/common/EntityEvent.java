// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public interface EntityEvent {
    /** Fired at the start of every class_1309.method_5643; an interrupting result cancels the hit. */
    Event<LivingHurt> LIVING_HURT = Event.of(LivingHurt.class);
    Event<LivingDeath> LIVING_DEATH = Event.of(LivingDeath.class);

    interface LivingHurt {
        EventResult hurt(class_1309 entity, class_1282 source, float amount);
    }

    interface LivingDeath {
        EventResult die(class_1309 entity, class_1282 source);
    }
}
