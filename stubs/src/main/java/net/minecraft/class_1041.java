// Stand-in for Minecraft 1.20.1 (Window): not the real game; only what the mod calls.
package net.minecraft;

public final class class_1041 {
    private final int width;
    private final int height;
    final int guiScale;

    class_1041(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public int method_4480() {
        return width;
    }

    public int method_4507() {
        return height;
    }

    public int method_4486() {
        return (width + guiScale - 1) / guiScale;
    }

    public int method_4502() {
        return (height + guiScale - 1) / guiScale;
    }

    // There is no GLFW window; the handle is only passed back to the GLFW stand-in.
    public long method_4490() {
        return 1L;
    }
}
