// Stand-in for Minecraft 1.20.1 (RecipeSerializer): not the real game; only what the mod calls.
package net.minecraft;

public interface class_1865<T extends class_1860<?>> {
}
