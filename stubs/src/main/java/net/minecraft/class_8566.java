// Stand-in for Minecraft 1.20.1 (CraftingContainer / RecipeInputInventory): not the real game; only what the mod calls.
package net.minecraft;

public interface class_8566 extends class_1263 {
}
