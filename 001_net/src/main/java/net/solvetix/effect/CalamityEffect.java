/*
 * Status effect with nothing beyond category field_18272 and colour 0x6B238E.
 */
package net.solvetix.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class CalamityEffect extends class_1291 {
    public CalamityEffect() {
        super(class_4081.field_18272, 0x6B238E);
    }
}
