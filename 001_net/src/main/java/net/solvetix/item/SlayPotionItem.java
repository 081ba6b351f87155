/*
 * A consumable item carrying a rarity and an effect callback. Using it on the server runs the
 * callback with the server player and the stack, removes one item and plays a sound at the
 * player's position. The name takes the rarity's color, and the tooltip shows rarity and
 * description only while shift is held.
 */
package net.solvetix.item;

import java.util.List;
import java.util.function.BiConsumer;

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
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_437;
import net.solvetix.potion.PotionRarity;

import org.jetbrains.annotations.Nullable;

/**
 * Slay the Spire風のポーションアイテム。
 * 右クリック使用 → 効果適用 → 消費。
 * 効果はServerPlayerを受け取るBiConsumerで実装。
 */
public class SlayPotionItem extends class_1792 {

    private final PotionRarity rarity;
    private final BiConsumer<class_3222, class_1799> effect;

    public SlayPotionItem(class_1792.class_1793 properties,
            PotionRarity rarity,
            BiConsumer<class_3222, class_1799> effect) {
        super(properties);
        this.rarity = rarity;
        this.effect = effect;
    }

    public PotionRarity getRarity() {
        return rarity;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!level.method_8608() && player instanceof class_3222 serverPlayer) {
            // The effect runs before the stack shrinks, so the callback still sees the unused
            // stack.
            effect.accept(serverPlayer, stack);
            stack.method_7934(1); // アイテム消費
            // Passing null as the player sends the sound to everyone nearby, the user included.
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_20615, class_3419.field_15248, 1.0f, 1.0f);
        }
        // Both sides return the same sided success result, with only the server applying the
        // effect.
        return class_1271.method_29237(stack, level.method_8608());
    }

    /** 名前色をレア度に合わせて表示 */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        return super.method_7864(stack).method_27661().method_27692(rarity.getColor());
    }

    /** ツールチップにレア度と説明を表示 */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level,
            List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, level, tooltip, flag);
        if (class_437.method_25442()) {
            // The rarity line's key is built from the rarity's key and shown in the rarity color.
            tooltip.add(class_2561.method_43471("potion.solvetix.rarity." + rarity.getKey())
                    .method_27692(rarity.getColor()));
            // The description key is this item's translation key plus ".desc".
            tooltip.add(class_2561.method_43471(this.method_7876() + ".desc"));
        } else {
            tooltip.add(class_2561.method_43471("item.solvetix.potion_press_shift")
                    .method_27695(class_124.field_1080, class_124.field_1056));
        }
    }
}
