// Stand-in for Minecraft 1.20.1 (EntityAttributeInstance / AttributeInstance): not the real game; only what the mod calls.
package net.minecraft;

public class class_1324 {
    private double baseValue;
    private final Runnable onChange;

    class_1324(class_1320 attribute, Runnable onChange) {
        this.baseValue = attribute.defaultValue;
        this.onChange = onChange;
    }

    public void method_6192(double value) {
        baseValue = value;
        onChange.run();
    }

    public double method_6201() { return baseValue; }
}
