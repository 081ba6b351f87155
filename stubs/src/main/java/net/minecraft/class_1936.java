// Stand-in for Minecraft 1.20.1 (WorldAccess / LevelAccessor): not the real game; only what the mod calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_1924, class_4538, class_1945 {
    MinecraftServer method_8503();
}
