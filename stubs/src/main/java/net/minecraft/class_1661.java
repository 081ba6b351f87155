// Stand-in for Minecraft 1.20.1 (PlayerInventory / Inventory): not the real game; only what the mod calls.
package net.minecraft;

public class class_1661 implements class_1263, class_1275 {
    static final int OFF_HAND_SLOT = 40; // vanilla layout: 0-35 main (0-8 hotbar), 36-39 armour, 40 off hand

    public final class_1657 field_7546;
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    private final class_2371<class_1799> armor = class_2371.method_10213(4, class_1799.field_8037);
    private final class_2371<class_1799> offHand = class_2371.method_10213(1, class_1799.field_8037);
    public int field_7545; // host-visible selected hotbar slot (0-8)

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    // Puts the stack into the first empty main slot (the stack is used up); false when full.
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        // Vanilla first merges into matching stacks; this stub never does.
        for (int i = 0; i < field_7547.size(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7939(0);
                return true;
            }
        }
        return false;
    }

    @Override
    public int method_5439() { return 41; }

    @Override
    public class_1799 method_5438(int slot) {
        if (slot < 36) return field_7547.get(slot);
        if (slot < 40) return armor.get(slot - 36);
        return offHand.get(0);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 36) field_7547.set(slot, stack);
        else if (slot < 40) armor.set(slot - 36, stack);
        else offHand.set(0, stack);
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return !field_7546.removed && field_7546.method_5858(player) <= 64.0;
    }
}
