// Stand-in for Minecraft 1.20.1 (Renderable / Drawable): not the real game; only what the mod calls.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 graphics, int mouseX, int mouseY, float delta);
}
