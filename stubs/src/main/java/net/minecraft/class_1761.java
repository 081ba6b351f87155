// Stand-in for Minecraft 1.20.1 (ItemGroup / CreativeModeTab): not the real game; only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entries;

    private class_1761(class_7913 b) {
        this.displayName = b.displayName;
        this.icon = b.icon;
        this.entries = b.entries;
    }

    // host-only: runs the display-items callback and returns what it added
    public List<class_1799> items() {
        List<class_1799> out = new ArrayList<>();
        if (entries != null) entries.accept(new class_8128(), out::add);
        return out;
    }

    // host-only (vanilla builder(row, column)): the builder CreativeTabRegistry.create hands to the mod
    public static class_7913 method_47307(class_7915 row, int column) {
        // row and column are ignored; vanilla keeps them for the tab's position.
        return new class_7913();
    }

    public enum class_7915 {
        field_41049, // TOP
        field_41050  // BOTTOM
    }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries;

        private class_7913() {
        }

        public class_7913 method_47317(class_7914 entries) {
            this.entries = entries;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        // host-only (vanilla build): the tab
        public class_1761 method_47324() {
            return new class_1761(this);
        }
    }

    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    public static final class class_8128 {
        class_8128() {
        }
    }

    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) {
            method_45420(new class_1799(item));
        }
    }
}
