// Stand-in for Minecraft 1.20.1 (MenuAccess / ScreenHandlerProvider): not the real game; only what the mod calls.
package net.minecraft;

public interface class_3936<T extends class_1703> {
    T method_17577();
}
