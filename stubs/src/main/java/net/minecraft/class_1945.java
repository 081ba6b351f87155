// Stand-in for Minecraft 1.20.1 (ModifiableWorld / LevelWriter): not the real game; only what the mod calls.
package net.minecraft;

public interface class_1945 {
    boolean method_8649(class_1297 entity);
}
