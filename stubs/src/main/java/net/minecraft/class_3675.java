// Stand-in for Minecraft 1.20.1 (InputConstants / InputUtil): not the real game; only what the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3675 {
    private static final Map<String, class_306> BY_NAME = new HashMap<>();

    // Key for a translation key like "key.keyboard.1"; unknown names give the unknown key.
    public static class_306 method_15981(String name) {
        class_306 key = BY_NAME.get(name);
        if (key != null) return key;
        // Only one-letter names such as "key.keyboard.a" or "key.keyboard.1" are parsed here; any
        // other name not yet made falls through to the unknown key, whereas the real getKey
        // resolves every registered key name and throws IllegalArgumentException for a name it
        // cannot resolve.
        if (name.startsWith("key.keyboard.") && name.length() == 14) {
            char c = name.charAt(13);
            if (c >= 'a' && c <= 'z') return class_307.field_1668.method_1447(Character.toUpperCase(c));
            if (c >= '0' && c <= '9') return class_307.field_1668.method_1447(c);
        }
        return class_307.field_1668.method_1447(-1);
    }

    public static final class class_306 {
        final class_307 type;
        final int code;
        final String name;

        class_306(class_307 type, int code, String name) {
            this.type = type;
            this.code = code;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum class_307 {
        field_1668("key.keyboard"),
        field_1671("scancode"),
        field_1672("key.mouse");

        private final String prefix;
        private final Map<Integer, class_306> keys = new HashMap<>();

        class_307(String prefix) {
            this.prefix = prefix;
        }

        // GLFW key code -> Key (one instance per code).
        public class_306 method_1447(int code) {
            return keys.computeIfAbsent(code, c -> {
                class_306 key = new class_306(this, c, prefix + "." + keyName(c));
                BY_NAME.putIfAbsent(key.name, key);
                return key;
            });
        }

        private String keyName(int code) {
            if (code == -1) return "unknown";
            if (this == field_1672) return code == 0 ? "left" : code == 1 ? "right" : code == 2 ? "middle" : String.valueOf(code + 1);
            if (this == field_1671) return String.valueOf(code);
            if (code >= 'A' && code <= 'Z') return String.valueOf((char) Character.toLowerCase(code));
            if (code >= '0' && code <= '9') return String.valueOf((char) code);
            return switch (code) {
                case 32 -> "space";
                case 61 -> "equal";
                case 92 -> "backslash";
                case 256 -> "escape";
                // Keyboard codes outside these few get a "keysym." name here, while the real class
                // names the full keyboard table (for example "key.keyboard.left.shift").
                default -> "keysym." + code;
            };
        }
    }
}
