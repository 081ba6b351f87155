/*
 * Client-to-server message with an empty payload that asks the server to end the sender's turn.
 * register installs the C2S receiver, which builds the packet from the buffer and calls apply.
 * apply queues HandManager.endTurn for the sending player.
 */
package net.solvetix.network;

import dev.architectury.networking.NetworkManager;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.solvetix.HandManager;

public class EndTurnPacket {
    public static final class_2960 ID = new class_2960("solvetix", "end_turn");
    
    public EndTurnPacket() {
    }
    
    /**
     * Reads nothing, which matches encode writing nothing; only the ID carries meaning.
     */
    public EndTurnPacket(class_2540 buf) {
    }
    
    public void encode(class_2540 buf) {
    }
    
    public void apply(Supplier<NetworkManager.PacketContext> context) {
        NetworkManager.PacketContext packetContext = context.get();
        packetContext.queue(() -> {
            // Nothing runs when the context's player is not a class_3222.
            if (packetContext.getPlayer() instanceof class_3222 player) {
                HandManager.endTurn(player);
            }
        });
    }
    
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, ID, (buf, context) -> {
            new EndTurnPacket(buf).apply(() -> context);
        });
    }
}
