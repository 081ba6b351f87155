// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.registry.menu;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_437;

/** Closes the open menu and opens the new server menu, then the client copy of it with the screen registered for its type. */
public final class MenuRegistry {
    private static final Map<class_3917<?>, ScreenFactory<?, ?>> SCREENS = new HashMap<>();
    private static int nextSyncId;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openMenu(class_3222 player, class_3908 provider) {
        if (player.field_7512 != player.inventoryMenu) player.field_7512.method_7595(player); // the open menu closes first
        // Ids count up without end here; the game's counter wraps, running 1 to 100.
        int syncId = ++nextSyncId;
        class_1703 menu = provider.createMenu(syncId, player.method_31548(), player);
        player.field_7512 = menu;
        class_310 client = class_310.method_1551();
        ScreenFactory factory = SCREENS.get(menu.type);
        if (client.field_1724 == null || factory == null) return;
        class_1703 copy = menu.type.factory.create(syncId, client.field_1724.method_31548());
        menu.clientCopy = copy;
        menu.method_7623();
        client.method_1507((class_437) factory.create(copy, client.field_1724.method_31548(), provider.method_5476()));
    }

    public static <H extends class_1703, S extends class_437> void registerScreenFactory(class_3917<? extends H> type, ScreenFactory<H, S> factory) {
        SCREENS.put(type, factory);
    }

    @FunctionalInterface
    public interface ScreenFactory<H extends class_1703, S extends class_437> {
        S create(H containerMenu, class_1661 inventory, class_2561 component);
    }
}
