// Stand-in for Minecraft 1.20.1 (LootItemRandomChanceCondition / RandomChanceLootCondition): not the real game; only what the mod calls.
package net.minecraft;

public class class_219 {
    public static class_5341.class_210 method_932(float chance) {
        return new Chance(chance);
    }

    record Chance(float chance) implements class_5341.class_210 {
        boolean test(class_5819 random) {
            return random.method_43057() < chance;
        }
    }
}
