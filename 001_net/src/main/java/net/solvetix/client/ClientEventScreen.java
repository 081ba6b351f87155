/*
 * Shows event packet data on the client: refreshes an EventScreen that is already open, otherwise
 * opens a new one, and does nothing while mc.field_1724 is null.
 */
package net.solvetix.client;

import net.minecraft.class_310;
import net.solvetix.client.gui.EventScreen;
import net.solvetix.network.EventOpenPacket;

public class ClientEventScreen {
    public static void open(EventOpenPacket data) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        if (mc.field_1755 instanceof EventScreen screen) {
            screen.updateData(data); // 刷新数据
        } else {
            mc.method_1507(new EventScreen(data));
        }
    }
}
