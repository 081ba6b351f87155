/*
 * Server-to-client message carrying the player's OrbInstance list, which the client stores through
 * ClientOrbData.setOrbs. The wire form is an int count, then for each orb its OrbType constant
 * name and an int value. ModNetworking.sendOrbSync encodes it, and register installs the receiver
 * that decodes and applies it.
 */
package net.solvetix.network;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.solvetix.client.ClientOrbData;
import net.solvetix.orb.OrbInstance;
import net.solvetix.orb.OrbType;

public class OrbSyncPacket {
    public static final class_2960 ID = new class_2960("solvetix", "orb_sync");
    
    private final List<OrbInstance> orbs;
    
    public OrbSyncPacket(List<OrbInstance> orbs) {
        this.orbs = orbs;
    }
    
    public OrbSyncPacket(class_2540 buf) {
        int size = buf.readInt();
        this.orbs = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // The string must match an OrbType constant name exactly, as encode writes it with
            // name(); otherwise valueOf throws IllegalArgumentException and no list is built.
            OrbType type = OrbType.valueOf(buf.method_19772());
            int value = buf.readInt();
            orbs.add(new OrbInstance(type, value));
        }
    }
    
    public void encode(class_2540 buf) {
        buf.writeInt(orbs.size());
        for (OrbInstance orb : orbs) {
            // The type is sent by name rather than ordinal, so reordering OrbType constants keeps
            // the meaning, but renaming one changes what decodes.
            buf.method_10814(orb.getType().name());
            buf.writeInt(orb.getValue());
        }
    }
    
    public void apply(Supplier<NetworkManager.PacketContext> context) {
        NetworkManager.PacketContext packetContext = context.get();
        packetContext.queue(() -> {
            ClientOrbData.setOrbs(orbs);
        });
    }
    
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, ID, (buf, context) -> {
            new OrbSyncPacket(buf).apply(() -> context);
        });
    }
}
