/*
 * Client-to-server message with a single int, the index of the card to play. The server passes it,
 * together with the sending player, to HandManager.playCard. register installs the C2S receiver,
 * and ModNetworking.sendPlayCard builds the outgoing side.
 */
package net.solvetix.network;

import dev.architectury.networking.NetworkManager;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.solvetix.HandManager;

public class PlayCardPacket {
    public static final class_2960 ID = new class_2960("solvetix", "play_card");

    private final int index;

    public PlayCardPacket(int index) {
        this.index = index;
    }
    
    public PlayCardPacket(class_2540 buf) {
        this.index = buf.readInt();
    }
    
    public void encode(class_2540 buf) {
        buf.writeInt(index);
    }

    public void apply(Supplier<NetworkManager.PacketContext> context) {
        NetworkManager.PacketContext packetContext = context.get();
        packetContext.queue(() -> {
            // Only runs for a class_3222 player; for any other player the index is dropped.
            if (packetContext.getPlayer() instanceof class_3222 player) {
                HandManager.playCard(player, index);
            }
        });
    }
    
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, ID, (buf, context) -> {
            new PlayCardPacket(buf).apply(() -> context);
        });
    }
}
