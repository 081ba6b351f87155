/*
 * When method_8608 of the level is false and the user is a class_3222 with no active event, the
 * item starts a random event through EventManager and shrinks the stack by one. In every other
 * case the stack comes back unchanged, with the same method_8608 flag passed to method_29237.
 */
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
 * 右键使用 → 开始随机事件 → 消耗。
 * 事件进行中不消耗。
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
            stack.method_7934(1); // 消耗物品
        }
        return class_1271.method_29237(stack, level.method_8608());
    }
}
