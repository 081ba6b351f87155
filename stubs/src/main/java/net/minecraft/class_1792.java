// Stand-in for Minecraft 1.20.1 (Item): not the real game; only what the mod calls.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    // use: default passes with the stack in hand
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        return class_1271.pass(player.method_5998(hand));
    }

    // appendTooltip: nothing by default
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(method_7876());
    }

    // "item.<namespace>.<path>" from the registry id
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.namespace + "." + id.method_12832().replace('/', '.');
    }

    // hasGlint: enchanted stacks glint
    public boolean method_7886(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag != null && !tag.method_10554("Enchantments", 10).isEmpty();
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).method_12832();
    }

    public static class class_1793 {
        int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
