// Stand-in for Minecraft 1.20.1 (Enchantment): not the real game; only what the mod calls.
package net.minecraft;

public abstract class class_1887 {
    private final class_1888 rarity;
    private final class_1886 target;
    private final class_1304[] slots;

    protected class_1887(class_1888 rarity, class_1886 target, class_1304[] slots) {
        this.rarity = rarity;
        this.target = target;
        this.slots = slots;
    }

    public int method_8187() {
        return 1;
    }

    public int method_8183() {
        return 1;
    }

    public int method_8182(int level) {
        return 1 + level * 10;
    }

    public int method_20742(int level) {
        return method_8182(level) + 5;
    }

    public boolean method_8193() {
        return false;
    }

    public boolean method_8195() {
        return false;
    }

    // "enchantment.<namespace>.<path>" from the registry id
    public String method_8184() {
        class_2960 id = class_7923.byKey(class_7924.field_41265).method_10221(this);
        // Unregistered gives "enchantment.unregistered"; the game's key ends
        // "unregistered_sadface".
        return id == null ? "enchantment.unregistered" : "enchantment." + id.namespace + "." + id.method_12832().replace('/', '.');
    }

    public enum class_1888 {
        field_9087, // COMMON
        field_9090, // UNCOMMON
        field_9088, // RARE
        field_9091  // VERY_RARE
    }
}
