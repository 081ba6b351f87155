/*
 * Adjusts incoming damage with status effects in a fixed order. Weak on the attacker, then
 * Vulnerable on the target, multiply the amount; then Buffer or Block absorbs it.
 */
package net.solvetix;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.solvetix.effect.ModEffects;

public class DamageHandler {
    public static void init() {
    }

    /**
     * Example: 10 damage from a weakened attacker into a vulnerable target becomes 10 × 0.75 =
     * 7.5, then × 1.5 = 11.25. A Block of 5 then leaves 6.25.
     */
    public static float handleDamage(class_1309 entity, class_1282 source, float amount) {
        float finalAmount = amount;

        // 1. Weak: a weakened attacker deals 25% less damage
        if (source.method_5529() instanceof class_1309 attacker && attacker.method_6059(ModEffects.WEAK.get())) {
            finalAmount *= 0.75f;
        }

        // 2. Vulnerable: Incoming attack damage is increased by 50%
        if (entity.method_6059(ModEffects.VULNERABLE.get())) {
            finalAmount *= 1.5f;
        }

        // 3. Buffer: Negate the next instance(s) of damage that would be received
        if (entity.method_6059(ModEffects.BUFFER.get())) {
            // Buffer takes priority over Block. It returns 0 before the Block step, so Block is
            // untouched for that hit.
            class_1293 buffer = entity.method_6112(ModEffects.BUFFER.get());
            if (buffer != null) {
                int amplifier = buffer.method_5578();
                int duration = buffer.method_5584();
                
                finalAmount = 0;
                entity.method_6016(ModEffects.BUFFER.get());
                
                // The amplifier acts as extra charges. Amplifier 2 is reapplied as 1 with the same
                // remaining duration, while amplifier 0 is simply removed.
                if (amplifier > 0) {
                    entity.method_6092(new class_1293(ModEffects.BUFFER.get(), duration, amplifier - 1));
                }
                return finalAmount; // Damage is prevented
            }
        }

        // 4. Block: Reduces incoming damage by the amount of Block
        if (entity.method_6059(ModEffects.BLOCK.get())) {
            class_1293 block = entity.method_6112(ModEffects.BLOCK.get());
            if (block != null) {
                // The Block amount is the effect's amplifier, not its duration.
                int blockAmount = block.method_5578();
                int duration = block.method_5584();
                
                float reduction = Math.min(finalAmount, blockAmount);
                finalAmount -= reduction;
                
                // Remove used block, rounded up
                int consumedBlock = (int) Math.ceil(reduction);
                int remainingBlock = Math.max(0, blockAmount - consumedBlock);
                
                // The effect is removed and re-added with the smaller amplifier and the original
                // duration, or dropped entirely when nothing is left.
                entity.method_6016(ModEffects.BLOCK.get());
                if (remainingBlock > 0) {
                    entity.method_6092(new class_1293(ModEffects.BLOCK.get(), duration, remainingBlock));
                }
            }
        }

        return finalAmount;
    }
}
