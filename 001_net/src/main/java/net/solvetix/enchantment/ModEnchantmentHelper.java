/*
 * Tells the mod's own enchantments apart from others by comparing each one with every supplier in
 * ModEnchantments.ENCHANTMENTS. The stack methods read an item's enchantment map through
 * class_1890.method_8222 and run each key through that test. They therefore depend on the register
 * already being populated. A last helper picks one entry from a list at random.
 */
package net.solvetix.enchantment;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;

/**
 * 杀戮尖塔附魔相关的工具方法
 */
public class ModEnchantmentHelper {

    /**
     * One generator is shared by every random pick in this class.
     */
    private static final Random RANDOM = new Random();

    /**
     * 检查某个附魔是否为杀戮尖塔的附魔
     */
    public static boolean isSolveTixEnchantment(class_1887 enchantment) {
        // This is a linear identity check that calls get() on every registered supplier, so it is
        // only meaningful after registration.
        for (RegistrySupplier<class_1887> supplier : ModEnchantments.ENCHANTMENTS) {
            if (supplier.get() == enchantment) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查物品上是否带有杀戮尖塔的附魔
     */
    public static boolean hasSolveTixEnchantment(class_1799 stack) {
        Map<class_1887, Integer> enchantments = class_1890.method_8222(stack);
        // Stops at the first match; an item with no enchantments gives an empty map and returns
        // false.
        for (class_1887 enchantment : enchantments.keySet()) {
            if (isSolveTixEnchantment(enchantment)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从魔法书上获取杀戮尖塔的附魔列表
     */
    public static List<class_1887> getSolveTixEnchantmentsFromBook(class_1799 book) {
        List<class_1887> result = new ArrayList<>();
        Map<class_1887, Integer> enchantments = class_1890.method_8222(book);
        // Levels are dropped, and the result follows the map's key order.
        for (class_1887 enchantment : enchantments.keySet()) {
            if (isSolveTixEnchantment(enchantment)) {
                result.add(enchantment);
            }
        }
        return result;
    }

    /**
     * 从列表中随机取出一个杀戮尖塔的附魔
     */
    public static class_1887 getRandomSolveTixEnchantment(List<class_1887> enchantments) {
        // An empty list yields null, so callers must check for it. Otherwise each index is equally
        // likely; a list of 3 gives nextInt(3), which is 0, 1 or 2.
        if (enchantments.isEmpty()) return null;
        return enchantments.get(RANDOM.nextInt(enchantments.size()));
    }
}
