/*
 * Subclass of class_1291 with no logic of its own, passing class_4081.field_18272 and colour
 * 0xD2B48C to the parent.
 */
package net.solvetix.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class WeakEffect extends class_1291 {
    public WeakEffect() {
        super(
            class_4081.field_18272,
            0xD2B48C  // Tan color
        );
    }
}
