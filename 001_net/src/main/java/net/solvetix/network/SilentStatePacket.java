/*
 * Client-to-server message with no payload. Receiving it queues StatusManager.resetAll for the
 * sending player. ModNetworking.sendSilentState is the sender, and register installs the C2S
 * receiver.
 */
package net.solvetix.network;

import dev.architectury.networking.NetworkManager;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.solvetix.StatusManager;

public class SilentStatePacket {
    public static final class_2960 ID = new class_2960("solvetix", "silent_state");
    
    public SilentStatePacket() {
    }
    
    /**
     * Reads nothing, which matches the empty buffer encode leaves behind.
     */
    public SilentStatePacket(class_2540 buf) {
    }
    
    public void encode(class_2540 buf) {
    }
    
    public void apply(Supplier<NetworkManager.PacketContext> context) {
        NetworkManager.PacketContext packetContext = context.get();
        packetContext.queue(() -> {
            class_3222 player = (class_3222) packetContext.getPlayer();
            StatusManager.resetAll(player);
        });
    }
    
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, ID, (buf, context) -> {
            new SilentStatePacket(buf).apply(() -> context);
        });
    }
}
