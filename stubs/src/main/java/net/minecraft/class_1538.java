// Stand-in for Minecraft 1.20.1 (LightningEntity / LightningBolt): not the real game; only what the mod calls.
package net.minecraft;

public class class_1538 extends class_1297 {
    private boolean cosmetic;
    private int age;

    public class_1538(class_1937 world) {
        super(world, 0f, 0f);
    }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }

    // Strikes on its first tick (5 damage to living entities within 3 blocks unless cosmetic), gone after a few ticks.
    @Override
    public void tick() {
        super.tick();
        // No fire; the game's strike also ignites them.
        if (age++ == 0 && !cosmetic) {
            for (class_1309 e : world.method_18467(class_1309.class, method_5829().method_1014(3.0))) {
                e.method_5643(new class_1282(null), 5.0f);
            }
        }
        if (age >= 3) method_31472();
    }
}
