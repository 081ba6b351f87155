// Stand-in for Minecraft 1.20.1 (PoseStack / MatrixStack): not the real game; only what the mod calls.
package net.minecraft;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;

// 2-D only: translate/scale in x and y; z (draw order) is ignored, later draws simply paint over earlier ones.
public class class_4587 {
    private final Deque<AffineTransform> stack = new ArrayDeque<>();

    class_4587() {
        stack.push(new AffineTransform());
    }

    public void method_22903() {
        stack.push(new AffineTransform(stack.peek()));
    }

    public void method_22909() {
        // Popping the base entry throws here; the game does not check.
        if (stack.size() == 1) throw new IllegalStateException("pose stack pop without push");
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().translate(x, y);
    }

    public void method_22905(float x, float y, float z) {
        stack.peek().scale(x, y);
    }

    AffineTransform current() {
        return stack.peek();
    }

    boolean balanced() {
        return stack.size() == 1;
    }
}
