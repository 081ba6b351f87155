/*
 * Performs the client setup in one pass: key bindings, the input handler, screen factories for the
 * card deck and relic menus, a HUD hook and a tooltip hook. The HUD hook draws EnergyHud, then
 * HandHud. The tooltip hook runs only while class_437.method_25442() is true. It appends
 * descriptions for mod enchantments found on class_1802.field_8598 stacks, and card text for any
 * stack carrying card data.
 */
package net.solvetix.client;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientTooltipEvent;
import dev.architectury.registry.menu.MenuRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.solvetix.CardData;
import net.solvetix.ModMenuTypes;
import net.solvetix.client.gui.CardDeckScreen;
import net.solvetix.client.gui.RelicScreen;
import net.solvetix.enchantment.ModEnchantmentHelper;
import net.solvetix.enchantment.ModEnchantments;

public class CommonClient {
    public static void init() {
        ModKeyBindings.init();
        ClientInputHandler.init();

        // 注册菜单屏幕
        MenuRegistry.registerScreenFactory(ModMenuTypes.CARD_DECK.get(), (menu, inv, title) -> new CardDeckScreen(menu, inv, title));
        MenuRegistry.registerScreenFactory(ModMenuTypes.RELIC.get(), (menu, inv, title) -> new RelicScreen(menu, inv, title));

        // HandHud renders after EnergyHud on each frame, so it is drawn on top where the two
        // overlap.
        ClientGuiEvent.RENDER_HUD.register((graphics, partialTick) -> {
            EnergyHud.render(graphics, partialTick);
            HandHud.render(graphics, partialTick);
        });

        // 通用 Tooltip 事件：添加附魔描述和卡牌描述
        ClientTooltipEvent.ITEM.register((stack, lines, flag) -> {
            // 附魔描述
            if (class_437.method_25442() && stack.method_31574(class_1802.field_8598)) {
                Map<class_1887, Integer> enchantments = class_1890.method_8222(stack);
                for (Map.Entry<class_1887, Integer> entry : enchantments.entrySet()) {
                    class_1887 enchantment = entry.getKey();
                    // Enchantments that are not from this mod are skipped. For the rest, the
                    // description key is method_8184() plus ".desc".
                    if (!ModEnchantmentHelper.isSolveTixEnchantment(enchantment)) continue;

                    String descKey = enchantment.method_8184() + ".desc";
                    // These four enchantments take their level as a translation argument, so SHARP
                    // at level 3 fills its description with 3. All others use the plain key.
                    if (enchantment == ModEnchantments.NIMBLE.get() ||
                            enchantment == ModEnchantments.MOMENTUM.get() ||
                            enchantment == ModEnchantments.SHARP.get() ||
                            enchantment == ModEnchantments.SWIFT.get()) {
                        lines.add(class_2561.method_43469(descKey, entry.getValue()).method_27692(class_124.field_1065));
                    } else {
                        lines.add(class_2561.method_43471(descKey).method_27692(class_124.field_1065));
                    }
                }
            }

            // 卡牌描述
            if (class_437.method_25442() && CardData.hasCardData(stack)) {
                List<class_2561> cardTooltip = HandHud.buildCardTooltip(stack); // 使用 HandHud 的辅助方法
                if (!cardTooltip.isEmpty()) {
                    if (cardTooltip.size() > 0) {
                        cardTooltip.remove(0); // 移除卡牌名称
                    }
                    // The remaining card lines go after any enchantment lines added above, when a
                    // stack qualifies for both.
                    lines.addAll(cardTooltip);
                }
            }
        });
    }
}
