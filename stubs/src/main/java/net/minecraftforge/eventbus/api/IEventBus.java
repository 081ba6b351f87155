// Stand-in for Minecraft Forge 1.20.1: not the real loader; only what the mod calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Host side: hands the event to every listener (the stand-in does not check the listener's event type). */
    void post(Event event);
}
