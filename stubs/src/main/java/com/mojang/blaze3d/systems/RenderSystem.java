// Stand-in for Minecraft 1.20.1 (Blaze3D RenderSystem): not the real game; only what the mod calls.
package com.mojang.blaze3d.systems;

import net.minecraft.class_2960;

public final class RenderSystem {
    private RenderSystem() {
    }

    // No renderer: textures are blank placeholders, so binding one does nothing.
    public static void setShaderTexture(int texture, class_2960 id) {
    }
}
