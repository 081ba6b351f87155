// Stand-in for Minecraft 1.20.1 (NbtList / ListTag): not the real game; only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2499 extends class_2483<class_2520> {
    private final List<class_2520> list = new ArrayList<>();
    private byte type; // element type id, 0 while empty

    public class_2499() {
    }

    private void check(class_2520 e) {
        if (e.method_10711() == 0) throw new UnsupportedOperationException("Trying to add end tag to list");
        if (type != 0 && e.method_10711() != type)
            throw new UnsupportedOperationException("Trying to add tag of type " + e.method_10711() + " to list of " + type);
    }

    @Override
    public class_2520 get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public class_2520 set(int index, class_2520 e) {
        // Replacing the only element may change the list type here; the game keeps the type and
        // throws.
        if (list.size() == 1 && index == 0) type = 0;
        check(e);
        type = e.method_10711();
        return list.set(index, e);
    }

    @Override
    public void add(int index, class_2520 e) {
        check(e);
        type = e.method_10711();
        list.add(index, e);
    }

    @Override
    public class_2520 remove(int index) {
        class_2520 old = list.remove(index);
        if (list.isEmpty()) type = 0;
        return old;
    }

    // getCompound(index): the element if it is a compound, else a new empty one
    public class_2487 method_10602(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof class_2487 c) return c;
        return new class_2487();
    }

    byte elementType() {
        return type;
    }

    @Override
    public byte method_10711() {
        return 9;
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : list) copy.add(e.method_10707());
        return copy;
    }
}
