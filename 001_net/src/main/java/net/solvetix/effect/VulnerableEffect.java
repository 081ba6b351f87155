/*
 * Subclass of class_1291 with no logic of its own, passing class_4081.field_18272 and colour
 * 0xFF4500 to the parent.
 */
package net.solvetix.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class VulnerableEffect extends class_1291 {
    public VulnerableEffect() {
        super(
            class_4081.field_18272,
            0xFF4500  // Orange color
        );
    }
}
