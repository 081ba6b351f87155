/*
 * Draws the combat HUD in the lower left from client state. It shows energy as current/max from
 * EnergyManager and block from the amplifier of the player's BLOCK effect. Focus, strength,
 * dexterity and each power's icon with its stack count come from ClientStatusData. The channeled
 * orbs appear with their passive and evoke numbers. Everything is placed relative to a base point
 * 10 pixels from the left edge and 30 above the bottom, in 20-pixel rows and columns.
 */
package net.solvetix.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1293;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import net.solvetix.EnergyManager;
import net.solvetix.effect.ModEffects;
import net.solvetix.orb.OrbInstance;
import net.solvetix.orb.OrbType;

public class EnergyHud {
    private static final class_2960 ENERGY_ICON = new class_2960("solvetix", "textures/item/colorless_energy.png");
    private static final class_2960 BLOCK_ICON = new class_2960("solvetix", "textures/item/block.png");
    private static final class_2960 FOCUS_ICON = new class_2960("solvetix", "textures/item/focus_power.png");
    private static final class_2960 STRENGTH_ICON = new class_2960("solvetix", "textures/item/strength_power.png");
    private static final class_2960 DEXTERITY_ICON = new class_2960("solvetix", "textures/item/dexterity_power.png");

    // 充能球图标
    private static final class_2960 LIGHTNING_ORB = new class_2960("solvetix", "textures/item/lightning_orb.png");
    private static final class_2960 FROST_ORB = new class_2960("solvetix", "textures/item/frost_orb.png");
    private static final class_2960 DARK_ORB = new class_2960("solvetix", "textures/item/dark_orb.png");
    private static final class_2960 GLASS_ORB = new class_2960("solvetix", "textures/item/glass_orb.png");
    private static final class_2960 PLASMA_ORB = new class_2960("solvetix", "textures/item/plasma_orb.png");

    public static void render(class_332 graphics, float tickDelta) {
        class_310 minecraft = class_310.method_1551();
        // Nothing is drawn without a player, when the game's hide-HUD option is set, or when the
        // mod's HUD toggle is off.
        if (minecraft.field_1724 == null || minecraft.field_1690.field_1842 || !ClientStatusData.isHudVisible()) return;

        int energy = EnergyManager.getEnergy(minecraft.field_1724.method_5667());
        int maxEnergy = EnergyManager.getMaxEnergy(minecraft.field_1724.method_5667());

        int baseX = 10;
        // This anchor depends on screen height; for example, a scaled height of 240 gives baseY
        // 210.
        int baseY = graphics.method_51443() - 30;

        int focus = ClientStatusData.getFocus();
        // Only a zero focus hides the icon, so negative focus is still shown.
        if (focus != 0) {
            // 聚焦图标位于最左侧（与能量图标同列，但 Y 坐标上移 40）
            int focusX = baseX;
            int focusY = baseY - 40; // Y 向上偏移两行

            // 绘制聚焦图标
            RenderSystem.setShaderTexture(0, FOCUS_ICON);
            graphics.method_25290(FOCUS_ICON, focusX, focusY, 0, 0, 16, 16, 16, 16);

            // 绘制聚焦数值文本（在图标右侧，与图标同高度）
            String focusText = String.valueOf(focus);
            graphics.method_25303(minecraft.field_1772, focusText, focusX + 20, focusY + 4, 0xFFFF00); // 黄色
        }

        // The orb row sits one row above the energy icon, and each orb's numbers are drawn 10
        // pixels above the orb.
        renderOrbs(graphics, minecraft, baseX, baseY - 20);

        RenderSystem.setShaderTexture(0, ENERGY_ICON);
        graphics.method_25290(ENERGY_ICON, baseX, baseY, 0, 0, 16, 16, 16, 16);

        String energyText = energy + "/" + maxEnergy;
        graphics.method_25303(minecraft.field_1772, energyText, baseX + 20, baseY + 4, 0xFFFFFF);

        Map<String, Integer> powers = ClientStatusData.getPowers();
        if (!powers.isEmpty()) {
            int powerX = baseX;
            int powerY = baseY + 20;
            int count = 0;
            // Icon order follows HashMap iteration, which is unspecified.
            for (Map.Entry<String, Integer> entry : powers.entrySet()) {
                String powerId = entry.getKey();
                int level = entry.getValue();
                // 通过 ID 获取物品（这里简化，直接根据 ID 构建物品 ID）
                class_1792 item = class_7923.field_41178.method_10223(
                        new class_2960("solvetix", powerId));
                // Air entries are skipped and do not use up a grid slot.
                if (item != class_1802.field_8162) { // 如果不是空气，则渲染
                    class_1799 stack = new class_1799(item);
                    graphics.method_51445(stack, powerX, powerY);

                    // 如果层数 ≥ 1，在物品上叠加显示层数
                    if (level >= 1) {
                        String levelText = String.valueOf(level);
                        graphics.method_51448().method_22903();
                        // Pushes the count text to z 300 so it draws on top of the item icon.
                        graphics.method_51448().method_46416(0.0F, 0.0F, 300.0F);
                        graphics.method_51433(minecraft.field_1772, levelText, powerX + 2, powerY + 2, 0xFFFF00, true);
                        graphics.method_51448().method_22909();
                    }

                    powerX += 20;
                    count++;
                    // Wraps after five icons; for example, the sixth icon lands at baseX, one row
                    // lower at baseY + 40.
                    if (count % 5 == 0) { // 每行最多5个
                        powerX = baseX;
                        powerY += 20;
                    }
                }
            }
        }

        // The block number shown is the effect's amplifier, so an amplifier of 4 displays 4.
        class_1293 blockEffect = minecraft.field_1724.method_6112(ModEffects.BLOCK.get());
        if (blockEffect != null) {
            int blockValue = blockEffect.method_5578();
            int blockX = baseX + 60;
            int blockY = baseY;

            RenderSystem.setShaderTexture(0, BLOCK_ICON);
            graphics.method_25290(BLOCK_ICON, blockX, blockY, 0, 0, 16, 16, 16, 16);

            String blockText = String.valueOf(blockValue);
            graphics.method_25303(minecraft.field_1772, blockText, blockX + 20, blockY + 4, 0xADD8E6);
        }
        Map<String, Integer> clientPowers = ClientStatusData.getPowers();

        // 力量显示
        int strength = clientPowers.getOrDefault("strength", 0);
        // Any nonzero strength is shown, including negative values, one row above block.
        if (strength != 0) {
            int strengthX = baseX + 60;
            int strengthY = baseY - 20;
            RenderSystem.setShaderTexture(0, STRENGTH_ICON);
            graphics.method_25290(STRENGTH_ICON, strengthX, strengthY, 0, 0, 16, 16, 16, 16);
            graphics.method_25303(minecraft.field_1772, String.valueOf(strength), strengthX + 20, strengthY + 4, 0xFF5555);
        }

        // 敏捷显示
        int dexterity = clientPowers.getOrDefault("dexterity", 0);
        // Dexterity sits two rows above block, on the same row as focus.
        if (dexterity != 0) {
            int dexX = baseX + 60;
            int dexY = baseY - 40;
            RenderSystem.setShaderTexture(0, DEXTERITY_ICON);
            graphics.method_25290(DEXTERITY_ICON, dexX, dexY, 0, 0, 16, 16, 16, 16);
            graphics.method_25303(minecraft.field_1772, String.valueOf(dexterity), dexX + 20, dexY + 4, 0x55FF55);
        }

    }


    private static void renderOrbs(class_332 graphics, class_310 minecraft, int baseX, int topY) {
        List<OrbInstance> orbs = ClientOrbData.getOrbs();
        int focus = ClientStatusData.getFocus();
        // Orbs are laid out left to right at 20-pixel steps, starting at baseX.
        for (int i = 0; i < orbs.size(); i++) {
            OrbInstance orb = orbs.get(i);
            class_2960 icon = getOrbIcon(orb.getType());
            int x = baseX + i * 20;
            RenderSystem.setShaderTexture(0, icon);
            graphics.method_25290(icon, x, topY, 0, 0, 16, 16, 16, 16);

            String valueText = getOrbValueText(orb, focus);
            if (!valueText.isEmpty()) {
                graphics.method_25303(minecraft.field_1772, valueText, x, topY - 10, 0xFFFFFF);
            }
        }
    }

    private static class_2960 getOrbIcon(OrbType type) {
        switch (type) {
            case LIGHTNING: return LIGHTNING_ORB;
            case FROST: return FROST_ORB;
            case DARK: return DARK_ORB;
            case GLASS: return GLASS_ORB;
            case PLASMA: return PLASMA_ORB;
            // Any orb type without its own icon falls back to the energy icon.
            default: return ENERGY_ICON;
        }
    }

    private static String getOrbValueText(OrbInstance orb, int focus) {
        // The passive number adds focus to the orb's stored value for every type except plasma;
        // for example, lightning value 3 with focus 2 gives 5.
        int passive = orb.getValue() + (orb.getType() == OrbType.PLASMA ? 0 : focus);
        switch (orb.getType()) {
            case LIGHTNING:
                // The evoke number is 8 plus focus, whatever the orb's value; with value 3 and
                // focus 2 the text is "5(10)".
                int lightningEvoke = 8 + focus;
                return passive + "(" + lightningEvoke + ")";
            case FROST:
                // The frost evoke number is 5 plus focus; with value 2 and focus 1 the text is
                // "3(6)".
                int frostEvoke = 5 + focus;
                return passive + "(" + frostEvoke + ")";
            case DARK:
                // Dark and glass show only value plus focus, without an evoke number in
                // parentheses.
                int darkPassive = orb.getValue() + focus;
                return String.valueOf(darkPassive);
            case GLASS:
                int glassPassive = orb.getValue() + focus;
                return String.valueOf(glassPassive);
            case PLASMA:
                // Plasma has no text, and renderOrbs skips empty strings.
                return "";
            default:
                return "";
        }
    }
}
