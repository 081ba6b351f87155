// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;
import net.minecraft.class_310;

public interface ClientRawInputEvent {
    Event<KeyPressed> KEY_PRESSED = Event.of(KeyPressed.class);

    interface KeyPressed {
        EventResult keyPressed(class_310 client, int keyCode, int scanCode, int action, int modifiers);
    }
}
