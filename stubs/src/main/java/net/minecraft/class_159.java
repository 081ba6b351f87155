// Stand-in for Minecraft 1.20.1 (SetNbtFunction / SetNbtLootFunction): not the real game; only what the mod calls.
package net.minecraft;

public class class_159 {
    public static class_120.class_121<?> method_677(class_2487 nbt) {
        class_2487 tag = nbt.method_10553();
        return new class_120.class_121<Object>() {
            @Override
            class_1799 apply(class_1799 stack) {
                // Replaces the stack's whole tag; vanilla merges into the existing one.
                stack.method_7980(tag.method_10553());
                return stack;
            }
        };
    }
}
