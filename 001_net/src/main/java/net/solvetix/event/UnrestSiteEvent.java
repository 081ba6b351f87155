/*
 * A two-choice slay event: rest or sacrifice, where sacrifice trades a permanent attribute cut for
 * a relic. Either choice moves the event to its result phase and then calls refreshData.
 */
package net.solvetix.event;

import net.minecraft.class_1324;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.solvetix.relic.RelicRarity;

public class UnrestSiteEvent extends SlayEvent {

    /**
     * The amount taken off the attribute's base value on sacrifice. The option text casts it to
     * int, so the text shows 4.
     */
    private static final float MAX_HP_LOSS = 4f;

    public UnrestSiteEvent(class_3222 player) { super(player); }

    @Override public String getEventId() { return "unrest_site"; }
    @Override public String getBackgroundPath() { return "solvetix:textures/event/unrest_site.png"; }

    @Override
    public void init() {
        setDescription("你来到一处躁动不安的营地，篝火早已熄灭，四周弥漫着不祥的气息。\n" +
                "黑暗中，有什么东西在低声呢喃，许诺给你力量——只要你献出一部分生命。");
        setOptions("休息：恢复 30% 最大生命值",
                "献祭：失去 " + (int) MAX_HP_LOSS + " 点最大生命值（死亡后恢复），获得一件随机遗物");
    }

    @Override
    public void onChoice(int index) {
        // Index 0 is rest. Every other index, not only 1, runs the sacrifice branch.
        if (index == 0) {
            // Passes 0.3 times method_6063 to method_6025, the 30% that the option text names.
            player.method_6025(player.method_6063() * 0.3f);
            enterResultPhase("你在熄灭的篝火旁躺下，辗转反侧，但总算恢复了一些体力。");
        } else {
            class_1324 attr = player.method_5996(class_5134.field_23716);
            // If the attribute is absent, neither the base value nor the EventManager record
            // changes, but the relic is still given.
            if (attr != null) {
                attr.method_6192(attr.method_6201() - MAX_HP_LOSS);
                // The loss is recorded against the player's method_5667 value, which lets it be
                // restored later.
                EventManager.recordLostMaxHp(player.method_5667(), MAX_HP_LOSS);
            }
            EventHelpers.giveRandomRelicToInventory(player, RelicRarity.COMMON, RelicRarity.ANCIENT, 1);
            enterResultPhase("你割破手掌，将鲜血洒在冰冷的灰烬上。\n" +
                    "呢喃声渐渐平息，灰烬中浮现出一件遗物。\n你感觉身体空虚了一些。");
        }
        refreshData();
    }
}
