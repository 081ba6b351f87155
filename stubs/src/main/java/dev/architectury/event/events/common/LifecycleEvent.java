// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public interface LifecycleEvent {
    Event<ServerState> SERVER_STARTING = Event.of(ServerState.class);
    Event<ServerState> SERVER_STOPPING = Event.of(ServerState.class);

    interface InstanceState<T> {
        void stateChanged(T instance);
    }

    interface ServerState extends InstanceState<MinecraftServer> {
    }
}
