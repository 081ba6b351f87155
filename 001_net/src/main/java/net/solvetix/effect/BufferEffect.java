/*
 * Subclass of class_1291 with no logic of its own, passing class_4081.field_18271 and colour
 * 0x00BFFF to the parent.
 */
package net.solvetix.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class BufferEffect extends class_1291 {
    public BufferEffect() {
        super(
            class_4081.field_18271,
            0x00BFFF  // Sky blue color for Buffer
        );
    }
}
