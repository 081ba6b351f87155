// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.class_310;

public interface ClientTickEvent<T> {
    Event<Client> CLIENT_POST = Event.of(Client.class);

    void tick(T instance);

    interface Client extends ClientTickEvent<class_310> {
    }
}
