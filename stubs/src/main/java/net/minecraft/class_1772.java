// Stand-in for Minecraft 1.20.1 (EnchantedBookItem): not the real game; only what the mod calls.
package net.minecraft;

public class class_1772 extends class_1792 {
    class_1772(class_1792.class_1793 settings) {
        super(settings);
    }

    // addEnchantment: add/raise {id, lvl} in the book's StoredEnchantments
    public static void method_7807(class_1799 book, class_1889 entry) {
        class_2487 tag = book.method_7948();
        class_2499 list = tag.method_10554("StoredEnchantments", 10);
        String id = String.valueOf(class_7923.byKey(class_7924.field_41265).method_10221(entry.field_9093));
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            class_2487 e = list.method_10602(i);
            // Ids are compared as raw strings here, so an id stored without a namespace never
            // matches; the game parses both as identifiers.
            if (e.method_10558("id").equals(id)) {
                if (e.method_10550("lvl") < entry.field_9094) e.method_10566("lvl", new class_2516((short) entry.field_9094));
                found = true;
                break;
            }
        }
        if (!found) {
            class_2487 e = new class_2487();
            e.method_10582("id", id);
            e.method_10566("lvl", new class_2516((short) entry.field_9094));
            list.add(e);
        }
        tag.method_10566("StoredEnchantments", list);
    }
}
