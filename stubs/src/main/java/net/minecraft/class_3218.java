// Stand-in for Minecraft 1.20.1 (ServerWorld / ServerLevel): not the real game; only what the mod calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.UUID;

public class class_3218 extends class_1937 {
    // Host-only: made by MinecraftServer.
    public class_3218(MinecraftServer server) {
        super(server, false);
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entities) if (e.method_5667().equals(uuid)) return e;
        return null;
    }
}
