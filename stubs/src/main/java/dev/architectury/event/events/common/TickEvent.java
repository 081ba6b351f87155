// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.class_1657;

public interface TickEvent<T> {
    Event<Player> PLAYER_POST = Event.of(Player.class);

    void tick(T instance);

    interface Player extends TickEvent<class_1657> {
    }
}
