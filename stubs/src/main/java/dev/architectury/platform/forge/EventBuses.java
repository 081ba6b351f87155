// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.platform.forge;

import java.util.HashMap;
import java.util.Map;
import net.minecraftforge.eventbus.api.IEventBus;

public final class EventBuses {
    private static final Map<String, IEventBus> BUSES = new HashMap<>();

    public static void registerModEventBus(String modId, IEventBus bus) {
        BUSES.put(modId, bus);
    }

    /** Host side: the bus a mod registered. */
    public static IEventBus getModEventBus(String modId) {
        // Null for an unregistered id; Architectury's version returns an Optional.
        return BUSES.get(modId);
    }
}
