// Stand-in for Minecraft 1.20.1 (AbstractNbtNumber / NumericTag): not the real game; only what the mod calls.
package net.minecraft;

import java.util.Objects;

public abstract class class_2514 implements class_2520 {
    final Number value;

    class_2514(Number value) {
        this.value = value;
    }

    @Override
    public class_2520 method_10707() {
        return this; // immutable
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2514 n && n.method_10711() == method_10711() && Objects.equals(n.value, value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
