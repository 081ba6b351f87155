/*
 * Lets the player name one of five colors and grants a random card of the matching character
 * color, leaving out basic strike and defend cards. The choice maps to a color type, the pool is
 * built from that color's cards by registry path, and one entry is picked with the player's random
 * source.
 */
package net.solvetix.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.solvetix.CardData;
import net.solvetix.item.CardItem;

public class ColorfulPhilosophersEvent extends SlayEvent {

    public ColorfulPhilosophersEvent(class_3222 player) { super(player); }

    @Override
    public String getEventId() { return "colorful_philosophers"; }

    @Override
    public String getBackgroundPath() { return "solvetix:textures/event/colorful_philosophers.png"; }

    @Override
    public void init() {
        setDescription(
            "在你面前的是一幕颇为宏伟的景象。\n" +
            "你看到三座不同颜色的石像耸立在高台之上，正就色彩的哲学内涵展开激烈的争论。\n" +
            "随着你的倾听，你感觉到眼下最核心的议题是，究竟哪种颜色才是最棒的。\n" +
            "你加入其中，表达了你的见解。"
        );
        setOptions(
            "红色：获得一张铁甲战士的卡牌",
            "绿色：获得一张静默猎手的卡牌",
            "橙色：获得一张储君的卡牌",
            "粉色：获得一张亡灵契约师的卡牌",
            "蓝色：获得一张故障机器人的卡牌"
        );
    }

    @Override
    public void onChoice(int index) {
        // Indices 0 to 4 map to the five colors. Any other index yields null, which skips the card
        // but still enters the result phase.
        CardItem.ColorType color = switch (index) {
            case 0 -> CardItem.ColorType.IRONCLAD;
            case 1 -> CardItem.ColorType.SILENT;
            case 2 -> CardItem.ColorType.REGENT;
            case 3 -> CardItem.ColorType.NECROMANCER;
            case 4 -> CardItem.ColorType.DEFECT;
            default -> null;
        };
        if (color != null) giveRandomCardOfColor(color);

        enterResultPhase(
            "你加入其中，表达了你的见解。\n" +
            "石像们静静聆听，最终认同地点了点头，对你的选择深表赞同。"
        );
        refreshData();
    }

    private void giveRandomCardOfColor(CardItem.ColorType color) {
        // Basic strikes and defends are left out of the pool
        List<class_1792> pool = new ArrayList<>();
        for (class_1792 card : CardData.getCardsByColor(color)) {
            String id = class_7923.field_41178.method_10221(card).method_12832();
            // The filter checks only the registry path prefix, so any card whose path starts with
            // strike_ or defend_ is left out.
            if (!id.startsWith("strike_") && !id.startsWith("defend_")) {
                pool.add(card);
            }
        }
        // An empty pool grants nothing and sends no message.
        if (pool.isEmpty()) return;
        // The bounded random int picks an index from 0 to size − 1 with equal chance, so a pool of
        // 12 cards gives 0 to 11.
        EventHelpers.giveToPlayer(player, new class_1799(pool.get(player.method_6051().method_43048(pool.size()))));
    }
}
