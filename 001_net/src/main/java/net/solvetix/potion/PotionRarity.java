package net.solvetix.potion;

import net.minecraft.class_124;

/**
 * Rarity tiers for potions, each with a display colour and a key.
 */
public enum PotionRarity {
    COMMON(class_124.field_1068, "common"),
    UNCOMMON(class_124.field_1078, "uncommon"),
    RARE(class_124.field_1065, "rare");

    private final class_124 color;
    private final String key;

    PotionRarity(class_124 color, String key) {
        this.color = color;
        this.key = key;
    }

    public class_124 getColor() { return color; }
    public String getKey() { return key; }
}
