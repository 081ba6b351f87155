// Stand-in for Minecraft 1.20.1 (Registries / BuiltInRegistries): not the real game; only what the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_7923 {
    // one registry per registry key id
    private static final Map<class_2960, class_2378<?>> BY_KEY = new HashMap<>();

    public static final class_7922<class_1792> field_41178 = create(class_7924.field_41197, new class_2960("minecraft", "air"));

    static {
        Object air = class_1802.field_8162; // registers the vanilla items (AIR is the default)
        Object poison = class_1294.field_5899; // registers the vanilla effects
    }

    private static <T> class_7922<T> create(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
        Reg<T> reg = new Reg<>(defaultId);
        BY_KEY.put(key.value, reg);
        return reg;
    }

    // host-only: the registry for a key (created on first use)
    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> byKey(class_5321<? extends class_2378<T>> key) {
        return (class_2378<T>) BY_KEY.computeIfAbsent(key.value, k -> new Reg<T>(null));
    }

    private static final class Reg<T> implements class_7922<T> {
        private final Map<class_2960, T> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new IdentityHashMap<>();
        private final class_2960 defaultId; // null: not defaulted

        Reg(class_2960 defaultId) {
            this.defaultId = defaultId;
        }

        @Override
        public class_2960 method_10221(T value) {
            class_2960 id = ids.get(value);
            return id != null ? id : defaultId;
        }

        @Override
        public T method_10223(class_2960 id) {
            T value = id == null ? null : byId.get(id);
            return value != null || defaultId == null ? value : byId.get(defaultId);
        }

        /**
         * This registry is never frozen, so registering works at any time; the game's registries
         * throw once they are frozen.
         */
        @Override
        public void register(class_2960 id, T value) {
            if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id);
            if (ids.containsKey(value)) throw new IllegalStateException("Value already registered as " + ids.get(value));
            byId.put(id, value);
            ids.put(value, id);
        }

        @Override
        public Iterator<T> iterator() {
            return java.util.Collections.unmodifiableCollection(byId.values()).iterator();
        }
    }
}
