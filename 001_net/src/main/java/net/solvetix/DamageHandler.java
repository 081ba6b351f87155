/*
 * Rewrites the damage of each living-entity hit using the mod's status powers, effects and relics.
 * init listens to LIVING_HURT and passes each hit to handleDamage. When the result differs, it
 * cancels the original hit and re-deals the new amount with the same source, setting the redealing
 * flag so the nested hit skips handleDamage. handleDamage applies the multipliers first, then the
 * Boot floor and gigantification, relic notice, calamity, flanking, the intangible cap, Buffer,
 * block and Osty, and finally the lethal relic rescue; returning 0 cancels the hit. Powers are
 * read from StatusManager by UUID and string key.
 */
package net.solvetix;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.solvetix.effect.ModEffects;
import net.solvetix.relic.ModRelics;
import net.solvetix.relic.Relic;
import net.solvetix.relic.RelicManager;

public class DamageHandler {

    /** 正在重新造成修改后的伤害，此次不再经过 handleDamage */
    private static boolean redealing = false;

    public static void init() {
        EntityEvent.LIVING_HURT.register((entity, source, amount) -> {
            if (redealing) return EventResult.pass();
            float finalAmount = handleDamage(entity, source, amount);
            // An unchanged amount lets the original hit proceed untouched. Otherwise the original
            // is cancelled, and a positive result is dealt again: for example, 10 from a weak
            // attacker becomes 7.5, while 0 leaves the hit fully cancelled. Side effects inside
            // handleDamage, such as reflected thorns or spent block, happen once, because the
            // re-dealt hit is not processed again.
            if (finalAmount == amount) return EventResult.pass();
            if (finalAmount > 0) {
                redealing = true;
                entity.method_5643(source, finalAmount);
                redealing = false;
            }
            return EventResult.interruptFalse();
        });
    }

    /**
     * 伤害处理逻辑
     *
     * @return 修改后的伤害值，0表示伤害被完全阻挡
     */
    public static float handleDamage(class_1309 entity, class_1282 source, float amount) {
        // Steps run in a fixed order and each one multiplies or replaces finalAmount, so the order
        // decides the result. For example, 10 damage from a weak attacker to a vulnerable player,
        // with no relic changes, becomes 10 × 0.75 × 1.5 = 11.25; 5 block then absorbs 5, leaving
        // 6.25.
        float finalAmount = amount;

        // === 攻击者侧效果 ===
        if (source.method_5529() instanceof class_1309 attacker) {
            // 虚弱：造成伤害降低25%，遗物可改变修改值
            if (attacker.method_6059(ModEffects.WEAK.get())) {
                float weakMod = 0.75f;
                if (entity instanceof class_3222 victimPlayer) {
                    // The relic hook for weak is keyed on the victim, so it only changes the
                    // modifier when a player is hit.
                    weakMod = RelicManager.modifyWeakModifier(victimPlayer, weakMod);
                }
                finalAmount *= weakMod;
            }

            // 残忍：攻击易伤目标时每层额外 +25%
            if (attacker instanceof class_3222 player) {
                int cruelty = StatusManager.getPower(player.method_5667(), "cruelty");
                if (cruelty > 0 && entity.method_6059(ModEffects.VULNERABLE.get())) {
                    // Two stacks give ×1.5, so 10 becomes 15.
                    finalAmount *= 1.0f + cruelty * 0.25f;
                }
            }

            // 巨像 Colossus：攻击者处于易伤时伤害 -50%
            if (entity instanceof class_3222 victimPlayer) {
                int colossus = StatusManager.getPower(victimPlayer.method_5667(), "colossus");
                if (colossus > 0 && attacker.method_6059(ModEffects.VULNERABLE.get())) {
                    finalAmount *= 0.5f;
                }
            }

            // 荆棘 Thorns：受到攻击时反弹固定值
            if (entity instanceof class_3222 victimPlayer) {
                int thorns = StatusManager.getPower(victimPlayer.method_5667(), "thorns");
                if (thorns > 0) {
                    // The reflected hit uses a source built from the victim. It is dealt before
                    // this hit is resolved and however much of this hit block or Buffer later
                    // stops. Thorns and Caltrops each reflect their own stack count, so holding
                    // both adds the two together.
                    attacker.method_5643(victimPlayer.method_48923().method_48818(victimPlayer), thorns);
                }
            }

            // 蒺藜 Caltrops：承受攻击时反弹固定值
            if (entity instanceof class_3222 victimPlayer) {
                int caltrops = StatusManager.getPower(victimPlayer.method_5667(), "caltrops");
                if (caltrops > 0) {
                    attacker.method_5643(victimPlayer.method_48923().method_48818(victimPlayer), caltrops);
                }
            }
        }

        // === 受击者侧效果 ===
        // 易伤：受到伤害增加50%（遗物可改变修改值）
        if (entity.method_6059(ModEffects.VULNERABLE.get())) {
            // This step sits outside the attacker check, so vulnerable also raises damage from
            // sources with no attacking entity.
            float vulnMod = 1.5f;
            if (entity instanceof class_3222 victimPlayer) {
                vulnMod = RelicManager.modifyVulnerableModifier(victimPlayer, vulnMod);
            }
            finalAmount *= vulnMod;
        }

        // 攻击者为玩家时的修正
        if (source.method_5529() instanceof class_3222 player) {
            // An empty stack means no card is being played; each card-only effect below checks
            // this before reading the card's type.
            class_1799 playingCard = HandManager.getCurrentPlayingCard(player.method_5667());
            // 手钻（Hand Drill）：攻击牌命中无护甲怪物时给予 40 秒易伤
            // 确保来源是攻击卡牌，而非荆棘/诅咒等其他手段
            if (entity instanceof class_1588
                    && entity.method_6096() <= 0
                    && Relic.hasRelic(player, "hand_drill")
                    && !playingCard.method_7960() && CardData.getCardType(playingCard) == CardData.CardType.ATTACK) {
                // 40 * 20 ticks is the 40 seconds in the comment above. The effect is added after
                // the vulnerable multiplier has already been applied, so it raises later hits, not
                // this one.
                entity.method_6092(new class_1293(
                        ModEffects.VULNERABLE.get(), 40 * 20, 0));
            }
            // 靴子（The Boot）：造成非零小于5的伤害时增至5
            if (entity instanceof class_1588
                    && Relic.hasRelic(player, "the_boot")
                    && finalAmount > 0 && finalAmount < 5f) {
                // This floor comes before gigantification, so a 2-damage attack card hit with one
                // stack becomes 5 and then 15.
                finalAmount = 5f;
            }
            // Maw Bank 击杀标记：仅在玩家实际打出卡牌致死时标记（playingCard 非空）
            if (!playingCard.method_7960() && finalAmount > 0 && entity.method_5805()
                    && finalAmount >= entity.method_6032()
                    && Relic.hasRelic(player, "maw_bank")) {
                // The mark compares finalAmount with the target's health as it stands here, before
                // calamity, flanking, Buffer, block and the other later steps change it.
                ModRelics.markMawBankKill(entity.method_5667());
            }
            // 巨大化：使用攻击牌时伤害×3，消耗1层
            if (finalAmount > 0 && StatusManager.getPower(player.method_5667(), "gigantification") > 0
                    && !playingCard.method_7960() && CardData.getCardType(playingCard) == CardData.CardType.ATTACK) {
                finalAmount *= 3f;
                // One stack is spent per qualifying hit; a 4-damage hit becomes 12 and the stack
                // count drops by one.
                StatusManager.addPower(player, "gigantification", -1);
            }
        }

        // 受伤时触发遗物效果（仅对玩家生效）
        if (entity instanceof class_3222 playerEntity) {
            // Relics see the amount before calamity, flanking, intangible, Buffer, block and Osty
            // adjust it.
            RelicManager.onDamageReceived(playerEntity, finalAmount);
        }

        // 灾难：若灾难层数 > 当前生命值，立即死亡
        int calamity = StatusManager.getPower(entity.method_5667(), "calamity");
        // Any entity whose calamity stacks exceed its current health is handed to
        // checkCalamityDeath, whether or not it is a player. Returning 0 makes init cancel the
        // hit.
        if (calamity > entity.method_6032() && !entity.method_29504()) {
            // 无需实际造成伤害，直接触发死亡判定
            StatusManager.checkCalamityDeath(entity);
            return 0f; // 阻断本次伤害
        }

        // 包抄 Flanking：其他玩家对该目标有包抄标记时伤害翻倍
        if (source.method_5529() != null && entity.method_37908() instanceof class_3218 level) {
            // The key embeds the target's UUID and is stored as a power on other players. Damage
            // doubles only once even when several players hold a mark, and a mark held by the
            // attacker itself does not count because of the identity check.
            String flankKey = "flanking_target_" + entity.method_5667();
            for (var fp : level.method_8503().method_3760().method_14571()) {
                if (StatusManager.getPower(fp.method_5667(), flankKey) > 0
                        && source.method_5529() != fp) {
                    finalAmount *= 2f;
                    break;
                }
            }
        }

        // 无形 Intangible：受到的伤害最多为 1
        if (entity instanceof class_3222 ghostTarget) {
            int intangible = StatusManager.getPower(ghostTarget.method_5667(), "intangible");
            if (intangible > 0 && finalAmount > 1f) {
                // Because it comes after flanking, the cap also limits doubled hits: 6 doubled to
                // 12 still ends at 1.
                finalAmount = 1f;
            }
        }

        // === 缓冲器 Buffer：阻挡下一次受到的伤害 ===
        if (entity.method_6059(ModEffects.BUFFER.get())) {
            var bufferInst = entity.method_6112(ModEffects.BUFFER.get());
            if (bufferInst != null) {
                // The amplifier counts extra charges: amplifier 2 is replaced by amplifier 1 with
                // the same remaining duration, and amplifier 0 is simply removed. The early return
                // skips block, Osty, damage recording and the lethal rescue.
                int amp = bufferInst.method_5578();
                int dur = bufferInst.method_5584();
                finalAmount = 0f;
                entity.method_6016(ModEffects.BUFFER.get());
                if (amp > 0) {
                    entity.method_6092(new class_1293(
                            ModEffects.BUFFER.get(), dur, amp - 1));
                }
                return finalAmount;
            }
        }

        // === 格挡系统：先扣除格挡 → 剩余伤害扣 Osty → 剩余扣玩家 HP ===
        if (entity instanceof class_3222 player) {
            int blockAmount = StatusManager.getPower(player.method_5667(), "block");
            if (blockAmount > 0) {
                float absorbed = Math.min(finalAmount, blockAmount);
                finalAmount -= absorbed;
                // 消耗被吸收的格挡
                int absorbedInt = (int) Math.ceil(absorbed);
                StatusManager.addPower(player, "block", -absorbedInt);
            }
        }

        // === Osty 代偿：先由 Osty 承伤，Osty 倒下后剩余伤害扣玩家 ===
        if (entity instanceof class_3222 player) {
            if (finalAmount > 0 && StatusManager.isOstyAlive(player.method_5667())) {
                // The cast drops any fraction before Osty takes damage, so 2.7 is passed as 2. The
                // return value becomes the damage left over for the player.
                finalAmount = StatusManager.damageOsty(player, (int) finalAmount);
                // finalAmount 已是 Osty 承伤后的剩余伤害，继续正常结算
            }
        }

        // 记录受伤
        if (entity instanceof class_3222 player) {
            // Only hits that still carry damage after block and Osty are recorded.
            if (finalAmount > 0) StatusManager.addDamageReceived(player.method_5667());
        }

        // 致命伤害拦截：由遗物决定是否拯救（须在 finalAmount 最终确定后检查）
        if (entity instanceof class_3222 sp) {
            // A player already at 0 health is not offered a rescue. A true result from the relic
            // check returns 0, which init turns into a cancelled hit.
            if (finalAmount >= entity.method_6032() && entity.method_6032() > 0f) {
                if (RelicManager.onPlayerDeath(sp, source)) {
                    return 0f; // 已拯救，伤害归零
                }
            }
        }

        return finalAmount;
    }
}
