/*
 * Status effect with nothing beyond category field_18271 and colour 0xC8D2E8.
 */
package net.solvetix.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class IntangibleEffect extends class_1291 {
    public IntangibleEffect() {
        super(class_4081.field_18271, 0xC8D2E8);
    }
}
