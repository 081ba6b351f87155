// Stand-in for Minecraft 1.20.1 (DefaultedList / NonNullList): not the real game; only what the mod calls.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E defaultValue;

    protected class_2371(List<E> delegate, E defaultValue) {
        this.delegate = delegate;
        this.defaultValue = defaultValue;
    }

    // of(): empty, growable (menu slot lists).
    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(new ArrayList<>(), null);
    }

    // ofSize(size, default): fixed size, filled with the default.
    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        Objects.requireNonNull(defaultValue);
        Object[] values = new Object[size];
        Arrays.fill(values, defaultValue);
        return new class_2371<>(Arrays.asList((E[]) values), defaultValue);
    }

    @Override public E get(int index) { return delegate.get(index); }
    @Override public int size() { return delegate.size(); }
    @Override public E set(int index, E value) { return delegate.set(index, Objects.requireNonNull(value)); }
    @Override public void add(int index, E value) { delegate.add(index, Objects.requireNonNull(value)); }
    @Override public E remove(int index) { return delegate.remove(index); }

    @Override
    public void clear() {
        if (defaultValue == null) delegate.clear();
        else for (int i = 0; i < size(); i++) set(i, defaultValue);
    }
}
