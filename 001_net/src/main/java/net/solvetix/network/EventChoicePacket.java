/*
 * Sends an event choice from client to server as one int. sendChoice builds and sends the buffer.
 * On the server, the receiver decodes it, and apply queues the handling for a class_3222 player,
 * routing CONTINUE to EventManager.handleContinue and any other index to handleChoice.
 */
package net.solvetix.network;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.solvetix.event.EventManager;

public class EventChoicePacket {
    public static final class_2960 ID = new class_2960("solvetix", "event_choice");
    
    /** 结果阶段的“继续”，不是选项 */
    private static final int CONTINUE = -1;

    private final int index;

    public EventChoicePacket(int index) {
        this.index = index;
    }
    
    public EventChoicePacket(class_2540 buf) {
        this.index = buf.readInt();
    }
    
    public void encode(class_2540 buf) {
        buf.writeInt(index);
    }

    public void apply(Supplier<NetworkManager.PacketContext> context) {
        NetworkManager.PacketContext packetContext = context.get();
        packetContext.queue(() -> {
            if (packetContext.getPlayer() instanceof class_3222 player) {
                if (index == CONTINUE) {
                    EventManager.handleContinue(player);
                } else {
                    EventManager.handleChoice(player, index);
                }
            }
        });
    }
    
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, ID, (buf, context) -> {
            new EventChoicePacket(buf).apply(() -> context);
        });
    }
    
    public static void sendChoice(int index) {
        // A fresh unpooled buffer per send, holding only the int that encode writes.
        class_2540 buf = new class_2540(Unpooled.buffer());
        new EventChoicePacket(index).encode(buf);
        NetworkManager.sendToServer(ID, buf);
    }
    
    public static void sendContinue() {
        // Continue travels as index -1, so option indices must stay non-negative to be told apart
        // from it.
        sendChoice(CONTINUE);
    }
}
