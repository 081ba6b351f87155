/*
 * Provides the item that carries one Relic. Its name comes from the relic, and its tooltip shows
 * the relic's description and its rarity. A right-click is passed to the relic's onRightClick
 * hook, but only on the non-client side for a class_3222 player.
 */
package net.solvetix.relic;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public class RelicItem extends class_1792 {
    private final Relic relic;
    
    public RelicItem(class_1792.class_1793 properties, Relic relic) {
        super(properties);
        this.relic = relic;
    }
    
    public Relic getRelic() {
        return relic;
    }
    
    @Override
    public class_2561 method_7864(class_1799 stack) {
        return relic.getDisplayName();
    }
    
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // The description is copied with method_27661 before it is styled, so the component
        // returned by getDescription is not the one restyled here.
        tooltip.add(relic.getDescription().method_27661().method_27692(class_124.field_1080));
        // The rarity key is built from the enum constant's name in lower case. A constant named
        // RARE gives "relic.solvetix.rarity.rare".
        tooltip.add(class_2561.method_43471("relic.solvetix.rarity." + relic.getRarity().name().toLowerCase()).method_27692(relic.getRarity().getColor()));
    }
    
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Runs only when level.field_9236 is false and the player is a class_3222. In every other
        // case the call falls through to the superclass.
        if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
            relic.onRightClick(serverPlayer, player.method_5998(hand), hand);
            // The stack is fetched again after the hook, so the result holds whatever is in that
            // hand once onRightClick has run.
            return class_1271.method_22427(player.method_5998(hand));
        }
        return super.method_7836(level, player, hand);
    }
}
