package net.solvetix.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.solvetix.event.EventManager;

/**
 * 右クリック使用 → ランダムイベント開始 → 消費。
 * イベント進行中は消費しない。
 */
public class DeadlyEventsItem extends class_1792 {

    public DeadlyEventsItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!level.method_8608() && player instanceof class_3222 serverPlayer
                && !EventManager.hasActiveEvent(serverPlayer.method_5667())) {
            EventManager.startRandomEvent(serverPlayer);
            stack.method_7934(1); // アイテム消費
        }
        return class_1271.method_29237(stack, level.method_8608());
    }
}
