// Stand-in for Minecraft 1.20.1 (ProjectileUtil): not the real game; only what the mod calls.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {
    }

    // Nearest entity (other than except, inside box, accepted by predicate) whose box grown by 0.3 the segment enters.
    public static class_3966 method_18077(class_1937 world, class_1297 except, class_243 from, class_243 to,
                                          class_238 box, Predicate<class_1297> predicate) {
        class_1297 best = null;
        class_243 bestPos = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1297 e : world.method_8390(class_1297.class, box, e -> e != except && predicate.test(e))) {
            class_243 hit = e.method_5829().method_1014(0.3).raycast(from, to);
            if (hit == null) continue;
            double d = from.squaredDistanceTo(hit);
            if (d < bestDist) {
                best = e;
                bestPos = hit;
                bestDist = d;
            }
        }
        return best == null ? null : new class_3966(best, bestPos);
    }
}
