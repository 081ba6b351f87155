/*
 * Server-to-client message holding a snapshot of status values, each of which apply writes into
 * ClientStatusData. The snapshot covers focus, max orb slots, a map of power ids to levels, stars,
 * and the osty health pair. On the wire it is focus, maxOrbSlots, a power count, that many
 * string-id and int-level pairs, then stars, ostyHealth and ostyMaxHealth. Encoding and decoding
 * are strictly positional, so both sides must keep this exact sequence.
 */
package net.solvetix.network;

import dev.architectury.networking.NetworkManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.solvetix.client.ClientStatusData;

public class StatusSyncPacket {
    public static final class_2960 ID = new class_2960("solvetix", "status_sync");
    
    private final int focus;
    private final int maxOrbSlots;
    private final Map<String, Integer> powers;
    private final int stars;
    private final int ostyHealth;
    private final int ostyMaxHealth;
    
    /**
     * Arguments are positional, so callers such as ModNetworking.sendStatusSync must pass them in
     * this order.
     */
    public StatusSyncPacket(int focus, int maxOrbSlots, Map<String, Integer> powers, int stars, int ostyHealth, int ostyMaxHealth) {
        this.focus = focus;
        this.maxOrbSlots = maxOrbSlots;
        this.powers = powers;
        this.stars = stars;
        this.ostyHealth = ostyHealth;
        this.ostyMaxHealth = ostyMaxHealth;
    }
    
    /**
     * A single read out of order would shift every value read after it.
     */
    public StatusSyncPacket(class_2540 buf) {
        this.focus = buf.readInt();
        this.maxOrbSlots = buf.readInt();
        // Power entries land in a HashMap, so their wire order is not kept, and an id that repeats
        // keeps the last level read.
        this.powers = new HashMap<>();
        int size = buf.readInt();
        // Example: a map holding one power with level 2 arrives as count 1, then that id's string,
        // then int 2.
        for (int i = 0; i < size; i++) {
            powers.put(buf.method_19772(), buf.readInt());
        }
        this.stars = buf.readInt();
        this.ostyHealth = buf.readInt();
        this.ostyMaxHealth = buf.readInt();
    }
    
    public void encode(class_2540 buf) {
        buf.writeInt(focus);
        buf.writeInt(maxOrbSlots);
        buf.writeInt(powers.size());
        // Entries go out in the map's iteration order. The count written just before matches the
        // number of pairs because both come from the same map.
        powers.forEach((id, level) -> {
            buf.method_10814(id);
            buf.writeInt(level);
        });
        buf.writeInt(stars);
        buf.writeInt(ostyHealth);
        buf.writeInt(ostyMaxHealth);
    }
    
    public void apply(Supplier<NetworkManager.PacketContext> context) {
        NetworkManager.PacketContext packetContext = context.get();
        // All six setters run in one queued task, so the client's values change together within
        // that task.
        packetContext.queue(() -> {
            ClientStatusData.setFocus(focus);
            ClientStatusData.setMaxOrbSlots(maxOrbSlots);
            ClientStatusData.setPowers(powers);
            ClientStatusData.setStars(stars);
            ClientStatusData.setOstyHealth(ostyHealth);
            ClientStatusData.setOstyMaxHealth(ostyMaxHealth);
        });
    }
    
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, ID, (buf, context) -> {
            new StatusSyncPacket(buf).apply(() -> context);
        });
    }
}
