/*
 * Server-to-client message carrying the player's hand as a list of class_1799 stacks, which the
 * client passes to HandClientData.setHand. On the wire it is an int count followed by that many
 * stacks. ModNetworking.sendHandSync encodes it, and register decodes and applies it.
 */
package net.solvetix.network;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.solvetix.client.HandClientData;

public class HandSyncPacket {
    public static final class_2960 ID = new class_2960("solvetix", "hand_sync");
    
    private final List<class_1799> hand;
    
    public HandSyncPacket(List<class_1799> hand) {
        this.hand = hand;
    }
    
    public HandSyncPacket(class_2540 buf) {
        // The count comes first and also pre-sizes the list; a count of 0 yields an empty hand.
        int size = buf.readInt();
        this.hand = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            hand.add(buf.method_10819());
        }
    }
    
    /**
     * Mirrors the decoding constructor: it writes the count, then each stack with method_10793,
     * and method_10819 reads them back in the same order.
     */
    public void encode(class_2540 buf) {
        buf.writeInt(hand.size());
        for (class_1799 stack : hand) {
            buf.method_10793(stack);
        }
    }
    
    public void apply(Supplier<NetworkManager.PacketContext> context) {
        NetworkManager.PacketContext packetContext = context.get();
        packetContext.queue(() -> {
            // The decoded list object itself is passed on.
            HandClientData.setHand(hand);
        });
    }
    
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, ID, (buf, context) -> {
            new HandSyncPacket(buf).apply(() -> context);
        });
    }
}
