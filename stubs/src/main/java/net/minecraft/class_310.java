// Stand-in for Minecraft 1.20.1 (Minecraft / MinecraftClient): not the real game; only what the mod calls.
package net.minecraft;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientTickEvent;

import java.awt.image.BufferedImage;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public final class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public final class_312 field_1729 = new class_312();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(854, 480, 2);

    private class_310() {
    }

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    // Opens a screen (init with the scaled window size) or, with null, returns to no screen.
    // Leaving a container screen closes its server menu (method_7595) if that menu is still the player's open one.
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        if (old instanceof class_465<?> containerScreen && old != screen && field_1724 != null) {
            class_3222 player = field_1724.connection;
            class_1703 menu = player.field_7512;
            if (menu != null && menu.clientCopy == containerScreen.method_17577()) {
                menu.method_7595(player);
                player.field_7512 = player.inventoryMenu;
            }
        }
        field_1755 = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }

    // Host-only: one client tick: the open screen ticks, then ClientTickEvent.CLIENT_POST.
    public void tick() {
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvent.CLIENT_POST.invoker().tick(this);
    }

    // Host-only: one frame into an image of the window size: the HUD (ClientGuiEvent.RENDER_HUD), then the open screen.
    public BufferedImage render() {
        class_332 graphics = new class_332(window);
        if (!field_1690.field_1842 || field_1755 != null) {
            ClientGuiEvent.RENDER_HUD.invoker().renderHud(graphics, 0f);
        }
        if (field_1755 != null) {
            int mouseX = (int) (field_1729.method_1603() * window.method_4486() / window.method_4480());
            int mouseY = (int) (field_1729.method_1604() * window.method_4502() / window.method_4507());
            field_1755.method_25394(graphics, mouseX, mouseY, 0f);
        }
        if (!graphics.method_51448().balanced()) throw new IllegalStateException("Pose stack not empty");
        return graphics.image();
    }

    // Host-only: queue one press of a key mapping (consumed by its method_1436).
    public void pressKey(class_304 key) {
        key.queuePress();
    }
}
