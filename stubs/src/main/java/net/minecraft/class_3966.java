// Stand-in for Minecraft 1.20.1 (EntityHitResult): not the real game; only what the mod calls.
package net.minecraft;

public class class_3966 {
    private final class_1297 entity;
    private final class_243 pos;

    class_3966(class_1297 entity, class_243 pos) {
        this.entity = entity;
        this.pos = pos;
    }

    public class_1297 method_17782() { return entity; }
}
