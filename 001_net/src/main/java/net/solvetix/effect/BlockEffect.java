/*
 * Subclass of class_1291 with no logic of its own, passing class_4081.field_18271 and gray colour
 * 0x808080 to the parent.
 */
package net.solvetix.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class BlockEffect extends class_1291 {
    public BlockEffect() {
        super(
            class_4081.field_18271,
            0x808080  // Gray color for Block
        );
    }
}
