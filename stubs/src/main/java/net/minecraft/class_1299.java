// Stand-in for Minecraft 1.20.1 (EntityType): not the real game; only what the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class class_1299<T extends class_1297> {
    private static final Map<String, class_1299<?>> BY_NAME = new HashMap<>();

    public static final class_1299<class_1646> field_6077 = new class_1299<>("villager", class_1646::new);
    public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning_bolt", class_1538::new);
    public static final class_1299<class_1588> field_6125 = new class_1299<>("silverfish", class_1614::new);
    public static final class_1299<class_1588> field_6134 = new class_1299<>("ravager", class_1584::new);
    private static final class_1299<class_1642> ZOMBIE = new class_1299<>("zombie", class_1642::new);
    private static final class_1299<class_1542> ITEM =
            new class_1299<>("item", w -> new class_1542(w, 0, 0, 0, class_1799.field_8037));

    private final String name;
    private final Function<class_1937, T> factory;

    private class_1299(String name, Function<class_1937, T> factory) {
        this.name = name;
        this.factory = factory;
        BY_NAME.put(name, this);
    }

    // New entity in that world, not yet spawned.
    public T method_5883(class_1937 world) {
        // Never null here; the game returns null for types disabled in that world.
        T entity = factory.apply(world);
        entity.typeName = name;
        return entity;
    }

    // Host-only: type by vanilla path ("zombie", "villager", ...), or null.
    public static class_1299<?> byName(String name) { return BY_NAME.get(name); }
}
