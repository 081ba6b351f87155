/*
 * Acts as the client entry point. It registers the key bindings and then the input handler, hooks
 * HUD rendering so the energy panel is drawn before the hand, and adds card details to item
 * tooltips while Shift is held.
 */
package net.solvetix.client;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientTooltipEvent;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.solvetix.CardData;

public class CommonClient {
    public static void init() {
        ModKeyBindings.init();
        ClientInputHandler.init();

        ClientGuiEvent.RENDER_HUD.register((graphics, tickDelta) -> {
            EnergyHud.render(graphics, tickDelta);
            HandHud.render(graphics, tickDelta);
        });

        // 注册 shift 悬浮到物品上显示卡牌详情
        ClientTooltipEvent.ITEM.register((stack, lines, flag) -> {
            // The extra lines appear only while Shift is held and only for stacks that CardData
            // recognizes as cards.
            if (class_437.method_25442() && CardData.hasCardData(stack)) {
                List<class_2561> cardTooltip = HandHud.buildCardTooltip(stack);
                if (!cardTooltip.isEmpty()) {
                    // 去掉重复的名称行后合并
                    if (cardTooltip.size() > 0) {
                        // The first built line is the colored item name, which the normal item
                        // tooltip already shows.
                        cardTooltip.remove(0);
                    }
                    lines.addAll(cardTooltip);
                }
            }
        });
    }
}
