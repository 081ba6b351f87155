// Stand-in for Minecraft 1.20.1 (ItemEntity): not the real game; only what the mod calls.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world, 0.25f, 0.25f);
        this.stack = stack;
        method_5808(x, y, z, 0f, 0f);
    }

    // Host-only: the item stack it carries.
    public class_1799 stack() {
        return stack;
    }
}
