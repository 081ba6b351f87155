// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.class_1657;

/** The players are typed class_1657 here (not class_3222) so that the mod's pattern matching compiles on Java 17. */
public interface PlayerEvent {
    Event<PlayerJoin> PLAYER_JOIN = Event.of(PlayerJoin.class);
    Event<PlayerRespawn> PLAYER_RESPAWN = Event.of(PlayerRespawn.class);

    interface PlayerJoin {
        void join(class_1657 player);
    }

    interface PlayerRespawn {
        void respawn(class_1657 newPlayer, boolean conqueredEnd);
    }
}
