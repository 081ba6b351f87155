// Stand-in for Minecraft 1.20.1 (LootPool): not the real game; only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
    private final List<class_79.class_80<?>> entries;
    private final List<class_5341.class_210> conditions;
    private final class_5658 rolls;

    private class_55(class_56 b) {
        entries = List.copyOf(b.entries);
        conditions = List.copyOf(b.conditions);
        rolls = b.rolls;
    }

    public static class_56 method_347() {
        return new class_56();
    }

    // Conditions first, then each roll picks one entry by weight.
    void roll(class_5819 random, List<class_1799> out) {
        // Only class_219.Chance conditions are tested, and a non-constant roll count rolls once,
        // where the game evaluates it.
        for (class_5341.class_210 c : conditions)
            if (c instanceof class_219.Chance chance && !chance.test(random)) return;
        int total = 0;
        for (class_79.class_80<?> e : entries) total += e.weight();
        int n = rolls instanceof class_44 constant ? Math.round(constant.value) : 1;
        for (int r = 0; r < n && total > 0; r++) {
            int pick = random.method_43048(total);
            for (class_79.class_80<?> e : entries) {
                pick -= e.weight();
                if (pick < 0) {
                    out.add(e.create());
                    break;
                }
            }
        }
    }

    public static class class_56 {
        private final List<class_79.class_80<?>> entries = new ArrayList<>();
        private final List<class_5341.class_210> conditions = new ArrayList<>();
        private class_5658 rolls = class_44.method_32448(1f);

        public class_56 method_351(class_79.class_80<?> entry) {
            entries.add(entry);
            return this;
        }

        public class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_356(class_5341.class_210 condition) {
            conditions.add(condition);
            return this;
        }

        public class_55 method_355() {
            return new class_55(this);
        }
    }
}
