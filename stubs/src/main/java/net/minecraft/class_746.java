// Stand-in for Minecraft 1.20.1 (ClientPlayerEntity / LocalPlayer): not the real game; only what the mod calls.
package net.minecraft;

import java.util.Map;

public class class_746 extends class_1657 {
    public final class_3222 connection; // host-only: the server player this client player stands for

    // Host-only: a separate entity in its own client level, with the server player's UUID.
    public class_746(class_3222 connection) {
        super(new class_1937(null, true) {});
        this.connection = connection;
        this.uuid = connection.method_5667();
        world.method_8649(this);
        syncFrom(connection);
    }

    // Host-only: copy what the server would sync to the client.
    public void syncFrom(class_3222 p) {
        maxHealth.method_6192(p.method_5996(class_5134.field_23716).method_6201());
        health = p.method_6032();
        dead = p.dead;
        sleeping = p.sleeping;
        class_1661 from = p.method_31548();
        for (int i = 0; i < from.method_5439(); i++) inventory.method_5447(i, from.method_5438(i).method_7972());
        inventory.field_7545 = from.field_7545;
        effects.clear();
        for (Map.Entry<class_1291, class_1293> e : p.effects.entrySet()) {
            class_1293 s = e.getValue();
            effects.put(e.getKey(), new class_1293(s.method_5579(), s.method_5584(), s.method_5578()));
        }
        method_5808(p.x, p.y, p.z, p.yaw, p.pitch);
    }
}
