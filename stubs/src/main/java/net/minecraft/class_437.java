// Stand-in for Minecraft 1.20.1 (Screen): not the real game; only what the mod calls.
package net.minecraft;

import dev.architectury.event.events.client.ClientTooltipEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068, class_364 {
    private static boolean shift;
    private static final class_1836 TOOLTIP_FLAG = new class_1836() {
    };

    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    final class_2561 title;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    // Host-only: the screen's title.
    public class_2561 title() {
        return title;
    }

    // Called by class_310.method_1507 with the scaled window size.
    void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public boolean method_25421() {
        return true;
    }

    /**
     * A flat fill; the game shades a gradient in a world and draws a dirt texture outside one.
     */
    public void method_25420(class_332 graphics) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) {
            if (child instanceof class_4068 d) d.method_25394(graphics, mouseX, mouseY, delta);
        }
    }

    // Escape closes the screen.
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape closes even when method_25421 returns false; the game checks it first.
        if (keyCode == 256) {
            if (field_22787 != null) field_22787.method_1507(null);
            return true;
        }
        return false;
    }

    protected <T extends class_364> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    protected void method_37067() {
        children.clear();
    }

    public static boolean method_25442() {
        return shift;
    }

    // Host-only: whether Shift is held.
    public static void setShift(boolean down) {
        shift = down;
    }

    // Host-only: a left click at a point (scaled GUI coordinates); presses the visible, active button under it.
    public boolean click(double x, double y) {
        for (class_364 child : new ArrayList<>(children)) {
            if (child instanceof class_4185 b && b.field_22763 && b.contains(x, y)) {
                b.press();
                return true;
            }
        }
        return false;
    }

    // Host-only: the buttons currently on the screen, in the order added.
    public List<class_4185> buttons() {
        List<class_4185> list = new ArrayList<>();
        for (class_364 child : children) {
            if (child instanceof class_4185 b) list.add(b);
        }
        return list;
    }

    // Host-only: an item's tooltip: hover name, the item's own lines, then ClientTooltipEvent.ITEM listeners.
    public static List<class_2561> tooltipOf(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        if (stack.method_7960()) return lines;
        lines.add(stack.method_7964());
        class_746 player = class_310.method_1551().field_1724;
        stack.method_7909().method_7851(stack, player == null ? null : player.method_37908(), lines, TOOLTIP_FLAG);
        ClientTooltipEvent.ITEM.invoker().append(stack, lines, TOOLTIP_FLAG);
        return lines;
    }
}
