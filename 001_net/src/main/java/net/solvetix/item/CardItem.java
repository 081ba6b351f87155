/*
 * A card item with a fixed color category whose display comes from stack data. Its name is colored
 * by the rarity CardData reads from the stack and gets a green "+" when upgraded. It shows the
 * enchantment glint whenever the base item would or any enchantment is present. The tooltip adds a
 * description line per enchantment, passing the level for four of them, adds a stored
 * SinuousEnergy line for SINUOUS, and ends with a hint while shift is not held.
 */
package net.solvetix.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.solvetix.CardData;
import net.solvetix.enchantment.ModEnchantments;

import org.jetbrains.annotations.Nullable;

/**
 * カードアイテム。
 * カードの色はColorType enumで管理する。
 */
public class CardItem extends class_1792 {
    public enum ColorType {
        DEFECT,
        COLORLESS,
        IRONCLAD,
        SILENT,
        REGENT,
        NECROMANCER
    }

    private final ColorType colorType;

    public CardItem(class_1792.class_1793 properties, ColorType colorType) {
        super(properties);
        this.colorType = colorType;
    }

    public ColorType getColorType() {
        return colorType;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // レア度で名前を色付けし、アップグレード済みカードには '+' を付ける
        var rarity = CardData.getCardRarity(stack);
        // The switch has no default, so every rarity constant needs a case here or this no longer
        // compiles.
        class_124 color = switch (rarity) {
            case COMMON -> class_124.field_1068;
            case UNCOMMON -> class_124.field_1078;
            case RARE -> class_124.field_1065;
            case ANCIENT -> class_124.field_1062;
            case OLD_ERA -> class_124.field_1060;
        };

        // The base name is copied before styling so the styled result is a separate component.
        class_2561 name = super.method_7864(stack).method_27661().method_27692(color);
        if (CardData.isUpgraded(stack)) {
            // The green "+" is appended to a further copy, keeping the rarity color on the name
            // part.
            name = name.method_27661().method_10852(class_2561.method_43470("+").method_27692(class_124.field_1060));
        }
        return name;
    }

    /**
     * エンチャントが付与されたカードは光らせる。
     */
    @Override
    public boolean method_7886(class_1799 stack) {
        // Any enchantment at all turns the glint on, even when the base item alone would not.
        return super.method_7886(stack) || !class_1890.method_8222(stack).isEmpty();
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level,
            List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, level, tooltip, flag);

        // エンチャントの説明文を表示
        var enchantments = class_1890.method_8222(stack);
        if (!enchantments.isEmpty()) {
            for (var entry : enchantments.entrySet()) {
                var enchantment = entry.getKey();
                int lvl = entry.getValue();
                // The description key is the enchantment's translation key plus ".desc".
                String descKey = enchantment.method_8184() + ".desc";
                // Only these four descriptions receive the level as an argument; all others are
                // shown without arguments.
                if (enchantment == ModEnchantments.NIMBLE.get() 
                        || enchantment == ModEnchantments.MOMENTUM.get()
                        || enchantment == ModEnchantments.SHARP.get()
                        || enchantment == ModEnchantments.SWIFT.get()) {
                    tooltip.add(class_2561.method_43469(descKey, lvl).method_27692(class_124.field_1065));
                } else {
                    tooltip.add(class_2561.method_43471(descKey).method_27692(class_124.field_1065));
                }
                
                // Checking method_7985 first guards the tag read, so cards without stored energy
                // show no energy line.
                if (enchantment == ModEnchantments.SINUOUS.get() 
                        && stack.method_7985() && stack.method_7969().method_10545("SinuousEnergy")) {
                    int energy = stack.method_7969().method_10550("SinuousEnergy");
                    tooltip.add(class_2561.method_43469("enchantment.solvetix.sinuous.energy", energy).method_27692(class_124.field_1075));
                }
            }
        }

        // SHIFTキーを押していなければヒントを表示
        if (!class_437.method_25442()) {
            tooltip.add(class_2561.method_43471("card.solvetix.press_shift")
                    .method_27695(class_124.field_1080, class_124.field_1056));
        }
    }
}
