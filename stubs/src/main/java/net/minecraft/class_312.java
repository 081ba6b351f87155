// Stand-in for Minecraft 1.20.1 (MouseHandler / Mouse): not the real game; only what the mod calls.
package net.minecraft;

public class class_312 {
    // Raw cursor position in window pixels; there is no real cursor, so it starts at (0, 0) and only the host moves it.
    private double x;
    private double y;

    // Host-only: moves the cursor to these window pixels.
    public void moveTo(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }
}
