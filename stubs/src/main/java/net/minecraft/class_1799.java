// Stand-in for Minecraft 1.20.1 (ItemStack): not the real game; only what the mod calls.
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    // canCombine: same item and equal NBT
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && Objects.equals(a.nbt, b.nbt);
    }

    // host-only (vanilla getCount / getMaxCount), for inventories and menus
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public int method_7914() {
        return method_7909().maxCount;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        this.count -= amount;
    }

    public String method_7922() {
        return method_7909().method_7876();
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public boolean method_7985() {
        return !method_7960() && nbt != null && !nbt.isEmpty();
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public void method_7980(class_2487 nbt) {
        this.nbt = nbt;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10553();
        return copy;
    }

    // getName: custom display.Name (JSON) if present, else the item's name
    public class_2561 method_7964() {
        if (nbt != null && nbt.method_10573("display", 10)) {
            class_2487 display = nbt.method_10562("display");
            if (display.method_10573("Name", 8)) {
                class_2561 custom = class_2561.class_2562.fromJson(display.method_10558("Name"));
                if (custom != null) return custom;
            }
        }
        return method_7909().method_7864(this);
    }

    // writeNbt: {id:"ns:path", Count:byte, tag:{...}}
    public class_2487 method_7953(class_2487 out) {
        out.method_10582("id", class_7923.field_41178.method_10221(method_7909()).toString());
        // Count is written as 0 for an empty stack, where the game writes the raw count.
        out.method_10567("Count", (byte) method_7947());
        if (nbt != null) out.method_10566("tag", nbt.method_10553());
        return out;
    }

    // fromNbt: unknown id -> EMPTY
    public static class_1799 method_7915(class_2487 in) {
        // Unlike the game, an exception while reading is not caught here to return EMPTY.
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(in.method_10558("id")));
        class_1799 stack = new class_1799(item, in.method_10571("Count"));
        // An empty read returns the shared EMPTY and drops any tag, where the game keeps the stack
        // it read.
        if (stack.method_7960()) return field_8037;
        if (in.method_10573("tag", 10)) stack.nbt = in.method_10562("tag").method_10553();
        return stack;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909() + (nbt != null ? nbt.toString() : "");
    }
}
