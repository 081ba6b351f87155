// Stand-in for Minecraft 1.20.1 (AbstractWidget / ClickableWidget): not the real game; only what the mod calls.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    final int x;
    final int y;
    final int width;
    final int height;
    class_2561 message;

    class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    // Host-only: the message shown on the widget.
    public class_2561 label() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean contains(double px, double py) {
        return field_22764 && px >= x && py >= y && px < x + width && py < y + height;
    }

    // Plain button look: a grey box (darker when inactive), border, message centred.
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        boolean hovered = field_22763 && contains(mouseX, mouseY);
        graphics.method_25294(x, y, x + width, y + height, hovered ? 0xFFFFFFFF : 0xFF000000);
        graphics.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, field_22763 ? 0xFF6F6F6F : 0xFF2F2F2F);
        class_327 font = class_310.method_1551().field_1772;
        int tx = x + (width - font.method_27525(message)) / 2;
        graphics.method_27535(font, message, tx, y + (height - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }
}
