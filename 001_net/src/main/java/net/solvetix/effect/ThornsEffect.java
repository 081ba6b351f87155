/*
 * Plain status effect: category field_18271, colour 0x228B22, nothing overridden.
 */
package net.solvetix.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class ThornsEffect extends class_1291 {
    public ThornsEffect() {
        super(class_4081.field_18271, 0x228B22);
    }
}
