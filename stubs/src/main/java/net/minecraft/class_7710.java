// Stand-in for Minecraft 1.20.1 (CraftingBookCategory / CraftingRecipeCategory): not the real game; only what the mod calls.
package net.minecraft;

public enum class_7710 {
    field_40251, // BUILDING
    field_40252, // REDSTONE
    field_40253, // EQUIPMENT
    field_40254  // MISC
}
