/*
 * Each constant holds one class_124 value, passed to its constructor and returned as is by
 * getColor. STARTER, STARTER_ANCIENT and RARE share the same value.
 */
package net.solvetix.relic;

import net.minecraft.class_124;

/**
 * Rarity tiers for relics, each with a display colour.
 */
public enum RelicRarity {
    STARTER(class_124.field_1065),
    STARTER_ANCIENT(class_124.field_1065),
    COMMON(class_124.field_1068),
    UNCOMMON(class_124.field_1078),
    RARE(class_124.field_1065),
    ANCIENT(class_124.field_1062),
    OLD_ERA(class_124.field_1060);

    private final class_124 color;

    RelicRarity(class_124 color) {
        this.color = color;
    }

    public class_124 getColor() { return color; }
}
