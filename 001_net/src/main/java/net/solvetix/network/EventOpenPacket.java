/*
 * A server-to-client packet that describes an event screen: its id, background texture path,
 * description, whether it shows the result phase, whether Continue closes it, and the option
 * labels. encode writes the three strings, the two booleans, the option count as an int, and then
 * each option. The buffer constructor reads in exactly that order, so the two must change
 * together. On receipt the packet is queued and handed whole to ClientEventScreen.open, which can
 * read it through the getters.
 */
package net.solvetix.network;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.solvetix.client.ClientEventScreen;

public class EventOpenPacket {
    public static final class_2960 ID = new class_2960("solvetix", "event_open");
    
    private final String eventId;
    private final String background;
    private final String description;
    private final boolean resultPhase;
    private final boolean closeAfterContinue;
    /**
     * On the sending side this is the list passed in, kept as is. On the receiving side it is a
     * new ArrayList filled from the buffer.
     */
    private final List<String> options;
    
    public EventOpenPacket(String eventId, String background, String description, boolean resultPhase, boolean closeAfterContinue, List<String> options) {
        this.eventId = eventId;
        this.background = background;
        this.description = description;
        this.resultPhase = resultPhase;
        this.closeAfterContinue = closeAfterContinue;
        this.options = options;
    }
    
    public EventOpenPacket(class_2540 buf) {
        this.eventId = buf.method_19772();
        this.background = buf.method_19772();
        this.description = buf.method_19772();
        this.resultPhase = buf.readBoolean();
        this.closeAfterContinue = buf.readBoolean();
        // The count is whatever the sender's options.size() was. Zero gives an empty list and no
        // further string reads.
        int size = buf.readInt();
        this.options = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            options.add(buf.method_19772());
        }
    }
    
    public void encode(class_2540 buf) {
        buf.method_10814(eventId);
        buf.method_10814(background);
        buf.method_10814(description);
        buf.writeBoolean(resultPhase);
        buf.writeBoolean(closeAfterContinue);
        buf.writeInt(options.size());
        for (String option : options) {
            buf.method_10814(option);
        }
    }
    
    public String getBackground() {
        return background;
    }
    
    public String getDescription() {
        return description;
    }
    
    public List<String> getOptions() {
        return options;
    }
    
    public boolean isResultPhase() {
        return resultPhase;
    }
    
    public boolean shouldCloseAfterContinue() {
        return closeAfterContinue;
    }
    
    public void apply(Supplier<NetworkManager.PacketContext> context) {
        NetworkManager.PacketContext packetContext = context.get();
        packetContext.queue(() -> {
            ClientEventScreen.open(this);
        });
    }
    
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, ID, (buf, context) -> {
            new EventOpenPacket(buf).apply(() -> context);
        });
    }
}
