// Stand-in for Minecraft 1.20.1 (WorldView / LevelReader): not the real game; only what the mod calls.
package net.minecraft;

public interface class_4538 {
    boolean method_8608();
}
