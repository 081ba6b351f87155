// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.networking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/** Loop-back between the one client and the server in this JVM; queued tasks run at once. */
public final class NetworkManager {
    private static final Map<String, NetworkReceiver> RECEIVERS = new HashMap<>();
    private static List<Runnable> held;

    public static void registerReceiver(Side side, class_2960 id, NetworkReceiver receiver) {
        RECEIVERS.put(side + " " + id, receiver);
    }

    public static void sendToPlayer(class_3222 player, class_2960 id, class_2540 buf) {
        class_1657 self = class_310.method_1551().field_1724;
        // Architectury would send it over that player's own connection; this stub drops it.
        if (self != null && !self.method_5667().equals(player.method_5667())) return; // a player with no client in this JVM
        if (held != null) held.add(() -> deliver(Side.S2C, id, buf, class_310.method_1551().field_1724));
        else deliver(Side.S2C, id, buf, class_310.method_1551().field_1724);
    }

    public static void sendToServer(class_2960 id, class_2540 buf) {
        deliver(Side.C2S, id, buf, class_310.method_1551().field_1724.connection);
    }

    // Host-only: runs client code (a button press) as over a real connection: the server's packets sent meanwhile reach
    // the client only after that code has returned, in order.
    public static void answerAfter(Runnable clientCode) {
        if (held != null) {
            clientCode.run();
            return;
        }
        held = new ArrayList<>();
        try {
            clientCode.run();
        } finally {
            List<Runnable> packets = held;
            held = null;
            packets.forEach(Runnable::run);
        }
    }

    private static void deliver(Side side, class_2960 id, class_2540 buf, class_1657 player) {
        NetworkReceiver receiver = RECEIVERS.get(side + " " + id);
        if (receiver == null) throw new IllegalStateException("no " + side + " receiver for " + id);
        receiver.receive(buf, new PacketContext() {
            public class_1657 getPlayer() { return player; }
            public void queue(Runnable runnable) { runnable.run(); }
        });
    }

    public enum Side { S2C, C2S }

    @FunctionalInterface
    public interface NetworkReceiver {
        void receive(class_2540 buf, PacketContext context);
    }

    public interface PacketContext {
        class_1657 getPlayer();

        void queue(Runnable runnable);
    }
}
