// Stand-in for Minecraft 1.20.1 (TypedActionResult / InteractionResultHolder): not the real game; only what the mod calls.
package net.minecraft;

public class class_1271<T> {
    private final String result;
    private final T value;

    private class_1271(String result, T value) {
        this.result = result;
        this.value = value;
    }

    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>("SUCCESS", value);
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>("FAIL", value);
    }

    // sidedSuccess: SUCCESS when swinging, else CONSUME
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(swingHand ? "SUCCESS" : "CONSUME", value);
    }

    static <T> class_1271<T> pass(T value) {
        return new class_1271<>("PASS", value);
    }

    // host-only: "SUCCESS", "CONSUME", "FAIL" or "PASS"
    public String result() {
        return result;
    }

    // host-only: the value
    public T value() {
        return value;
    }
}
