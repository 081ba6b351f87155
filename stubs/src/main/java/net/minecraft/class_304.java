// Stand-in for Minecraft 1.20.1 (KeyMapping / KeyBinding): not the real game; only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
    // Every mapping made, and the key-code lookup that key presses go through: filled when a mapping is made, rebuilt only by method_1426.
    private static final List<class_304> ALL = new ArrayList<>();
    private static final Map<Integer, class_304> BY_CODE = new HashMap<>();
    private final String name;
    private final String category;
    private class_3675.class_306 boundKey;
    private int presses;

    public class_304(String name, class_3675.class_307 type, int code, String category) {
        this.name = name;
        this.category = category;
        this.boundKey = type.method_1447(code);
        ALL.add(this);
        BY_CODE.put(code, this);
    }

    public static void method_1426() {
        BY_CODE.clear();
        for (class_304 mapping : ALL) BY_CODE.put(mapping.boundKey.code, mapping);
    }

    public void method_1422(class_3675.class_306 key) {
        this.boundKey = key;
    }

    public String method_1428() {
        return boundKey.name;
    }

    // True once per queued press; each call consumes one.
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    void queuePress() {
        presses++;
    }

    // Host-only: the mapping's name (its translation key) and the mapping a raw key code reaches.
    public String name() {
        return name;
    }

    public static class_304 byCode(int code) {
        return BY_CODE.get(code);
    }

    @Override
    public String toString() {
        return name + " (" + category + ", " + boundKey.name + ")";
    }
}
