// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public interface ClientTooltipEvent {
    Event<Item> ITEM = Event.of(Item.class);

    interface Item {
        void append(class_1799 stack, List<class_2561> lines, class_1836 flag);
    }
}
