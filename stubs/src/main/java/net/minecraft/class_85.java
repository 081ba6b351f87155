// Stand-in for Minecraft 1.20.1 (LootPoolSingletonContainer / LeafEntry): not the real game; only holds its builder type.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_85 extends class_79 {
    public static abstract class class_86<T extends class_86<T>> extends class_79.class_80<T> {
        private int weight = 1;
        private final List<class_117.class_118> functions = new ArrayList<>();

        public T method_437(int weight) {
            this.weight = weight;
            return self();
        }

        public T method_438(class_117.class_118 function) {
            functions.add(function);
            return self();
        }

        abstract T self();

        abstract class_1799 base();

        @Override
        int weight() {
            return weight;
        }

        @Override
        class_1799 create() {
            class_1799 stack = base();
            // Only function builders of the class_120.class_121 kind change the stack, and any
            // other function builder is skipped; the game applies every function added to the
            // entry.
            for (class_117.class_118 f : functions)
                if (f instanceof class_120.class_121<?> fn) stack = fn.apply(stack);
            return stack;
        }
    }
}
