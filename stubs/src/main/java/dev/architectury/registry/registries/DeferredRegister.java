// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/** Collects suppliers; register() creates each object once and puts it into the registry of the key as modId:id. */
public class DeferredRegister<T> implements Iterable<RegistrySupplier<T>> {
    private final String modId;
    private final class_5321<class_2378<T>> key;
    private final List<Entry<T>> entries = new ArrayList<>();

    private DeferredRegister(String modId, class_5321<class_2378<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        Entry<T> entry = new Entry<>(new class_2960(modId, id), supplier);
        entries.add(entry);
        return (RegistrySupplier<R>) entry;
    }

    public void register() {
        class_2378<T> registry = class_7923.byKey(key);
        for (Entry<T> entry : entries) registry.register(entry.id, entry.get());
    }

    @Override
    public Iterator<RegistrySupplier<T>> iterator() {
        return new ArrayList<RegistrySupplier<T>>(entries).iterator();
    }

    private static final class Entry<T> implements RegistrySupplier<T> {
        private final class_2960 id;
        private final Supplier<? extends T> supplier;
        private T value;

        Entry(class_2960 id, Supplier<? extends T> supplier) {
            this.id = id;
            this.supplier = supplier;
        }

        @Override
        public T get() {
            // Builds the object on the first call, even before register() has run, and keeps it;
            // the real library's supplier instead reads the object from the registry once it is
            // registered.
            if (value == null) value = supplier.get();
            return value;
        }
    }
}
