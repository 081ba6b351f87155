/*
 * Renders the hand as a centered row of item icons near the bottom of the screen, sized by
 * HandClientData's scale. In selection mode the selected card is drawn raised. A card-detail
 * tooltip appears at the mouse for a card hovered with Shift held, or above the selected card when
 * the selection tooltip toggle is on. buildCardTooltip builds the detail lines from CardData and
 * translation keys, and CommonClient reuses it for item tooltips.
 */
package net.solvetix.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import net.solvetix.CardData;

public class HandHud {
    public static void render(class_332 graphics, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842 || !HandClientData.isVisible()) return;

        List<class_1799> hand = HandClientData.getHand();
        if (hand.isEmpty()) return;

        float scale = HandClientData.getScale();
        // Card size and gap scale from 20 and 2 pixels; at scale 1.5 a card is 30 wide with a
        // 3-pixel gap, so a 5-card hand spans 5*30 + 4*3 = 162.
        int cardSize = (int)(20 * scale);
        int spacing = (int)(2 * scale);
        int totalWidth = cardSize * hand.size() + spacing * (hand.size() - 1);
        // Centers the row horizontally and places it 60 pixels above the bottom of the screen.
        int startX = (graphics.method_51421() - totalWidth) / 2;
        int startY = graphics.method_51443() - 60;

        // Converts the raw cursor position into scaled GUI coordinates; for example, cursor x 800
        // on a 1600-wide window with a scaled width of 800 gives 400.
        double mouseX = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480();
        double mouseY = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507();

        int hoveredIndex = -1;
        boolean shiftDown = class_437.method_25442();

        for (int i = 0; i < hand.size(); i++) {
            class_1799 stack = hand.get(i);
            int x = startX + i * (cardSize + spacing);
            int y = startY;

            if (HandClientData.isSelectionMode() && HandClientData.getSelectedIndex() == i) {
                // Raises the selected card by 10 * scale pixels, which is 15 at scale 1.5.
                y -= (int)(10 * scale);
            }

            graphics.method_51448().method_22903();
            graphics.method_51448().method_46416(x, y, 0);
            // Translating first and then scaling makes the item's 2,2 offset land at x + 2*scale
            // inside the card.
            graphics.method_51448().method_22905(scale, scale, 1.0F);
            graphics.method_51427(stack, 2, 2);
            graphics.method_51431(mc.field_1772, stack, 2, 2);
            graphics.method_51448().method_22909();

            // 检查鼠标悬停（用于 Shift 悬浮显示）
            if (mouseX >= x && mouseX <= x + cardSize && mouseY >= y && mouseY <= y + cardSize) {
                hoveredIndex = i;
            }
        }

        // 决定是否显示卡牌详情
        boolean shouldShowTooltip = false;
        // When the mouse is over a card, Shift alone decides and the selection tooltip toggle is
        // ignored.
        if (hoveredIndex >= 0) {
            // Shift 悬浮时显示
            shouldShowTooltip = shiftDown;
        } else {
            // 选择模式下，根据开关显示选中卡牌详情
            shouldShowTooltip = HandClientData.shouldShowSelectionTooltip();
        }
        if (shouldShowTooltip) {
            int indexToShow = -1;
            if (hoveredIndex >= 0) {
                indexToShow = hoveredIndex;
            } else if (HandClientData.isSelectionMode()) {
                indexToShow = HandClientData.getSelectedIndex();
            }

            if (indexToShow >= 0 && indexToShow < hand.size()) {
                class_1799 hoveredStack = hand.get(indexToShow);
                List<class_2561> tooltip = buildCardTooltip(hoveredStack);
                if (!tooltip.isEmpty()) {
                    graphics.method_51448().method_22903();
                    // Pushes the tooltip to z 500 so it draws over the hand icons.
                    graphics.method_51448().method_46416(0, 0, 500);
                    int tx, ty;
                    if (hoveredIndex >= 0) {
                        tx = (int) mouseX;
                        ty = (int) mouseY;
                    } else {
                        // 选中卡牌：显示在该卡牌上方
                        int x = startX + indexToShow * (cardSize + spacing);
                        // Anchors the tooltip at the card's center, 10 pixels above the unraised
                        // row.
                        tx = x + cardSize / 2;
                        ty = startY - 10;
                    }
                    graphics.method_51434(mc.field_1772, tooltip, tx, ty);
                    graphics.method_51448().method_22909();
                }
            }
        }
    }

    public static List<class_2561> buildCardTooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        CardData.CardType type = CardData.getCardType(stack);
        CardData.CardRarity rarity = CardData.getCardRarity(stack);
        // Cards without a rarity use the default white color for their name line.
        class_124 rarityColor = rarity != null ? getRarityColor(rarity) : class_124.field_1068;

        lines.add(stack.method_7964().method_27661().method_27692(rarityColor));

        if (type != null && rarity != null) {
            int cost = CardData.getCost(stack, 3);
            boolean isX = CardData.isXCost(stack.method_7909());
            // X-cost cards show "X" in place of the number returned by getCost.
            String costStr = isX ? "X" : String.valueOf(cost);
            class_5250 line2 = class_2561.method_43470("")
                    .method_10852(class_2561.method_43470("⚡ " + costStr).method_27692(class_124.field_1054))
                    .method_27693("  ")
                    .method_10852(class_2561.method_43471("card.solvetix.type." + type.name().toLowerCase()).method_27692(class_124.field_1080))
                    .method_27693("  ")
                    .method_10852(class_2561.method_43471("card.solvetix.rarity." + rarity.name().toLowerCase()).method_27692(rarityColor));
            lines.add(line2);

            lines.add(class_2561.method_43470(""));
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            // Builds the key card.solvetix.<item path> followed by .upgraded or .desc; for
            // example, an upgraded solvetix:strike gives card.solvetix.strike.upgraded.
            String descKey = "card.solvetix." + id.method_12832() + (CardData.isUpgraded(stack) ? ".upgraded" : ".desc");
            class_2561 descComp = class_2561.method_43471(descKey);
            String rawDesc = descComp.getString();
            // A missing translation returns the key itself, so getting the key back means no
            // description exists and the gray fallback line is used.
            if (!rawDesc.equals(descKey)) {
                // Each newline-separated line of the translation becomes its own tooltip line in
                // the rarity color.
                for (String line : rawDesc.split("\\n")) {
                    lines.add(class_2561.method_43470(line).method_27692(rarityColor));
                }
            } else {
                lines.add(class_2561.method_43470("暂无说明").method_27692(class_124.field_1080));
            }
        } else {
            // When type or rarity is missing, the tooltip is just the name line plus this red
            // notice.
            lines.add(class_2561.method_43470("未定义卡牌数据").method_27692(class_124.field_1061));
        }
        return lines;
    }

    private static class_124 getRarityColor(CardData.CardRarity rarity) {
        // The switch covers all four rarities, each with its own color.
        return switch (rarity) {
            case COMMON -> class_124.field_1068;
            case UNCOMMON -> class_124.field_1078;
            case RARE -> class_124.field_1065;
            case ANCIENT -> class_124.field_1062;
        };
    }
}
