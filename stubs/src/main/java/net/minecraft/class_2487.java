// Stand-in for Minecraft 1.20.1 (NbtCompound / CompoundTag): not the real game; only what the mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class class_2487 implements class_2520 {
    final Map<String, class_2520> map = new LinkedHashMap<>();

    public class_2487() {
    }

    boolean isEmpty() {
        return map.isEmpty();
    }

    private int numeric(String key) {
        return map.get(key) instanceof class_2514 n ? n.value.intValue() : 0;
    }

    public boolean method_10545(String key) {
        return map.containsKey(key);
    }

    // contains(key, type): 99 matches any number
    public boolean method_10573(String key, int type) {
        class_2520 e = map.get(key);
        if (e == null) return false;
        return e.method_10711() == type || (type == 99 && e instanceof class_2514);
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return map.put(key, element);
    }

    public void method_10551(String key) {
        map.remove(key);
    }

    public void method_10567(String key, byte value) {
        map.put(key, new class_2481(value));
    }

    public void method_10556(String key, boolean value) {
        map.put(key, new class_2481((byte) (value ? 1 : 0)));
    }

    public void method_10569(String key, int value) {
        map.put(key, new class_2497(value));
    }

    public void method_10582(String key, String value) {
        map.put(key, new class_2519(value));
    }

    public byte method_10571(String key) {
        return (byte) numeric(key);
    }

    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    public int method_10550(String key) {
        return numeric(key);
    }

    public String method_10558(String key) {
        return map.get(key) instanceof class_2519 s ? s.value : "";
    }

    // getCompound: stored compound or a new unattached one
    public class_2487 method_10562(String key) {
        return map.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    // getList: the stored list if empty or of that element type, else a new empty list
    public class_2499 method_10554(String key, int type) {
        if (map.get(key) instanceof class_2499 l && (l.isEmpty() || l.elementType() == type)) return l;
        return new class_2499();
    }

    @Override
    public byte method_10711() {
        return 10;
    }

    @Override
    public class_2520 method_10707() {
        return method_10553();
    }

    // copy: deep copy
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        map.forEach((k, v) -> copy.map.put(k, v.method_10707()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.map.equals(map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        // Keys are never quoted here, unlike the game, which quotes keys with characters outside
        // letters, digits and ._+-.
        map.forEach((k, v) -> j.add(k + ":" + v));
        return j.toString();
    }
}
