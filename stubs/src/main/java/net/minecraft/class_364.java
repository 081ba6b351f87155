// Stand-in for Minecraft 1.20.1 (GuiEventListener / Element): not the real game; only what the mod calls.
package net.minecraft;

public interface class_364 {
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
