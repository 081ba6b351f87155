/*
 * Card item whose displayed name takes a colour from its CardData rarity and gains a separately
 * coloured "+" when CardData reports the card upgraded. Its tooltip keeps the parent's lines and
 * appends a translated hint while class_437.method_25442() is false.
 */
package net.solvetix.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.solvetix.CardData;

import org.jetbrains.annotations.Nullable;

public class CardItem extends class_1792 {
    public CardItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Get card rarity and set name color accordingly
        CardData.CardRarity rarity = CardData.getCardRarity(stack);
        // This switch expression has no default, so it must list every CardRarity constant; adding
        // a constant to that enum stops this from compiling until a case is added.
        class_124 color = switch (rarity) {
            case COMMON -> class_124.field_1068;
            case UNCOMMON -> class_124.field_1078;
            case RARE -> class_124.field_1065;
            case ANCIENT -> class_124.field_1062;
        };

        class_2561 name = super.method_7864(stack).method_27661().method_27692(color);

        // Display "+" suffix for upgraded cards
        if (CardData.isUpgraded(stack)) {
            // The "+" is a separate component with its own colour, so it does not take the rarity
            // colour.
            name = name.method_27661().method_10852(class_2561.method_43470("+").method_27692(class_124.field_1060));
        }

        return name;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // The parent's lines come first, and the hint is always appended last.
        super.method_7851(stack, level, tooltip, flag);

        // Show a hint to hold Shift while Shift is not pressed
        if (!class_437.method_25442()) {
            tooltip.add(class_2561.method_43471("card.solvetix.press_shift")
                    .method_27695(class_124.field_1080, class_124.field_1056));
        }
    }
}
