// Stand-in for Minecraft 1.20.1 (AbstractContainerScreen / HandledScreen): not the real game; only what the mod calls.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25270;
    protected int field_2776;
    protected int field_2800;
    private final class_2561 playerInventoryTitle = class_2561.method_43471("container.inventory");

    public class_465(T menu, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = menu;
        this.field_25270 = field_2779 - 94;
    }

    @Override
    public T method_17577() {
        return field_2797;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 graphics, float delta, int mouseX, int mouseY);

    // Titles in dark grey, relative to the GUI's top left.
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        graphics.method_51433(field_22793, title.getString(), field_25267, field_25268, 0x404040, false);
        graphics.method_51433(field_22793, playerInventoryTitle.getString(), 8, field_25270, 0x404040, false);
    }

    // Background, widgets, then each enabled slot's stack at (left + slot x, top + slot y), hover highlight, foreground.
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        method_2389(graphics, delta, mouseX, mouseY);
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(field_2776, field_2800, 0);
        int hovered = slotAt(mouseX, mouseY);
        for (int i = 0; i < field_2797.field_7761.size(); i++) {
            class_1735 slot = field_2797.field_7761.get(i);
            if (!slot.method_7682()) continue;
            class_1799 stack = slot.method_7677();
            graphics.method_51427(stack, slot.x, slot.y);
            graphics.method_51431(field_22793, stack, slot.x, slot.y);
            if (i == hovered) {
                graphics.method_25294(slot.x, slot.y, slot.x + 16, slot.y + 16, 0x80FFFFFF);
            }
        }
        // The carried stack is not drawn at the mouse here, unlike the game.
        method_2388(graphics, mouseX, mouseY);
        graphics.method_51448().method_22909();
    }

    // Tooltip of the stack under the mouse, when nothing is carried.
    protected void method_2380(class_332 graphics, int mouseX, int mouseY) {
        int i = slotAt(mouseX, mouseY);
        if (i < 0 || !field_2797.method_34255().method_7960()) return;
        class_1799 stack = field_2797.field_7761.get(i).method_7677();
        if (!stack.method_7960()) graphics.method_51434(field_22793, tooltipOf(stack), mouseX, mouseY);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        method_37432();
    }

    protected void method_37432() {
    }

    // Host-only override: buttons first, else a click on a slot goes to the server menu as a PICKUP click
    // (QUICK_MOVE while Shift is held), then the server menu broadcasts its changes.
    @Override
    public boolean click(double x, double y) {
        if (super.click(x, y)) return true;
        int i = slotAt(x, y);
        if (i < 0) return false;
        class_3222 player = class_310.method_1551().field_1724.connection;
        class_1703 menu = player.field_7512;
        menu.method_7593(i, 0, method_25442() ? class_1713.field_7794 : class_1713.field_7790, player);
        menu.method_7623();
        return true;
    }

    private int slotAt(double x, double y) {
        for (int i = 0; i < field_2797.field_7761.size(); i++) {
            class_1735 slot = field_2797.field_7761.get(i);
            double sx = field_2776 + slot.x;
            double sy = field_2800 + slot.y;
            if (slot.method_7682() && x >= sx - 1 && x < sx + 17 && y >= sy - 1 && y < sy + 17) return i;
        }
        return -1;
    }
}
