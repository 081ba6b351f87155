// Stand-in for Minecraft 1.20.1 (EnchantmentHelper): not the real game; only what the mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1890 {
    private class_1890() {
    }

    // get: enchantments on the stack (StoredEnchantments for enchanted books)
    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        Map<class_1887, Integer> map = new LinkedHashMap<>();
        class_2487 tag = stack.method_7969();
        if (tag == null) return map;
        String key = stack.method_31574(class_1802.field_8598) ? "StoredEnchantments" : "Enchantments";
        class_2378<class_1887> reg = class_7923.byKey(class_7924.field_41265);
        class_2499 list = tag.method_10554(key, 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 e = list.method_10602(i);
            class_1887 ench = reg.method_10223(new class_2960(e.method_10558("id")));
            if (ench != null) map.put(ench, level(e));
        }
        return map;
    }

    // getLevel: level on the stack's Enchantments list, 0 if none
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        if (stack.method_7960() || stack.method_7969() == null) return 0;
        class_2960 id = class_7923.byKey(class_7924.field_41265).method_10221(enchantment);
        class_2499 list = stack.method_7969().method_10554("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 e = list.method_10602(i);
            if (new class_2960(e.method_10558("id")).equals(id)) return level(e);
        }
        return 0;
    }

    private static int level(class_2487 e) {
        return Math.max(0, Math.min(255, e.method_10550("lvl")));
    }
}
