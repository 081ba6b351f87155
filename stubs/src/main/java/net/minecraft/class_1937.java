// Stand-in for Minecraft 1.20.1 (World / Level): not the real game; only what the mod calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936 {
    public final boolean field_9236; // isClient
    final List<class_1297> entities = new ArrayList<>();
    private final MinecraftServer server;

    protected class_1937(MinecraftServer server, boolean isClient) {
        this.server = server;
        this.field_9236 = isClient;
    }

    @Override
    public MinecraftServer method_8503() { return server; }

    @Override
    public boolean method_8608() { return field_9236; }

    // Game time: starts at 6000 (noon) and follows the server's tick counter.
    public long method_8510() { return 6000L + (server == null ? 0 : server.method_3780()); }

    /**
     * Day is the first half of each 24000-tick cycle here; the game instead checks sky darkness.
     */
    public boolean method_8530() { return method_8510() % 24000L < 12000L; }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // no sound in the stand-in
    }

    // Host-only: the entities in this level, in the order they were added.
    public List<class_1297> entities() {
        return new ArrayList<>(entities);
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity.removed || entity.world != this || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    @Override
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> true);
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : new ArrayList<>(entities)) {
            if (type.isInstance(e) && e.method_5829().intersects(box)) {
                T t = type.cast(e);
                if (predicate.test(t)) found.add(t);
            }
        }
        return found;
    }
}
