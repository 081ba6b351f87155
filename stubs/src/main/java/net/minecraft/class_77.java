// Stand-in for Minecraft 1.20.1 (LootItem / ItemEntry): not the real game; only what the mod calls.
package net.minecraft;

public class class_77 extends class_85 {
    public static class_85.class_86<?> method_411(class_1935 item) {
        return new Builder(item);
    }

    static final class Builder extends class_85.class_86<Builder> {
        private final class_1935 item;

        Builder(class_1935 item) {
            this.item = item;
        }

        @Override
        Builder self() {
            return this;
        }

        @Override
        class_1799 base() {
            return new class_1799(item);
        }
    }
}
