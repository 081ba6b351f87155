/*
 * Status effect with category field_18271 and colour 0xc0c0c0, and no added behaviour.
 */
package net.solvetix.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class PlatedArmorEffect extends class_1291 {
    public PlatedArmorEffect() {
        super(class_4081.field_18271, 0xc0c0c0);
    }
}
