/*
 * Defines a crafting recipe that merges exactly two non-upgraded cards of the same item into one
 * upgraded card. matches scans the grid to accept or reject it, and assemble builds the result by
 * copying the first card found. method_8115 and method_8116 cast their inventory and delegate to
 * those two, and the shared SERIALIZER creates instances from an id and category.
 */
package net.solvetix.recipe;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_8566;
import net.solvetix.CardData;
import net.solvetix.item.CardItem;

public class CardUpgradeRecipe extends class_1852 {
    public static final class_1866<CardUpgradeRecipe> SERIALIZER = new class_1866<>(CardUpgradeRecipe::new);

    public CardUpgradeRecipe(class_2960 id, class_7710 category) {
        super(id, category);
    }

    public boolean matches(class_8566 inv, class_1937 world) {
        class_1799 card1 = class_1799.field_8037;
        class_1799 card2 = class_1799.field_8037;
        int count = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                // Any non-card item anywhere in the grid rejects the recipe.
                if (!(stack.method_7909() instanceof CardItem)) return false;
                if (card1.method_7960()) {
                    card1 = stack;
                } else if (card2.method_7960()) {
                    card2 = stack;
                } else {
                    // A third card rejects at once, so count never exceeds two.
                    return false;
                }
                count++;
            }
        }
        // Rejects grids holding zero cards or a single card.
        if (count != 2) return false;
        if (card1.method_7909() != card2.method_7909()) return false;
        if (CardData.isUpgraded(card1) || CardData.isUpgraded(card2)) return false;
        return true;
    }

    public class_1799 assemble(class_8566 inv, class_5455 registryManager) {
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960() && stack.method_7909() instanceof CardItem) {
                // Taking the first card is enough because matches has already required both cards
                // to be the same item; the copy keeps that card's other data.
                class_1799 result = stack.method_7972();
                result.method_7939(1);
                CardData.setUpgraded(result, true);
                return result;
            }
        }
        return class_1799.field_8037;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Any grid with at least two slots fits, e.g. 1x2 gives 2.
        return width * height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return SERIALIZER;
    }

    public class_1799 method_8116(class_1263 inv, class_5455 registryManager) {
        // The inventory must be a class_8566, or this cast throws.
        return assemble((class_8566) inv, registryManager);
    }

    public boolean method_8115(class_1263 inv, class_1937 world) {
        return matches((class_8566) inv, world);
    }
}
