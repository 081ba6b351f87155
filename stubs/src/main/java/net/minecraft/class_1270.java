// Stand-in for Minecraft 1.20.1 (MenuConstructor / ScreenHandlerFactory): not the real game; only what the mod calls.
package net.minecraft;

@FunctionalInterface
public interface class_1270 {
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
