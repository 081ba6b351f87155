// Stand-in for Minecraft 1.20.1 (KeyMapping / KeyBinding): not the real game; only what the mod calls.
package net.minecraft;

public class class_304 {
    private final String name;
    private final String category;
    private class_3675.class_306 boundKey;
    private int presses;

    public class_304(String name, class_3675.class_307 type, int code, String category) {
        this.name = name;
        this.category = category;
        this.boundKey = type.method_1447(code);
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

    // Host-only: the mapping's name (its translation key) and whether a raw key code is bound to it.
    public String name() {
        return name;
    }

    public boolean isBoundTo(int code) {
        return boundKey.code == code;
    }

    @Override
    public String toString() {
        return name + " (" + category + ", " + boundKey.name + ")";
    }
}
