// Stand-in for Minecraft 1.20.1 (AbstractNbtList / CollectionTag): not the real game; only what the mod calls.
package net.minecraft;

import java.util.AbstractList;

public abstract class class_2483<T extends class_2520> extends AbstractList<T> implements class_2520 {
    // remove(index) under its intermediary name
    public T method_10536(int index) {
        return remove(index);
    }
}
