// Stand-in for Minecraft 1.20.1 (ServerPlayerEntity / ServerPlayer): not the real game; only what the mod calls.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    // Host-only: made by the host (joining) and by MinecraftServer.respawn.
    public class_3222(class_3218 world, UUID uuid) {
        super(world);
        this.uuid = uuid;
    }

    // Each server tick the open menu syncs its changes to the client copy.
    @Override
    public void tick() {
        super.tick();
        field_7512.method_7623();
    }

    public class_3218 method_51469() { return (class_3218) world; }
}
