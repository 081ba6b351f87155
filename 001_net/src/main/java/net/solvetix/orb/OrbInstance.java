/*
 * Pairs an OrbType with a mutable int value and converts it to and from a class_2487 tag. The tag
 * stores the constant's name() under "Type" and the value under "Value".
 */
package net.solvetix.orb;

import net.minecraft.class_2487;

public class OrbInstance {
    private final OrbType type;
    private int value;

    public OrbInstance(OrbType type) {
        this.type = type;
        // New orbs start at the type's base passive, for example 2 for FROST.
        this.value = type.getBasePassive();
    }

    public OrbInstance(OrbType type, int value) {
        this.type = type;
        this.value = value;
    }

    public OrbType getType() { return type; }
    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }

    public class_2487 toNBT() {
        class_2487 tag = new class_2487();
        tag.method_10582("Type", type.name());
        tag.method_10569("Value", value);
        return tag;
    }

    /**
     * valueOf needs the exact constant name, such as "FROST" and not "frost", and throws
     * IllegalArgumentException for any other string.
     */
    public static OrbInstance fromNBT(class_2487 tag) {
        return new OrbInstance(
                OrbType.valueOf(tag.method_10558("Type")),
                tag.method_10550("Value")
        );
    }
}
