/*
 * Turns a played card into its game effect on the server. handleEffect reads the card's registry
 * id and adjusts X-cost energy through relics. It grants Nimble block, and for power cards it
 * consumes a pending repeat so that executeCardEffect runs one or more times. executeCardEffect
 * switches on the id and either calls StatusManager, EnergyManager, HandManager or OrbManager
 * inline or passes the play to a private handler. Handlers share helpers: target finders,
 * applySlayDamage for player damage modifiers, and addBlock, applyVulnerable and applyWeak for
 * block and debuffs. The class keeps only per-player Claw state between plays.
 */
package net.solvetix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_7923;
import net.solvetix.effect.ModEffects;
import net.solvetix.enchantment.ModEnchantments;
import net.solvetix.item.CardItem;
import net.solvetix.network.ModNetworking;
import net.solvetix.orb.OrbInstance;
import net.solvetix.orb.OrbManager;
import net.solvetix.orb.OrbType;
import net.solvetix.relic.Relic;
import net.solvetix.relic.RelicManager;

/**
 * All members are static, so every player's plays go through the same methods. The only state that
 * lasts from one play to the next is held in the two Claw maps below, keyed by player UUID, for as
 * long as the class stays loaded.
 */
public class CardEffectHandler {

    /**
     * Extra damage added to the next Claw play for each player. handleClaw raises it by 2 (3 when
     * upgraded) after every Claw play and resets it to 0 when more than 60000 ms have passed since
     * that player's previous Claw.
     */
    private static final Map<UUID, Integer> clawBonus = new HashMap<>();
    /**
     * Wall-clock time in milliseconds of each player's last Claw play. It is compared with the
     * currentTime captured in handleEffect, not with game ticks, so the reset window runs in real
     * time even while the server is paused or lagging.
     */
    private static final Map<UUID, Long> lastClawTime = new HashMap<>();

    /**
     * Entry point for one card play. Steps that must happen once per play run here: the X-cost
     * adjustment, the Nimble block and the power-repeat bookkeeping. The effect itself is then run
     * through executeCardEffect as many times as the repeat counter allows. energyUsed is the
     * energy the caller charged, and it becomes the X count for X-cost cards.
     */
    public static void handleEffect(class_3222 player, class_1799 cardStack, int energyUsed) {
        // The id is the registry path of the card's item, which is the string the switch in
        // executeCardEffect compares against. A card whose id matches no case reaches the default
        // branch and has no effect; no error is raised.
        String id = class_7923.field_41178.method_10221(cardStack.method_7909()).method_12832();
        // Read once so that every repeated execution of a doubled power gets the same timestamp.
        // Claw compares this value with its stored last-use time.
        long currentTime = System.currentTimeMillis();

        // For X-cost cards the relic-adjusted value replaces energyUsed before any effect reads
        // it. Cards such as tempest, whirlwind, cascade or eradicate then use the adjusted number
        // as their hit, orb or card count. Other cards keep the raw value.
        if (CardData.isXCost(cardStack.method_7909())) {
            energyUsed = RelicManager.modifyXEffect(player, energyUsed);
        }

        // 凿刻附魔判定
        int nimbleLvl = class_1890.method_8225(ModEnchantments.NIMBLE.get(), cardStack);
        // Nimble block is granted once per play, before the card effect runs and outside the
        // repeat loop. A doubled power therefore still gives Nimble block only once. The level
        // becomes the base amount, and addBlock then applies dexterity and its relic and power
        // doublers.
        if (nimbleLvl > 0) addBlock(player, nimbleLvl, 1200);

        // Both values come from the stack as played and are passed unchanged to every repeat, so a
        // doubled card repeats with the same upgrade state.
        boolean upgraded = CardData.isUpgraded(cardStack);
        CardData.CardType type = CardData.getCardType(cardStack);
        int doubleCount = 0;

        // Only power cards take part in the repeat mechanism. For any other type doubleCount stays
        // 0 and the loop below runs once.
        if (type == CardData.CardType.POWER) {
            // The counter is read and consumed before the effect runs. If a power card itself sets
            // a new pending repeat during execution, that repeat is left for the next power
            // played, not applied to this one.
            doubleCount = StatusManager.getNextPowerDouble(player.method_5667());
            if (doubleCount > 0) {
                StatusManager.consumeNextPowerDouble(player.method_5667());
            }
            // Called once per play even when the power is repeated, so anything StatusManager
            // counts per power play sees one play, not one per execution.
            StatusManager.onPowerPlayed(player);
        }

        // The bound is inclusive, so the effect runs doubleCount + 1 times. A pending count of 1,
        // as set by signal_boost, gives two executions; a count of 0 gives the single normal one.
        for (int i = 0; i <= doubleCount; i++) {
            executeCardEffect(player, cardStack, id, upgraded, energyUsed, currentTime);
        }
    }

    /**
     * Dispatches on the card id. Upgraded cards mostly select a larger number through a ternary,
     * and many powers are just named stacks passed to StatusManager.addPower and read elsewhere by
     * the same string. Cards with targeting, delayed hits or conditions go to their own handle
     * method. The switch has no return value; all results are side effects on the player, nearby
     * entities, the hand or the orbs.
     */
    private static void executeCardEffect(class_3222 player, class_1799 cardStack, String id, boolean upgraded, int energyUsed, long currentTime) {
        switch (id) {
            // -- Defect Cards --
            case "bulk_up": handleBulkUp(player, upgraded); break;
            case "chaos":
                // The loop bound is evaluated on each pass but is constant within a call: one
                // random orb normally and two when upgraded.
                for (int i = 0; i < (upgraded ? 2 : 1); i++) {
                    OrbManager.addRandomOrb(player);
                }
                break;
            case "energy_surge":
                handleEnergySurge(player, upgraded);
                break;
            case "focused_strike":
                handleFocusedStrike(player, upgraded);
                break;
            case "go_for_the_eyes":
                handleGoForTheEyes(player, upgraded);
                break;
            case "helix_drill": handleHelixDrill(player, upgraded); break;
            case "hotfix":
                StatusManager.addTempFocus(player, 2);
                break;
            case "loop":
                StatusManager.addPower(player, "loop", upgraded ? 2 : 1);
                break;
            case "machine_learning":
                StatusManager.addPower(player, "machine_learning", 1);
                break;
            case "void_card":
                handleNull(player, upgraded);
                break;
            case "scrape": handleScrape(player, upgraded); break;
            case "signal_boost":
                // The counter is set, not added to, so playing signal_boost twice before a power
                // still leaves one pending repeat. handleEffect consumes it on the next power card
                // played.
                StatusManager.setNextPowerDouble(player.method_5667(), 1);
                break;
            case "smokestack":
                StatusManager.addPower(player, "smokestack", upgraded ? 7 : 5);
                break;
            case "subroutine":
                StatusManager.addPower(player, "subroutine", 1);
                break;
            case "synchronize":
                handleSynchronize(player);
                break;
            case "thunder":
                StatusManager.addPower(player, "thunder", upgraded ? 8 : 6);
                break;
            case "trash_to_treasure":
                StatusManager.addPower(player, "trash_to_treasure", 1);
                break;
            case "turbo":
                // Energy is raised by 2 (3 upgraded) and a single "void" stack is added. The sync
                // then reads the stored energy again, so the client receives the value after the
                // addition.
                EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + (upgraded ? 3 : 2));
                StatusManager.addPower(player, "void", 1);
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
                break;

            case "beam_cell": handleBeamCell(player, upgraded); break;
            case "buffer":
                player.method_6092(new class_1293(ModEffects.BUFFER.get(), 1200, upgraded ? 1 : 0));
                break;
            case "claw": handleClaw(player, currentTime, upgraded); break;
            case "defend_defect": addBlock(player, upgraded ? 8 : 5, 1200); break;

            case "biased_cognition":
                // Focus is raised directly through setFocus using the current focus plus 4 (5
                // upgraded), and a biased_cognition stack is recorded separately from the focus
                // change.
                StatusManager.setFocus(player, StatusManager.getFocus(player.method_5667()) + (upgraded ? 5 : 4));
                StatusManager.addPower(player, "biased_cognition", 1);
                break;
            case "coolant":
                StatusManager.addPower(player, "coolant", upgraded ? 3 : 2);
                break;
            case "coolheaded":
                OrbManager.addOrb(player, OrbType.FROST);
                HandManager.drawCard(player);
                if (upgraded) HandManager.drawCard(player);
                break;
            case "darkness": {
                OrbManager.addOrb(player, OrbType.DARK);
                // The new Dark orb is added before the loop, so it is boosted as well. Each Dark
                // orb gains the bonus plus the player's current focus. For example, with focus 1
                // and the card not upgraded, every Dark orb gains 6 + 1 = 7.
                int bonus = upgraded ? 12 : 6;
                for (OrbInstance orb : OrbManager.getOrbs(player.method_5667())) {
                    if (orb.getType() == OrbType.DARK) {
                        orb.setValue(orb.getValue() + bonus + StatusManager.getFocus(player.method_5667()));
                    }
                }
                // Orb values were changed in place on the OrbInstance objects, so a sync is sent
                // explicitly afterwards so that the client sees the new values.
                OrbManager.syncOrbs(player);
                break;
            }
            case "defragment":
                StatusManager.setFocus(player, StatusManager.getFocus(player.method_5667()) + (upgraded ? 2 : 1));
                break;
            case "double_energy":
                // Energy is doubled from its current value: 3 becomes 6, and 0 stays 0, so the
                // card only gains anything while the player has energy left.
                EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) * 2);
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
                break;
            case "dualcast":
                OrbManager.evokeOrbMultipleTimes(player, 2);
                break;
            case "echo_form":
                StatusManager.addPower(player, "echo_form", 1);
                break;
            case "fusion":
                OrbManager.addOrb(player, OrbType.PLASMA);
                break;
            case "glacier":
                addBlock(player, upgraded ? 9 : 6, 1200);
                OrbManager.addOrb(player, OrbType.FROST);
                OrbManager.addOrb(player, OrbType.FROST);
                break;
            case "glasswork":
                addBlock(player, upgraded ? 8 : 5, 1200);
                OrbManager.addOrb(player, OrbType.GLASS);
                break;
            case "hailstorm":
                StatusManager.addPower(player, "hailstorm", upgraded ? 8 : 6);
                break;
            case "ice_lance": handleIceSpear(player, upgraded); break;
            case "lightning_rod":
                addBlock(player, upgraded ? 7 : 4, 1200);
                StatusManager.addDelayedOrb(player.method_5667(), OrbType.LIGHTNING, 400);
                StatusManager.addDelayedOrb(player.method_5667(), OrbType.LIGHTNING, 800);
                break;
            case "meteor_strike": handleMeteorStrike(player, upgraded); break;
            case "modded": {
                // Raises the orb slot limit by one and draws one card, two when upgraded. It then
                // adds 1 to the ExtraCost tag on this card's copy in the deck, so each play of
                // modded raises the cost of later plays of the same card.
                StatusManager.setMaxOrbSlots(player, StatusManager.getMaxOrbSlots(player.method_5667()) + 1);
                HandManager.drawCard(player);
                if (upgraded) HandManager.drawCard(player);
                HandManager.modifyCardInDeck(player, cardStack, tag -> tag.method_10569("ExtraCost", tag.method_10550("ExtraCost") + 1));
                break;
            }
            case "multi_cast":
                // Evokes energyUsed times, plus one when upgraded. For example, paying 3 energy
                // for the upgraded card evokes 4 times; paying 0 for the base card evokes nothing.
                OrbManager.evokeOrbMultipleTimes(player, energyUsed + (upgraded ? 1 : 0));
                break;
            case "overclock":
                HandManager.drawCard(player);
                HandManager.drawCard(player);
                StatusManager.addPower(player, "burn", 1);
                break;
            case "quadcast":
                OrbManager.evokeOrbMultipleTimes(player, 4);
                break;
            case "refract":
                handleRefraction(player, upgraded);
                break;
            case "shadow_shield":
                addBlock(player, upgraded ? 15 : 11, 1200);
                OrbManager.addOrb(player, OrbType.DARK);
                OrbManager.addOrb(player, OrbType.DARK);
                break;
            case "shatter":
                // The area damage is applied first, then every orb is discharged twice in sequence
                // through handleAllDischarge.
                OrbManager.dealAOEDamage(player, upgraded ? 11 : 7, 16);
                handleAllDischarge(player, 2);
                break;
            case "skim": {
                int cardsToDraw = upgraded ? 4 : 3;
                for (int i = 0; i < cardsToDraw; i++) {
                    HandManager.drawCard(player);
                }
                break;
            }
            case "spinner":
                if (upgraded) OrbManager.addOrb(player, OrbType.GLASS);
                StatusManager.addPower(player, "spinner", 1);
                break;
            case "storm":
                StatusManager.addPower(player, "storm", upgraded ? 2 : 1);
                break;
            case "strike_defect": handleStrike(player, upgraded); break;
            case "sunder": handleSunder(player, upgraded); break;
            case "supercritical":
                EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + (upgraded ? 6 : 4));
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
                break;
            case "synthesis": handleArtificialSynthesis(player, upgraded); break;
            case "tempest": {
                // One Lightning orb per energy paid, plus one when upgraded. With X = 0 the base
                // card channels nothing.
                int tempestOrbs = energyUsed + (upgraded ? 1 : 0);
                for (int i = 0; i < tempestOrbs; i++) {
                    OrbManager.addOrb(player, OrbType.LIGHTNING);
                }
                break;
            }
            case "tesla_coil": handleTeslaCoil(player, upgraded); break;
            case "voltaic": {
                // The number of orbs added equals the lightning history count from StatusManager
                // for the last 180 seconds. It is read before the loop, so the orbs added here do
                // not change the count in this same play.
                int lightningHistory = StatusManager.getLightningOrbsInLast180s(player.method_5667());
                for (int i = 0; i < lightningHistory; i++) {
                    OrbManager.addOrb(player, OrbType.LIGHTNING);
                }
                break;
            }
            case "zap":
                OrbManager.addOrb(player, OrbType.LIGHTNING);
                break;

            case "capacitor":
                // Slots are added on top of the current maximum, 2 normally or 3 upgraded.
                // handleBulkUp is the one handler here that lowers the maximum.
                StatusManager.setMaxOrbSlots(player, StatusManager.getMaxOrbSlots(player.method_5667()) + (upgraded ? 3 : 2));
                break;
            case "charge_battery":
                addBlock(player, upgraded ? 10 : 7, 1200);
                StatusManager.addDelayedOrb(player.method_5667(), OrbType.LIGHTNING, 400);
                break;
            case "chill":
                handleChill(player);
                break;
            case "cold_snap": handleColdSnap(player, upgraded); break;
            case "compact": handleCompact(player, upgraded); break;
            case "compile_driver": handleCompileDriver(player, upgraded); break;
            case "ashen_strike": handleAshenStrike(player, upgraded); break;
            case "barricade":
                StatusManager.addPower(player, "barricade", 1);
                break;
            case "bash": handleBash(player, upgraded); break;
            case "battle_trance": handleBattleTrance(player, upgraded); break;
            case "blaze": handleBlaze(player, upgraded); break;
            case "blood_wall": handleBloodWall(player, upgraded); break;
            case "bloodletting": handleBloodletting(player, upgraded); break;
            case "bludgeon": handleBludgeon(player, upgraded); break;
            case "body_slam": handleBodySlam(player, upgraded); break;
            case "break": handleBreak(player, upgraded); break;
            case "breakthrough": handleBreakthrough(player, upgraded); break;
            case "bully": handleBully(player, upgraded); break;
            case "cascade": handleCascade(player, upgraded, energyUsed); break;
            case "cinder": handleCinder(player, upgraded, cardStack); break;
            case "colossus": handleColossus(player, upgraded); break;
            case "conflagration": handleConflagration(player, upgraded); break;
            case "corruption":
                StatusManager.addPower(player, "corruption", 1);
                break;
            case "crimson_mantle":
                StatusManager.addPower(player, "crimson_mantle", upgraded ? 10 : 7);
                break;
            case "cruelty":
                StatusManager.addPower(player, "cruelty", upgraded ? 2 : 1);
                break;
            case "dark_embrace":
                StatusManager.addPower(player, "dark_embrace", 1);
                break;
            case "defend_ironclad":
                addBlock(player, upgraded ? 8 : 5, 1200);
                break;
            case "demon_form":
                StatusManager.addPower(player, "demon_form", upgraded ? 4 : 3);
                break;
            case "dismantle": handleDismantle(player, upgraded); break;
            case "dominate": handleDominate(player, upgraded); break;
            case "juggernaut":
                StatusManager.addPower(player, "juggernaut", upgraded ? 8 : 6);
                break;
            case "evil_eye": handleEvilEye(player, upgraded); break;
            case "expect_a_fight": handleExpectAFight(player, upgraded); break;
            case "fiend_fire": handleFiendFire(player, upgraded); break;
            case "forgotten_ritual": handleForgottenRitual(player, upgraded); break;
            case "hellraiser":
                StatusManager.addPower(player, "hellraiser", 1);
                break;
            case "impervious":
                addBlock(player, upgraded ? 40 : 30, 1200);
                break;
            case "inflame":
                StatusManager.addPower(player, "strength", 2);
                break;
            case "iron_wave": handleIronWave(player, upgraded); break;
            case "pacts_end": handleContractEnd(player, upgraded); break;
            case "pyre":
                StatusManager.addPower(player, "pyre", upgraded ? 2 : 1);
                break;
            case "molten_fist": handleMoltenFist(player, upgraded); break;
            case "not_yet":
                player.method_6025(upgraded ? 14 : 10);
                break;
            case "offering": handleOffering(player, upgraded); break;
            case "one_two_punch":
                StatusManager.setOneTwoPunch(player.method_5667(), upgraded ? 2 : 1);
                break;
            case "perfected_strike": handlePerfectedStrike(player, upgraded); break;
            case "pillage": handlePillage(player, upgraded); break;
            case "pommel_strike": handlePommelStrike(player, upgraded); break;
            case "rage":
                StatusManager.addPower(player, "rage", upgraded ? 5 : 3);
                break;
            case "rampage": handleRampage(player, upgraded, cardStack); break;
            case "second_wind": handleSecondWind(player, upgraded); break;
            case "setup_strike": handleSetupStrike(player, upgraded); break;
            case "shrug_it_off": handleShrugItOff(player, upgraded); break;
            case "stampede":
                StatusManager.addPower(player, "stampede", 1);
                break;
            case "strike_ironclad": handleStrikeIronclad(player, upgraded); break;
            case "sword_boomerang": handleSwordBoomerang(player, upgraded); break;
            case "taunt": handleTaunt(player, upgraded); break;
            case "tear_asunder": handleTearAsunder(player); break;
            case "thunderclap": handleThunderclap(player, upgraded); break;
            case "tremble": handleTremble(player, upgraded); break;
            case "unmovable":
                StatusManager.addPower(player, "unmovable", 1);
                break;
            case "ultimate_defend":
                addBlock(player, upgraded ? 15 : 11, 1200);
                break;
            case "ultimate_strike": handleUltimateStrike(player, upgraded); break;
            case "unrelenting": handleUnrelenting(player, upgraded); break;
            case "uppercut": handleUppercut(player, upgraded); break;
            case "vicious":
                StatusManager.addPower(player, "vicious", upgraded ? 2 : 1);
                break;
            case "whirlwind": handleWhirlwind(player, upgraded, energyUsed); break;

            // -- poison system cards --
            case "poisoned_stab": handlePoisonedStab(player, upgraded); break;
            case "deadly_poison": handleDeadlyPoison(player, upgraded); break;
            case "snakebite": handleSnakebite(player, upgraded); break;
            case "bouncing_flask": handleBouncingFlask(player, upgraded); break;
            case "bubble_bubble": handleBubbleBubble(player, upgraded); break;
            case "noxious_fumes":
                StatusManager.addPower(player, "noxious_fumes", upgraded ? 3 : 2);
                break;
            case "corrosive_wave": handleCorrosiveWave(player, upgraded); break;
            case "accelerant":
                StatusManager.addPower(player, "accelerant", upgraded ? 2 : 1);
                break;
            case "outbreak": handleOutbreak(player, upgraded); break;
            case "envenom":
                StatusManager.addPower(player, "envenom", upgraded ? 2 : 1);
                break;
            case "haze": handleHaze(player, upgraded); break;
            case "mirage": handleMirage(player, upgraded); break;

            // -- shiv / dagger cards --
            case "shiv":
                handleShiv(player, cardStack, upgraded);
                break;
            case "cloak_and_dagger":
                addBlock(player, 6, 1200);
                // Each iteration creates a fresh shiv stack, so the copies added to the hand are
                // independent of one another.
                for(int i=0; i<(upgraded?2:1); i++) HandManager.addCardToHand(player, new class_1799(ModItems.SHIV.get()));
                break;
            case "leading_strike": handleLeadingStrike(player, upgraded); break;
            case "blade_dance":
                for(int i=0; i<(upgraded?4:3); i++) HandManager.addCardToHand(player, new class_1799(ModItems.SHIV.get()));
                break;
            case "infinite_blades":
                StatusManager.addPower(player, "infinite_blades", 1);
                break;
            case "storm_of_steel": handleStormOfSteel(player, upgraded); break;
            case "up_my_sleeve": handleUpMySleeve(player, cardStack, upgraded); break;
            case "accuracy":
                StatusManager.addPower(player, "accuracy", upgraded ? 6 : 4);
                break;
            case "fan_of_knives":
                StatusManager.addPower(player, "fan_of_knives", 1);
                for(int i=0; i<(upgraded?5:4); i++) HandManager.addCardToHand(player, new class_1799(ModItems.SHIV.get()));
                break;
            case "knife_trap": handleKnifeTrap(player, upgraded); break;
            case "blade_of_ink": handleBladeOfInk(player, upgraded); break;

            // -- discard / draw / action cards --
            case "prepared":
                for(int i=0; i<(upgraded?2:1); i++) HandManager.drawCard(player);
                // Draws first, then adds to the pending discard requirement rather than replacing
                // it. A player who already owes 1 discard and plays the upgraded card owes 3.
                StatusManager.setDiscardRequired(player.method_5667(), StatusManager.getDiscardRequired(player.method_5667()) + (upgraded ? 2 : 1));
                break;
            case "acrobatics":
                for(int i=0; i<(upgraded?4:3); i++) HandManager.drawCard(player);
                StatusManager.setDiscardRequired(player.method_5667(), StatusManager.getDiscardRequired(player.method_5667()) + 1);
                break;
            case "dagger_throw": handleDaggerThrow(player, upgraded); break;
            case "calculated_gamble":
                handleCalculatedGamble(player);
                break;
            case "backflip":
                addBlock(player, upgraded ? 8 : 5, 1200);
                HandManager.drawCard(player);
                HandManager.drawCard(player);
                break;
            case "tools_of_the_trade":
                StatusManager.addPower(player, "tools_of_the_trade", 1);
                break;
            case "tactician":
                EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + (upgraded ? 2 : 1));
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
                break;
            case "untouchable":
                addBlock(player, upgraded ? 9 : 7, 1200);
                break;
            case "ricochet": handleRicochet(player, upgraded); break;
            case "flick_flack": OrbManager.dealAOEDamage(player, upgraded ? 9 : 6, 8); break;

            // -- Silent specials --
            case "strike_silent": handleStrike(player, upgraded ? 9 : 6); break;
            case "defend_silent": addBlock(player, upgraded ? 8 : 5, 1200); break;
            case "neutralize": handleNeutralize(player, upgraded); break;
            case "survivor":
                addBlock(player, upgraded ? 11 : 8, 1200);
                StatusManager.setDiscardRequired(player.method_5667(), StatusManager.getDiscardRequired(player.method_5667()) + 1);
                break;
            case "backstab": handleStrike(player, upgraded ? 15 : 11); break;
            // Block is added before the hit, so a Juggernaut stack triggered by addBlock deals its
            // area damage before the strike lands.
            case "dash": addBlock(player, upgraded ? 13 : 10, 1200); handleStrike(player, upgraded ? 13 : 10); break;
            case "leg_sweep": addBlock(player, upgraded ? 14 : 11, 1200); handleApplyWeak(player, upgraded ? 3 : 2); break;

            case "footwork": StatusManager.addPower(player, "dexterity", upgraded ? 3 : 2); break;
            case "afterimage": StatusManager.addPower(player, "afterimage", 1); break;
            case "adrenaline":
                EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + (upgraded ? 2 : 1));
                HandManager.drawCard(player); HandManager.drawCard(player);
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
                break;
            case "predator": handlePredator(player, upgraded); break;
            case "master_planner": StatusManager.addPower(player, "master_planner", 1); break;
            case "serpent_form": StatusManager.addPower(player, "serpent_form", upgraded ? 6 : 4); break;
            case "ghost_form": 
                // Intangible and lose_dex_each_turn are both plain named power stacks. Any
                // per-turn behaviour comes from whatever reads those names in StatusManager.
                StatusManager.addPower(player, "intangible", upgraded ? 4 : 3);
                StatusManager.addPower(player, "lose_dex_each_turn", 1);
                break;
            case "tracking": StatusManager.addPower(player, "tracking", 1); break;
            case "suppress": handleSuppress(player, upgraded); break;
            case "burst": StatusManager.addPower(player, "burst", upgraded ? 2 : 1); break;
            case "flanking": handleFlanking(player, upgraded); break;
            case "strangle": handleStrangle(player, upgraded); break;
            // Grants block and also a barricade stack, the same power that the barricade card adds
            // on its own.
            case "blur": addBlock(player, upgraded ? 8 : 5, 1200); StatusManager.addPower(player, "barricade", 1); break;
            case "shadow_step": handleShadowStep(player); break;
            case "pounce": handlePounce(player, upgraded); break;
            case "murder": handleMurder(player); break;

            case "glow": handleGlow(player, upgraded); break;
            case "radiation": handleRadiation(player, upgraded); break;
            case "stardust": handleStardust(player, upgraded); break;
            case "crescent_spear": handleCrescentSpear(player, upgraded); break;
            case "seven_stars": handleSevenStars(player, upgraded); break;
            case "particle_wall": handleParticleWall(player, cardStack, upgraded); break;
            case "reflection": handleReflection(player, upgraded); break;
            case "star_child": StatusManager.addPower(player, "star_child", upgraded ? 3 : 2); break;
            case "sealed_throne": 
                StatusManager.addPower(player, "sealed_throne", 1);
                break;
            case "hidden_cache": handleHiddenCache(player, upgraded); break;
            case "the_smith": StatusManager.addSmithingValue(player, upgraded ? 40 : 30); break;
            case "convergence": handleConvergence(player, upgraded); break;
            case "tempered_blade": handleTemperedBlade(player, upgraded); break;
            case "furnace": StatusManager.addPower(player, "furnace", upgraded ? 7 : 5); break;
            case "conqueror": handleConqueror(player, upgraded); break;
            case "sovereign_blade": handleSovereignBlade(player, upgraded); break;
            case "gamma_burst": handleGammaBurst(player, upgraded); break;
            case "falling_star": handleFallingStar(player, upgraded); break;
            case "know_the_place": handleKnowThePlace(player, cardStack, upgraded); break;
            case "solar_strike": handleSolarStrike(player, upgraded); break;
            case "gather_radiance": handleGatherRadiance(player, upgraded); break;
            case "wrought_in_war": handleWroughtInWar(player, upgraded); break;
            case "cloak_of_stars": addBlock(player, upgraded ? 10 : 7, 1200); break;
            // The vigor added here is read and consumed by the next applySlayDamage call whose
            // source is this player, whichever card that hit comes from.
            case "patter": addBlock(player, upgraded ? 10 : 8, 1200); StatusManager.addVigor(player.method_5667(), upgraded ? 3 : 2); break;
            case "alignment": StatusManager.addPower(player, "alignment", 1); break;
            case "summon_forth": handleSummonForth(player, upgraded); break;
            case "beat_into_shape": handleBeatIntoShape(player, upgraded); break;
            case "big_bang": handleBigBang(player, upgraded); break;
            case "genesis": StatusManager.addPower(player, "genesis", upgraded ? 3 : 2); break;
            case "void_form": StatusManager.addPower(player, "void_form", upgraded ? 3 : 2); break;
            case "seeking_edge": 
                StatusManager.addPower(player, "seeking_edge", 1);
                StatusManager.addSmithingValue(player, upgraded ? 11 : 7);
                break;
            case "blade_master": StatusManager.addPower(player, "blade_master", 1); break;
            case "hammer_time": StatusManager.addPower(player, "hammer_time", 1); break;
            case "strike_regent": handleStrikeRegent(player, upgraded); break;
            case "defend_regent": addBlock(player, upgraded ? 8 : 5, 1200); break;
            case "black_hole": StatusManager.addPower(player, "black_hole", upgraded ? 4 : 3); break;
            case "bundle_of_joy": handleBundleOfJoy(player, upgraded); break;
            case "cosmic_indifference": handleCosmicIndifference(player, upgraded); break;
            case "luminous": handleLuminous(player, upgraded); break;
            case "heavenly_drill": handleHeavenlyDrill(player, upgraded, energyUsed); break;
            case "hegemony": handleHegemony(player, upgraded); break;
            case "decisive_blow": handleDecisiveBlow(player, upgraded); break;
            case "lunar_shot": handleLunarShot(player, upgraded); break;
            case "self_proclaimed": handleSelfProclaimed(player, upgraded); break;
            case "meteor_shower": handleMeteorShower(player, upgraded); break;
            case "soliloquy": handleSoliloquy(player, upgraded); break;
            case "neutron_aegis": StatusManager.addPlatedArmor(player, upgraded ? 11 : 8); break;
            case "parry": StatusManager.addPower(player, "parry", upgraded ? 11 : 8); break;
            case "prophecy": for(int i=0; i<(upgraded?9:6); i++) HandManager.drawCard(player); break;
            case "royal_gamble": StatusManager.addStars(player, 9); break;
            case "spectrum_shift": StatusManager.addPower(player, "spectrum_shift", 1); break;
            case "loot": StatusManager.addSmithingValue(player, upgraded ? 15 : 10); break;
            case "venerate": StatusManager.addStars(player, upgraded ? 3 : 2); break;
            case "terraform": StatusManager.addVigor(player.method_5667(), 6); break;

            case "banshees_cry": handleBansheesCry(player, upgraded); break;
            case "blight_strike": handleBlightStrike(player, upgraded); break;
            case "bodyguard": StatusManager.addSummon(player, upgraded ? 7 : 5); break;
            case "bone_shards": handleBoneShards(player, upgraded); break;
            case "borrowed_time": handleBorrowedTime(player, upgraded); break;
            case "bury": handleBury(player, upgraded); break;
            case "calcify": StatusManager.addPower(player, "calcify", upgraded ? 6 : 4); break;
            case "countdown": StatusManager.addPower(player, "countdown", upgraded ? 8 : 6); break;
            case "death_march": handleDeathMarch(player, upgraded); break;
            case "deathbringer": handleDeathbringer(player, upgraded); break;
            case "deaths_door": handleDeathsDoor(player, upgraded); break;
            case "debilitate": handleDebilitate(player, upgraded); break;
            case "defend_necrobinder": addBlock(player, upgraded ? 8 : 5, 1200); break;
            case "defile": handleDefile(player, upgraded); break;
            case "demesne": StatusManager.addPower(player, "demesne", 1); break;
            case "devour_life": StatusManager.addPower(player, "devour_life", upgraded ? 2 : 1); break;
            case "dirge": handleDirge(player, upgraded, energyUsed); break;
            case "eidolon": handleEidolon(player, upgraded); break;
            case "end_of_days": handleEndOfDays(player, upgraded); break;
            case "haunt": StatusManager.addPower(player, "haunt", upgraded ? 8 : 6); break;
            case "high_five": handleHighFive(player, upgraded); break;
            case "invoke":
                // Both values are queued as next-turn effects under the keys "summon" and
                // "energy", so nothing changes for the player during the current turn.
                StatusManager.addNextTurnEffect(player.method_5667(), "summon", upgraded ? 3 : 2);
                StatusManager.addNextTurnEffect(player.method_5667(), "energy", upgraded ? 3 : 2);
                break;
            case "legion_of_bone": StatusManager.addSummon(player, upgraded ? 8 : 6); break;
            case "lethality": StatusManager.addPower(player, "lethality", 1); break;
            case "misery": handleMisery(player, upgraded); break;
            // Summons 5 (8 upgraded) and also records a necro_mastery stack, so the summon and the
            // power are applied independently of each other.
            case "necro_mastery": StatusManager.addSummon(player, upgraded ? 8 : 5); StatusManager.addPower(player, "necro_mastery", 1); break;
            case "negative_pulse": handleNegativePulse(player, upgraded); break;
            case "neurosurge": handleNeurosurge(player, upgraded); break;
            case "no_escape": handleNoEscape(player, upgraded); break;
            case "oblivion": StatusManager.addPower(player, "oblivion", upgraded ? 4 : 3); break;
            case "pagestorm": StatusManager.addPower(player, "pagestorm", 1); break;
            case "parse": for(int j=0; j<(upgraded?4:3); j++) HandManager.drawCard(player); break;
            case "protector": handleProtector(player, upgraded); break;
            case "pull_from_below": handlePullFromBelow(player, upgraded); break;
            case "putrefy": handlePutrefy(player, upgraded); break;
            case "rattle": handleRattle(player, upgraded); break;
            case "reap": handleReap(player, upgraded); break;
            case "reaper_form": StatusManager.addPower(player, "reaper_form", 1); break;
            case "reave": handleReave(player, upgraded); break;
            case "scourge": handleScourge(player, upgraded); break;
            case "severance": handleSeverance(player, upgraded); break;
            case "shroud": StatusManager.addPower(player, "shroud", upgraded ? 3 : 2); break;
            case "sow": handleSow(player, upgraded); break;
            case "spirit_of_ash": StatusManager.addPower(player, "spirit_of_ash", upgraded ? 6 : 4); break;
            case "squeeze": handleSqueeze(player, upgraded); break;
            case "strike_necrobinder": handleStrikeNecrobinder(player, upgraded); break;
            case "times_up": handleTimesUp(player, upgraded); break;
            case "unleash": handleUnleash(player, upgraded); break;
            case "veilpiercer": handleVeilpiercer(player, upgraded); break;
            // Gives exactly one energy whether upgraded or not, followed by the usual sync.
            case "wisp": EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + 1); ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667())); break;
            case "eradicate":
                handleEradicate(player, upgraded, energyUsed);
                break;

            case "fear": handleFear(player, upgraded); break;
            case "forbidden_grimoire": StatusManager.addPower(player, "forbidden_grimoire", upgraded ? 6 : 4); break;
            case "friendship": 
                // Strength is reduced by 2 through a negative addPower amount, so a player with 1
                // strength ends at -1. applySlayDamage then adds that negative value to each hit.
                StatusManager.addPower(player, "strength", -2);
                StatusManager.addPower(player, "friendship", upgraded ? 2 : 1);
                break;
            case "grave_warden": handleGraveWarden(player, upgraded); break;
            case "hang": handleHang(player, upgraded); break;
            case "soul": handleSoul(player, upgraded); break;
            case "entrench": handleEntrench(player); break;
            case "dual_wield": handleDualWield(player, upgraded); break;
            case "clash": handleClash(player, upgraded); break;
            case "hello_world": StatusManager.addPower(player, "hello_world", 1); break;
            case "rebound": handleRebound(player, upgraded); break;
            case "stack": handleStack(player, upgraded); break;
            case "rip_and_tear": handleRipAndTear(player, upgraded); break;
            case "caltrops": StatusManager.addPower(player, "caltrops", upgraded ? 5 : 3); break;
            case "outmaneuver": StatusManager.addNextTurnEffect(player.method_5667(), "energy", upgraded ? 3 : 2); break;
            case "distraction": handleDistraction(player, upgraded); break;
            // Ids with no case, including cards whose effects are handled elsewhere, pass through
            // without doing anything.
            default:
                break;
        }
    }

    /**
     * Trades one orb slot for strength and dexterity. With no slots left (0 or fewer) it returns
     * before any change, so the stats are granted only when a slot can actually be removed. For
     * example, 3 slots become 2 and the player gains 2 strength and 2 dexterity, or 3 of each when
     * upgraded.
     */
    private static void handleBulkUp(class_3222 player, boolean upgraded) {
        int currentSlots = StatusManager.getMaxOrbSlots(player.method_5667());
        if (currentSlots <= 0) return;
        StatusManager.setMaxOrbSlots(player, currentSlots - 1);
        StatusManager.addPower(player, "strength", upgraded ? 3 : 2);
        StatusManager.addPower(player, "dexterity", upgraded ? 3 : 2);
    }

    /**
     * Gives energy to every player found in a box grown by 16 around the caster. Unlike
     * handleBlaze, no filter excludes the caster. Each recipient gets their own sync so that their
     * client shows the new value.
     */
    private static void handleEnergySurge(class_3222 player, boolean upgraded) {
        int amount = upgraded ? 3 : 2;
        class_238 aabb = player.method_5829().method_1014(16);
        List<class_3222> players = player.method_51469().method_18467(class_3222.class, aabb);
        for (class_3222 p : players) {
            EnergyManager.setEnergy(p.method_5667(), EnergyManager.getEnergy(p.method_5667()) + amount);
            ModNetworking.sendEnergySync(p, EnergyManager.getEnergy(p.method_5667()), EnergyManager.getMaxEnergy(p.method_5667()));
        }
    }

    /**
     * Passes false for mustBeMonster, so any living entity in line of sight can be hit, players
     * included. The temporary focus is granted whether or not anything was hit.
     */
    private static void handleFocusedStrike(class_3222 player, boolean upgraded) {
        class_1297 target = getTargetEntity(player, 16, false);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 11 : 9);
        }
        StatusManager.addTempFocus(player, upgraded ? 2 : 1);
    }

    /**
     * Weak is stacked by hand: the remaining duration of any existing Weak is read and the new
     * duration is added to it. For example, 300 ticks left plus 400 for the base card gives a
     * fresh 700-tick effect at amplifier 0.
     */
    private static void handleGoForTheEyes(class_3222 player, boolean upgraded) {
        class_1297 target = getTargetEntity(player, 8, false);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 4 : 3);
            
            // 每次使用此卡在目标身上积攒 1 或 2 刻虚弱
            int currentDuration = 0;
            // Reads the current effect before the new one is applied; a target with no Weak starts
            // from 0.
            class_1293 current = living.method_6112(ModEffects.WEAK.get());
            if (current != null) {
                currentDuration = current.method_5584();
            }
            int bonusDuration = (upgraded ? 2 : 1) * 20 * 20; // 1 刻 = 20 秒 * 20 tick/s = 400 tick
            living.method_6092(new class_1293(ModEffects.WEAK.get(), currentDuration + bonusDuration, 0));
        }
    }

    /**
     * Fires one wave per point of energy spent this turn. The target list is built once at play
     * time, so entities that arrive later are never hit, and any that have died by the time a wave
     * runs are skipped. If no energy was spent this turn, nothing is scheduled.
     */
    private static void handleHelixDrill(class_3222 player, boolean upgraded) {
        int totalEnergy = StatusManager.getTotalEnergySpentThisTurn(player.method_5667());
        class_238 aabb = player.method_5829().method_1014(8);
        // The filter excludes the caster and anything already dead when the card is played. The
        // list is shared by all the delayed waves.
        List<class_1309> targets = player.method_37908().method_8390(class_1309.class, aabb, e -> e != player && e.method_5805());

        float damage = upgraded ? 5f : 3f;

        for (int i = 0; i < totalEnergy; i++) {
            // Waves are scheduled at offsets 0, 4, 8 and so on. With 3 energy spent this turn,
            // each surviving target takes three hits of 3 (or 5) before modifiers.
            StatusManager.addDelayedTask(player.method_5667(), () -> {
                for (class_1309 target : targets) {
                    if (target.method_5805()) {
                        applySlayDamage(target, player.method_48923().method_48802(player), damage);
                    }
                }
            }, i * 4); // 4刻间隔
        }
    }

    /**
     * Weak is stacked the same way as in handleGoForTheEyes but with 800 or 1200 extra ticks. The
     * Dark orb at the end is channelled even when no target was found.
     */
    private static void handleNull(class_3222 player, boolean upgraded) {
        // 对单体造成10(升级13)点伤害并施加2(升级3)刻虚弱
        // 处理单体伤害
        class_1297 target = getTargetEntity(player, 8, false);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 13 : 10);

            // 每次使用此卡在目标身上积攒 2 或 3 刻虚弱
            int currentDuration = 0;
            class_1293 current = living.method_6112(ModEffects.WEAK.get());
            if (current != null) {
                currentDuration = current.method_5584();
            }
            int bonusDuration = (upgraded ? 3 : 2) * 20 * 20;
            living.method_6092(new class_1293(ModEffects.WEAK.get(), currentDuration + bonusDuration, 0));
        }

        // 生成暗匣
        OrbManager.addOrb(player, OrbType.DARK);
    }

    /**
     * The hit is optional, but the filtered draws always happen. Each of the 4 (5 upgraded)
     * iterations asks for one card that passes the filter, and a card is accepted only if
     * CardData.getCost, given 3 and this player's UUID, returns 0.
     */
    private static void handleScrape(class_3222 player, boolean upgraded) {
        // 对单体造成7点(升级10)点伤害，抽4(升级5)张费用为0的牌
        class_1297 target = getTargetEntity(player, 8, false);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 10 : 7);
        }

        for (int i = 0; i < (upgraded ? 5 : 4); i++) {
            HandManager.drawCardWithFilter(player, card -> {
                // 如果牌的费用不为 0，则不抽取
                return CardData.getCost(card, 3, player.method_5667()) == 0;
            });
        }
    }

    /**
     * Counts distinct orb types through a set, so duplicates count once. For example, Frost, Frost
     * and Dark give 2 types and therefore 4 temporary focus; with no orbs the player gains 0.
     */
    private static void handleSynchronize(class_3222 player) {
        Set<OrbType> types = new HashSet<>();
        for (OrbInstance orb : OrbManager.getOrbs(player.method_5667())) {
            types.add(orb.getType());
        }
        StatusManager.addTempFocus(player, types.size() * 2);
    }

    // ════════════════════════════════════════
    //  辅助方法：计算、护甲与目标查找
    // ════════════════════════════════════════

    /** 以玩家角色对目标施加中毒，应用溶解药水遗物修正 */
    private static void applyPlayerPoison(class_3222 player, class_1309 target, int amount) {
        // Every poison the player applies in this class goes through here, so the relic modifier
        // in RelicManager.modifyPoisonApplied is applied in one place before PoisonManager stores
        // the amount. A null target is ignored.
        if (target == null) return;
        PoisonManager.addPoison(target, RelicManager.modifyPoisonApplied(player, amount));
    }

    /**
     * The shared damage pipeline for hits made through the player's damage source. Order matters:
     * strength is added before the Tracking doubling, so strength is doubled too; vigor is added
     * after it. For example, base 6 with 2 strength gives 8, doubled on a weakened target gives
     * 16, 3 vigor gives 19, Sharp 1 gives 20 (with no relic change), Instinct gives 40 and the
     * corruption enchantment gives 60.
     */
    private static void applySlayDamage(class_1309 target, class_1282 source, float damage) {
        if (target == null) return;
        float finalDamage = damage;

        // Only player sources get the modifiers. When the source's attacker is anything else, the
        // raw damage is applied unchanged.
        if (source.method_5529() instanceof class_3222 player) {
            UUID uuid = player.method_5667();

            // 力量加成
            int strength = StatusManager.getPower(uuid, "strength");
            // Negative strength lowers the damage here, and the Math.max at the hit stops the
            // total from going below 0.
            finalDamage += strength;

            // 杀意：当目标"虚弱"时，使攻击伤害翻倍
            if (StatusManager.getPower(uuid, "tracking") > 0 && target.method_6059(ModEffects.WEAK.get())) {
                // Doubles only while the attacker has a tracking stack and the target currently
                // has the mod's Weak effect.
                finalDamage *= 2.0f;
            }

            // 活力：固定伤害增益并消耗
            int vigor = StatusManager.getVigor(uuid);
            // Vigor is consumed on the first player hit that reads it, even if that hit later
            // deals no health damage. In multi-hit cards only the first landing hit gets the
            // bonus.
            if (vigor > 0) {
                finalDamage += vigor;
                StatusManager.consumeVigor(uuid);
            }

            // 附魔伤害修改（仅在攻击卡牌打出时生效）
            class_1799 cStack = HandManager.getCurrentPlayingCard(uuid);
            // The enchantment and relic bonuses apply only while HandManager reports a card being
            // played. A hit from a delayed task that runs after the play has ended gets them only
            // if the current card is still set at that time.
            if (!cStack.method_7960()) {
                // 遗物伤害修改
                finalDamage = RelicManager.modifyAttackDamage(player, cStack, finalDamage);
                // 锐利：每级 +1
                int sharpLvl = class_1890.method_8225(ModEnchantments.SHARP.get(), cStack);
                // Sharp adds its level directly, after the relic modifier has already run on the
                // earlier total.
                if (sharpLvl > 0) finalDamage += sharpLvl;

                // 血墨：+1HP
                if (class_1890.method_8225(ModEnchantments.INK.get(), cStack) > 0) finalDamage += 1f;

                // 复仇：造成 2 倍伤害
                if (class_1890.method_8225(ModEnchantments.INSTINCT.get(), cStack) > 0) finalDamage *= 2f;

                // 即兴发挥：提供 +MomentumDamage 的固定加成
                if (cStack.method_7985() && cStack.method_7969().method_10545("MomentumDamage")) {
                    // MomentumDamage is read from the played card's tag only when the stack has a
                    // tag and that key exists, so cards without it add nothing.
                    finalDamage += cStack.method_7969().method_10550("MomentumDamage");
                }

                // 陈腐：伤害 ×1.5
                if (class_1890.method_8225(ModEnchantments.CORRUPTION.get(), cStack) > 0) {
                    // The last multiplier, so it scales every bonus added above, including the
                    // Instinct doubling.
                    finalDamage *= 1.5f;
                }
            }
        }

        // Health is read before and after the hit so that the effects below use the health
        // actually lost, not the requested damage. For example, a target at 5 health hit for 20
        // gives an actualDamage of 5.
        float healthBefore = target.method_6032();
        target.field_6008 = 0;
        // Negative totals are clamped to 0 before the hit is made.
        target.method_5643(source, Math.max(0, finalDamage));
        float healthAfter = target.method_6032();
        float actualDamage = healthBefore - healthAfter;

        // 死神形态：造成的伤害转为灾厄
        if (source.method_5529() instanceof class_3222 attacker && actualDamage > 0) {
            // Nothing below runs unless the hit actually reduced health, so blocked or immune hits
            // give no calamity, poison or Ink weakness.
            UUID attackerUUID = attacker.method_5667();
            // Reaper form turns the health actually lost into calamity on the target, with the
            // fraction dropped by the int cast; 7.5 health lost gives 7 calamity.
            if (StatusManager.getPower(attackerUUID, "reaper_form") > 0) {
                StatusManager.addPowerToEntity(target, "calamity", (int) actualDamage);
            }
            // 淬毒：攻击造成伤害后施加等量中毒
            int envenom = StatusManager.getPower(attackerUUID, "envenom");
            // The poison equals the attacker's envenom stacks, not the damage dealt, and goes
            // through the relic-adjusted poison path.
            if (envenom > 0) {
                applyPlayerPoison(attacker, target, envenom);
            }
            // 血墨：施加虚弱 (20秒)
            class_1799 playingCard = HandManager.getCurrentPlayingCard(attackerUUID);
            // The Ink enchantment is checked on the card being played again, here after the hit,
            // and gives a fresh 400-tick Weak.
            if (!playingCard.method_7960() && class_1890.method_8225(ModEnchantments.INK.get(), playingCard) > 0) {
                target.method_6092(new class_1293(ModEffects.WEAK.get(), 400, 0));
            }
        }
    }

    /**
     * Variant for player-caused Vulnerable, with the duration given in ticks. A target that has a
     * devastate stack gets double the duration, so 800 ticks become 1600. After applying the
     * effect, the player draws one card per vicious stack, even when the effect was only a
     * refresh.
     */
    private static void applyVulnerable(class_3222 player, class_1309 target, int durationTicks) {
        if (target == null) return;
        int finalDuration = durationTicks;
        if (StatusManager.getPower(target.method_5667(), "devastate") > 0) {
            finalDuration *= 2;
        }
        target.method_6092(new class_1293(ModEffects.VULNERABLE.get(), finalDuration, 0));
        
        // 恶毒：每次施加易伤时，按恶毒层数抽牌
        int vicious = StatusManager.getPower(player.method_5667(), "vicious");
        if (vicious > 0) {
            for (int i = 0; i < vicious; i++) HandManager.drawCard(player);
        }
    }

    /**
     * Variant without a player: it takes layers, converts them at 400 ticks each and applies the
     * same devastate doubling, but triggers no vicious draws. The area cards that use it therefore
     * never draw cards.
     */
    private static void applyVulnerable(class_1309 target, int stacks) {
        if (target == null) return;
        int duration = stacks * 20 * 20;
        if (StatusManager.getPower(target.method_5667(), "devastate") > 0) {
            duration *= 2;
        }
        target.method_6092(new class_1293(ModEffects.VULNERABLE.get(), duration, 0));
    }

    /**
     * Counts living class_1588 entities in a box grown by 8 around the player and channels one
     * Frost orb for each; with none nearby nothing is channelled.
     */
    private static void handleChill(class_3222 player) {
        class_238 aabb = player.method_5829().method_1014(8);
        List<class_1588> monsters = player.method_37908().method_8390(class_1588.class, aabb, class_1588::method_5805);
        // 生成与周围存活怪物数量相同的冰晶
        for (int i = 0; i < monsters.size(); i++) {
            OrbManager.addOrb(player, OrbType.FROST);
        }
    }

    /**
     * The Frost orb is channelled whether or not the attack found a target.
     */
    private static void handleColdSnap(class_3222 player, boolean upgraded) {
        class_1297 target = getTargetEntity(player, 8, false);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 9 : 7);
        }
        OrbManager.addOrb(player, OrbType.FROST);
    }

    /**
     * Effects for which method_5579().method_5573() is false are collected in the first loop and
     * removed in a second one, so the player's effect collection is not changed while it is being
     * iterated. Each removal adds 1 energy (2 upgraded); clearing 3 effects with the base card
     * gives 3 energy. The sync is skipped when nothing was removed.
     */
    private static void handleCompact(class_3222 player, boolean upgraded) {
        addBlock(player, upgraded ? 8 : 7, 1200);
        int cleared = 0;
        List<class_1291> toRemove = new ArrayList<>();
        for (class_1293 effect : player.method_6026()) {
            if (!effect.method_5579().method_5573()) {
                toRemove.add(effect.method_5579());
                cleared++;
            }
        }
        for (class_1291 effect : toRemove) {
            player.method_6016(effect);
        }
        // 每清除 1 个负面状态，获得 1 (升级 2) 费用
        if (cleared > 0) {
            EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + cleared * (upgraded ? 2 : 1));
            ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
        }
    }

    /**
     * Draws one card per distinct orb type currently held, counted with a set like
     * handleSynchronize. The hit is optional.
     */
    private static void handleCompileDriver(class_3222 player, boolean upgraded) {
        class_1297 target = getTargetEntity(player, 8, false);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 10 : 7);
        }
        // 抽取等同于球仓内不同种类球数量的牌
        Set<OrbType> uniqueTypes = new HashSet<>();
        for (OrbInstance orb : OrbManager.getOrbs(player.method_5667())) {
            uniqueTypes.add(orb.getType());
        }
        for (int i = 0; i < uniqueTypes.size(); i++) {
            HandManager.drawCard(player);
        }
    }

    /**
     * A thin wrapper that gives a name to OrbManager.evokeAllSequential; shatter is the only
     * caller in this class.
     */
    private static void handleAllDischarge(class_3222 player, int times) {
        OrbManager.evokeAllSequential(player, times);
    }

    // ════════════════════════════════════════
    //  新卡牌专用方法
    // ════════════════════════════════════════
    private static void handleIceSpear(class_3222 player, boolean upgraded) {
        // The area is the player's box stretched by the look vector scaled to 8, so it covers the
        // space ahead of the player. Every living entity other than the player inside it is hit,
        // not just one target. The three Frost orbs are channelled whether or not anything was
        // hit.
        class_238 aabb = player.method_5829().method_18804(player.method_5720().method_1021(8));
        List<class_1309> targets = player.method_37908().method_8390(class_1309.class, aabb, e -> e != player && e.method_5805());
        for (class_1309 t : targets) applySlayDamage(t, player.method_48923().method_48802(player), upgraded ? 24 : 19);
        // Channel 3 Frost
        for(int i=0; i<3; i++) OrbManager.addOrb(player, OrbType.FROST);
    }

    private static void handleMeteorStrike(class_3222 player, boolean upgraded) {
        // Same swept-box shape as handleIceSpear but twice as long (16), with three Plasma orbs
        // instead of Frost.
        class_238 aabb = player.method_5829().method_18804(player.method_5720().method_1021(16));
        List<class_1309> targets = player.method_37908().method_8390(class_1309.class, aabb, e -> e != player && e.method_5805());
        for (class_1309 t : targets) applySlayDamage(t, player.method_48923().method_48802(player), upgraded ? 30 : 24);
        // Channel 3 Plasma
        for(int i=0; i<3; i++) OrbManager.addOrb(player, OrbType.PLASMA);
    }

    /**
     * The second hit is scheduled 10 units later and only lands if the same entity is still alive
     * then. Both Glass orbs are channelled even when no target was found.
     */
    private static void handleRefraction(class_3222 player, boolean upgraded) {
        // 对单体造成两次 8(升级12) 伤害，并生成 2 个玻璃球
        class_1297 target = getTargetEntity(player, 8, false);
        float damage = upgraded ? 12 : 8;
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), damage);
            StatusManager.addDelayedTask(player.method_5667(), () -> {
                if (living.method_5805()) {
                    applySlayDamage(living, player.method_48923().method_48802(player), damage);
                }
            }, 10);
        }
        OrbManager.addOrb(player, OrbType.GLASS);
        OrbManager.addOrb(player, OrbType.GLASS);
    }

    /**
     * Overload for strike_defect: range 4 and monsters only. Do not merge it with the int overload
     * below without checking which cards rely on each range.
     */
    private static void handleStrike(class_3222 player, boolean upgraded) {
        class_1297 target = getTargetEntity(player, 4, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 9 : 6);
        }
    }

    /**
     * Overload taking a fixed damage value, with range 8; the Silent cards and dash pass their
     * numbers straight in.
     */
    private static void handleStrike(class_3222 player, int damage) {
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), damage);
        }
    }

    /**
     * Whether the kill happened is checked right after the single hit, so the 3 energy is given
     * only when this hit left the target no longer alive.
     */
    private static void handleSunder(class_3222 player, boolean upgraded) {
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 34 : 24);
            if (!living.method_5805()) {
                // 击杀时获得 3 费用
                EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + 3);
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
            }
        }
    }

    /**
     * The damage grows with the number of cards exhausted so far: 6 plus 3 per card (4 upgraded).
     * With 4 exhausted that is 18, or 22 upgraded.
     */
    private static void handleAshenStrike(class_3222 player, boolean upgraded) {
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            int exhaustCount = StatusManager.getExhaustedCount(player.method_5667());
            float damage = 6 + exhaustCount * (upgraded ? 4 : 3);
            applySlayDamage(living, player.method_48923().method_48802(player), damage);
        }
    }

    /**
     * Goes through the player variant of applyVulnerable, so devastate doubles the 800 or 1200
     * ticks and vicious stacks draw cards.
     */
    private static void handleBash(class_3222 player, boolean upgraded) {
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 10 : 8);
            int duration = (upgraded ? 3 : 2) * 20 * 20; // 2 或 3 层
            applyVulnerable(player, living, duration);
        }
    }

    /**
     * The draws happen before the no_draw stack is added, so none of this card's own draws come
     * after it.
     */
    private static void handleBattleTrance(class_3222 player, boolean upgraded) {
        int drawCount = upgraded ? 4 : 3;
        for (int i = 0; i < drawCount; i++) {
            HandManager.drawCard(player);
        }
        StatusManager.addPower(player, "no_draw", 1);
    }

    /**
     * The first nearby player in the returned list other than the caster receives the strength, so
     * list order decides which player gets it. Playing alone does nothing.
     */
    private static void handleBlaze(class_3222 player, boolean upgraded) {
        // 使附近第一个其他玩家获得 5(升级7) 力量
        class_238 aabb = player.method_5829().method_1014(16);
        List<class_3222> players = player.method_51469().method_8390(class_3222.class, aabb, p -> p != player);
        if (!players.isEmpty()) {
            class_3222 target = players.get(0);
            StatusManager.addPower(target, "strength", upgraded ? 7 : 5);
        }
    }

    /**
     * The HP loss is applied before the block, and through a separate damage source, so it does
     * not pass through applySlayDamage.
     */
    private static void handleBloodWall(class_3222 player, boolean upgraded) {
        // 失去2点生命，获得16(升级20)护甲
        player.method_5643(player.method_48923().method_48831(), 2.0f);
        addBlock(player, upgraded ? 20 : 16, 1200);
    }

    private static void handleBloodletting(class_3222 player, boolean upgraded) {
        // 失去3点生命，获得2(升级3)费用
        player.method_5643(player.method_48923().method_48831(), 3.0f);
        EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + (upgraded ? 3 : 2));
        ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
    }

    private static void handleBludgeon(class_3222 player, boolean upgraded) {
        // 造成32(升级42)伤害
        class_1297 target = getTargetEntity(player, 4, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 42 : 32);
        }
    }

    /**
     * The damage equals the player's current "block" power. With 0 block the base is 0, but
     * applySlayDamage still adds strength, vigor and card bonuses.
     */
    private static void handleBodySlam(class_3222 player, boolean upgraded) {
        // 造成等同于你的护甲数量的伤害
        // 玩家护甲保存在 StatusManager 的 "block" 能力中
        class_1297 target = getTargetEntity(player, 4, true);
        if (target instanceof class_1309 living) {
            float damage = StatusManager.getPower(player.method_5667(), "block");
            applySlayDamage(living, player.method_48923().method_48802(player), damage);
        }
    }

    /**
     * Vulnerable is applied only if the hit found a target, through the player variant, so
     * devastate and vicious both apply.
     */
    private static void handleBreak(class_3222 player, boolean upgraded) {
        // 造成 20 (升级 30) 伤害，并施加 5 (升级 7) 层易伤
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 30 : 20);
            applyVulnerable(player, living, (upgraded ? 7 : 5) * 20 * 20);
        }
    }

    /**
     * The HP loss happens before the area damage and does not depend on whether any enemy is in
     * range.
     */
    private static void handleBreakthrough(class_3222 player, boolean upgraded) {
        // 失去1点生命，对所有敌人造成9(升级13)伤害
        player.method_5643(player.method_48923().method_48831(), 1.0f);
        OrbManager.dealAOEDamage(player, upgraded ? 13 : 9, 16);
    }

    /**
     * Layers are the remaining Vulnerable duration divided by 400 ticks, rounded down. For
     * example, 900 ticks give 2 layers, so the base card deals 4 + 2 × 3 = 10; anything under 400
     * ticks counts as 0 layers.
     */
    private static void handleBully(class_3222 player, boolean upgraded) {
        // 造成4伤害，目标每有1层"易伤"，此攻击额外造成3(升级4)点伤害
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            float baseDamage = 4;
            float damage = baseDamage;
            
            class_1293 vulnerable = living.method_6112(ModEffects.VULNERABLE.get());
            if (vulnerable != null) {
                int layers = vulnerable.method_5584() / (20 * 20); // 每 400 tick 计为一层
                damage += layers * (upgraded ? 4 : 3);
            }
            applySlayDamage(living, player.method_48923().method_48802(player), damage);
        }
    }

    /**
     * Plays X cards from the top of the deck for free, or X + 1 when upgraded. Each delayed task
     * takes the top card at the moment it runs, 5 units apart, so cards shuffled in between are
     * the ones played. An empty deck draw is skipped.
     */
    private static void handleCascade(class_3222 player, boolean upgraded, int energyUsed) {
        // 自动免费打出牌堆顶部 X (升级 X+1) 张卡牌
        int count = energyUsed + (upgraded ? 1 : 0);
        for (int i = 0; i < count; i++) {
            StatusManager.addDelayedTask(player.method_5667(), () -> {
                class_1799 card = HandManager.drawTopCardFromDeck(player);
                if (!card.method_7960()) {
                    HandManager.playCardFree(player, card);
                }
            }, i * 5);
        }
    }

    /**
     * The exhausted card is chosen with the player's random source from the hand as it is when
     * this runs, even if the attack missed.
     */
    private static void handleCinder(class_3222 player, boolean upgraded, class_1799 cardStack) {
        // 造成18(升级24)点伤害，随机消耗手牌 1 张
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 24 : 18);
        }
        List<class_1799> hand = HandManager.getHand(player.method_5667());
        if (!hand.isEmpty()) {
            int index = player.method_6051().method_43048(hand.size());
            class_1799 toExhaust = hand.get(index);
            HandManager.exhaustCard(player, toExhaust);
        }
    }

    /**
     * Block and a colossus stack are applied independently of each other.
     */
    private static void handleColossus(class_3222 player, boolean upgraded) {
        // 获得 4 (升级7) 护甲，并获得 1 层巨像
        addBlock(player, upgraded ? 7 : 4, 1200);
        StatusManager.addPower(player, "colossus", 1);
    }

    /**
     * Schedules 4 or 5 hits of 2, four units apart, on the same entity; a hit is skipped if the
     * target has died before it runs.
     */
    private static void handleConflagration(class_3222 player, boolean upgraded) {
        // 对一个目标造成 2 点伤害 4/5 次
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            int times = upgraded ? 5 : 4;
            for (int i = 0; i < times; i++) {
                StatusManager.addDelayedTask(player.method_5667(), () -> {
                    if (living.method_5805()) {
                        applySlayDamage(living, player.method_48923().method_48802(player), 2);
                    }
                }, i * 4);
            }
        }
    }

    /**
     * Vulnerable is checked right after the first hit. Only if it is present is a second identical
     * hit scheduled 4 units later, which runs only if the target is still alive.
     */
    private static void handleDismantle(class_3222 player, boolean upgraded) {
        // 造成 8 (升级 10) 伤害，如果目标有易伤，则造成 2 次伤害
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            float damage = upgraded ? 10 : 8;
            applySlayDamage(living, player.method_48923().method_48802(player), damage);
            if (living.method_6059(ModEffects.VULNERABLE.get())) {
                StatusManager.addDelayedTask(player.method_5667(), () -> {
                    if (living.method_5805()) {
                        applySlayDamage(living, player.method_48923().method_48802(player), damage);
                    }
                }, 4);
            }
        }
    }

    /**
     * Existing layers are the remaining Vulnerable ticks divided by 400. The new duration passed
     * already includes them: 900 ticks give 2 layers, plus 1 for the base card makes 3 × 400 =
     * 1200 ticks. The player gains strength equal to the layers the target had before, so 2 here,
     * and none if it had no Vulnerable.
     */
    private static void handleDominate(class_3222 player, boolean upgraded) {
        // 为目标追加 1(升级2) 层易伤，目标原有的每层易伤使你获得 1 力量
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            // 获取当前层数
            int currentLayers = 0;
            class_1293 vulnerable = living.method_6112(ModEffects.VULNERABLE.get());
            if (vulnerable != null) {
                currentLayers = vulnerable.method_5584() / (20 * 20); // 近似层数
            }
            int addVulnerable = upgraded ? 2 : 1;
            applyVulnerable(player, living, (currentLayers + addVulnerable) * 20 * 20);
            // 每个层数给予 1 力量
            if (currentLayers > 0) {
                StatusManager.addPower(player, "strength", currentLayers);
            }
        }
    }

    /**
     * When a card has been exhausted this turn, a second addBlock call is scheduled 4 units later.
     * That call runs the full addBlock path again, so dexterity and Juggernaut apply a second
     * time.
     */
    private static void handleEvilEye(class_3222 player, boolean upgraded) {
        // 获得 8 (升级 11) 护甲。本回合若消耗过手牌，则额外获得 8 (升级 11)护甲
        int block = upgraded ? 11 : 8;
        addBlock(player, block, 1200);
        if (StatusManager.getExhaustedThisTurn(player.method_5667()) > 0) {
            StatusManager.addDelayedTask(player.method_5667(), () -> addBlock(player, block, 1200), 4);
        }
    }

    /**
     * Counts attack cards in the hand at the time of the play and gives one energy per card; if
     * there are none, no energy is given and no sync is sent.
     */
    private static void handleExpectAFight(class_3222 player, boolean upgraded) {
        // 手牌中每张攻击牌使你获得 1 费用
        List<class_1799> hand = HandManager.getHand(player.method_5667());
        int attackCount = 0;
        for (class_1799 stack : hand) {
            if (CardData.getCardType(stack) == CardData.CardType.ATTACK) attackCount++;
        }
        if (attackCount > 0) {
            EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + attackCount);
            ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
        }
    }

    /**
     * The hand is copied first because exhausting cards changes the underlying hand while the loop
     * runs. The count is taken before the removals, and one area hit of count × 7 (× 10 upgraded)
     * follows; an empty hand deals nothing.
     */
    private static void handleFiendFire(class_3222 player, boolean upgraded) {
        // 移出你手牌中的所有牌。每移出一张牌造成 7 (升级 10)点伤害
        List<class_1799> hand = new ArrayList<>(HandManager.getHand(player.method_5667()));
        int count = hand.size();
        for (class_1799 card : hand) {
            HandManager.exhaustCard(player, card);
        }
        if (count > 0) {
            OrbManager.dealAOEDamage(player, count * (upgraded ? 10 : 7), 16);
        }
    }

    /**
     * Gives the energy only if StatusManager reports at least one card exhausted this turn;
     * otherwise the card has no effect.
     */
    private static void handleForgottenRitual(class_3222 player, boolean upgraded) {
        // 本回合若消耗过牌，立即获得 3 (升级 4) 费用
        if (StatusManager.getExhaustedThisTurn(player.method_5667()) > 0) {
            EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + (upgraded ? 4 : 3));
            ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
        }
    }

    /**
     * The attack is resolved before the block, so any Juggernaut area damage from addBlock follows
     * the hit.
     */
    private static void handleIronWave(class_3222 player, boolean upgraded) {
        // 获得 5 (升级 7) 护甲，对单体造成 5 (升级 7) 伤害
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 7 : 5);
        }
        addBlock(player, upgraded ? 7 : 5, 1200);
    }

    /**
     * A fixed 10 damage for both versions. An existing Vulnerable is replaced by one with twice
     * its remaining time, so 500 ticks become 1000; a target without Vulnerable gains none.
     */
    private static void handleMoltenFist(class_3222 player, boolean upgraded) {
        // 造成 10 伤害，并使目标身上的易伤持续时间翻倍
        class_1297 target = getTargetEntity(player, 4, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), 10);
            class_1293 vulnerable = living.method_6112(ModEffects.VULNERABLE.get());
            if (vulnerable != null) {
                living.method_6092(new class_1293(ModEffects.VULNERABLE.get(), vulnerable.method_5584() * 2, 0));
            }
        }
    }

    /**
     * Health is lost first, then energy is granted and synced, then three cards are drawn; the
     * draw count does not change with the upgrade.
     */
    private static void handleOffering(class_3222 player, boolean upgraded) {
        // 失去 6 生命，获得 2 (升级 3) 费用，抽 3 张牌
        player.method_5643(player.method_48923().method_48831(), 6.0f);
        EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + (upgraded ? 3 : 2));
        ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
        for (int i = 0; i < 3; i++) {
            HandManager.drawCard(player);
        }
    }

    /**
     * Counts deck cards whose id contains "strike", which includes every strike variant and
     * perfected_strike itself. With 5 such cards the base card deals 6 + 5 × 2 = 16.
     */
    private static void handlePerfectedStrike(class_3222 player, boolean upgraded) {
        // 造成 6 伤害，每包含1张打击，额外造成 2 (升级 3) 伤害
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            int count = HandManager.countCardsInDeckWithFilter(player, c -> class_7923.field_41178.method_10221(c.method_7909()).method_12832().contains("strike"));
            float damage = 6 + count * (upgraded ? 3 : 2);
            applySlayDamage(living, player.method_48923().method_48802(player), damage);
        }
    }

    /**
     * The draw-until-non-attack happens whether or not the attack found a target.
     */
    private static void handlePillage(class_3222 player, boolean upgraded) {
        // 造成 6 (升级 9) 伤害，抽牌直到抽到非攻击牌
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 9 : 6);
        }
        HandManager.drawUntilNonAttack(player);
    }

    /**
     * Draws 1 card, or 2 when upgraded, regardless of whether the hit landed.
     */
    private static void handlePommelStrike(class_3222 player, boolean upgraded) {
        // 造成 9 (升级 10) 伤害，抽 1 (升级 2) 张牌
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 10 : 9);
        }
        for (int i = 0; i < (upgraded ? 2 : 1); i++) {
            HandManager.drawCard(player);
        }
    }

    /**
     * The bonus is read from the played stack's RampageBonus tag, 0 if the stack has none. The
     * grown value is written to the deck copy, and only when a target was hit. The base card deals
     * 9, then 14, then 19 on later plays, as long as the deck copy's tag reaches the stack that is
     * played.
     */
    private static void handleRampage(class_3222 player, boolean upgraded, class_1799 cardStack) {
        // 每次打出后造成的伤害增加 5 (升级 9)
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            int bonus = cardStack.method_7985() ? cardStack.method_7969().method_10550("RampageBonus") : 0;
            applySlayDamage(living, player.method_48923().method_48802(player), 9 + bonus);
            int nextBonus = bonus + (upgraded ? 9 : 5);
            HandManager.modifyCardInDeck(player, cardStack, tag -> tag.method_10569("RampageBonus", nextBonus));
        }
    }

    /**
     * Works on a copy of the hand so that exhausting does not disturb iteration. Every non-attack
     * card is exhausted, and the block is 5 (7 upgraded) per card, so 3 skills give 15 block in a
     * single addBlock call.
     */
    private static void handleSecondWind(class_3222 player, boolean upgraded) {
        // 消耗所有非攻击牌。每消耗一张牌获得 5 (升级 7) 护甲
        List<class_1799> hand = new ArrayList<>(HandManager.getHand(player.method_5667()));
        int count = 0;
        for (class_1799 card : hand) {
            if (CardData.getCardType(card) != CardData.CardType.ATTACK) {
                HandManager.exhaustCard(player, card);
                count++;
            }
        }
        if (count > 0) {
            addBlock(player, count * (upgraded ? 7 : 5), 1200);
        }
    }

    /**
     * The same amount goes to strength and to temp_strength. The temp_strength stack records how
     * much strength is temporary, so whatever removes it must take the same amount from strength.
     */
    private static void handleSetupStrike(class_3222 player, boolean upgraded) {
        // 造成 9 伤害，获得 2 (升级 3) 力量。回合结束时失去力量
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), 9);
        }
        StatusManager.addPower(player, "strength", upgraded ? 3 : 2);
        StatusManager.addPower(player, "temp_strength", upgraded ? 3 : 2); // 使用 temp_strength 在回合结束时移除
    }

    /**
     * A single addBlock followed by one draw; the upgrade changes only the block.
     */
    private static void handleShrugItOff(class_3222 player, boolean upgraded) {
        // 获得 8 (升级 11) 护甲，抽 1 张牌
        addBlock(player, upgraded ? 11 : 8, 1200);
        HandManager.drawCard(player);
    }

    private static void handleStrikeIronclad(class_3222 player, boolean upgraded) {
        class_1297 target = getTargetEntity(player, 4, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 9 : 6);
        }
    }

    /**
     * Range 4 with monster-only targeting, like the other Ironclad strikes.
     */
    private static void handleUltimateStrike(class_3222 player, boolean upgraded) {
        // 造成 14 (升级 20) 伤害
        class_1297 target = getTargetEntity(player, 4, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 20 : 14);
        }
    }

    /**
     * Each of the 3 or 4 waves is a full area hit of 3 within 16, four units apart, so every enemy
     * in range is hit each time, not one random enemy.
     */
    private static void handleSwordBoomerang(class_3222 player, boolean upgraded) {
        int times = upgraded ? 4 : 3;
        for (int i = 0; i < times; i++) {
            StatusManager.addDelayedTask(player.method_5667(), () -> {
                OrbManager.dealAOEDamage(player, 3, 16);
            }, i * 4);
        }
    }

    /**
     * Vulnerable is applied directly as an effect, so neither devastate doubling nor vicious draws
     * apply. Every living entity other than the caster within 8 is affected, players included.
     */
    private static void handleTaunt(class_3222 player, boolean upgraded) {
        // 获得 7 (升级 8) 护甲，使周围所有生物易伤 1 (升级 2) 层
        addBlock(player, upgraded ? 8 : 7, 1200);
        class_238 aabb = player.method_5829().method_1014(8);
        List<class_1309> targets = player.method_37908().method_8390(class_1309.class, aabb, e -> e != player && e.method_5805());
        for (class_1309 t : targets) {
            t.method_6092(new class_1293(ModEffects.VULNERABLE.get(), (upgraded ? 2 : 1)*20*20, 0));
        }
    }

    /**
     * The number of hits is one plus the damage events recorded for the player this combat. For
     * example, 3 events give 4 hits of 5, two units apart, each skipped if the target has died.
     */
    private static void handleTearAsunder(class_3222 player) {
        // 造成5点伤害，在本场战斗中，每当受到伤害，此牌额外执行1次
        class_1297 target = getTargetEntity(player, 4, true);
        if (target instanceof class_1309 living) {
            int damageCount = StatusManager.getDamageReceivedThisCombat(player.method_5667());
            int totalHits = 1 + damageCount;
            for (int i = 0; i < totalHits; i++) {
                StatusManager.addDelayedTask(player.method_5667(), () -> {
                    if (living.method_5805()) {
                        applySlayDamage(living, player.method_48923().method_48802(player), 5);
                    }
                }, i * 2);
            }
        }
    }

    /**
     * The targets for Vulnerable are gathered after the area hit and filtered for living entities,
     * so anything the area damage killed is skipped. The 400-tick effect is applied directly,
     * without devastate or vicious.
     */
    private static void handleThunderclap(class_3222 player, boolean upgraded) {
        // 对所有敌人造成4(升级7)伤害，并施加1层易伤
        OrbManager.dealAOEDamage(player, upgraded ? 7 : 4, 16);
        class_238 aabb = player.method_5829().method_1014(16);
        List<class_1309> targets = player.method_37908().method_8390(class_1309.class, aabb, e -> e != player && e.method_5805());
        for (class_1309 t : targets) {
            t.method_6092(new class_1293(ModEffects.VULNERABLE.get(), 20*20, 0));
        }
    }

    /**
     * Applied as a raw effect for 1200 or 1600 ticks, replacing rather than adding to the target's
     * current Vulnerable time, and without devastate or vicious.
     */
    private static void handleTremble(class_3222 player, boolean upgraded) {
        // 施加3(升级4)层易伤
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            living.method_6092(new class_1293(ModEffects.VULNERABLE.get(), (upgraded ? 4 : 3)*20*20, 0));
        }
    }

    /**
     * The next-attack-free flag is set even when the attack found no target.
     */
    private static void handleUnrelenting(class_3222 player, boolean upgraded) {
        // 造成14(升级20)伤害，本回合下一张攻击牌免费
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 20 : 14);
        }
        StatusManager.setNextAttackFree(player.method_5667(), true);
    }

    /**
     * Both debuffs are applied directly for the same duration, 400 ticks normally or 800 upgraded,
     * bypassing devastate and vicious.
     */
    private static void handleUppercut(class_3222 player, boolean upgraded) {
        // 造成13点伤害，施加1(升级2)回合易伤和1(升级2)回合虚弱
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), 13);
            int duration = (upgraded ? 2 : 1)*20*20;
            living.method_6092(new class_1293(ModEffects.VULNERABLE.get(), duration, 0));
            living.method_6092(new class_1293(ModEffects.WEAK.get(), duration, 0));
        }
    }

    /**
     * One area wave per energy paid, four units apart, each hitting within 8. X = 0 schedules
     * nothing. The float damage is cast to int for dealAOEDamage.
     */
    private static void handleWhirlwind(class_3222 player, boolean upgraded, int energyUsed) {
        // 对所有敌人造成5(升级8)伤害 X 次
        float damage = upgraded ? 8 : 5;
        for (int i = 0; i < energyUsed; i++) {
            StatusManager.addDelayedTask(player.method_5667(), () -> {
                OrbManager.dealAOEDamage(player, (int)damage, 8);
            }, i * 4);
        }
    }

    /**
     * Uses the combat-wide exhausted count, not this turn's, and does nothing below 3.
     */
    private static void handleContractEnd(class_3222 player, boolean upgraded) {
        // 若移出牌堆中至少3张牌，对所有敌人造成17(升级23)点伤害
        if (StatusManager.getExhaustedCount(player.method_5667()) >= 3) {
            OrbManager.dealAOEDamage(player, upgraded ? 23 : 17, 16);
        }
    }

    /**
     * The next-power-free flag is set whether or not the attack hit.
     */
    private static void handleArtificialSynthesis(class_3222 player, boolean upgraded) {
        // 造成14(升级20)点伤害，下一张能力牌费用设为0
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 20 : 14);
        }
        StatusManager.setNextPowerFree(player.method_5667(), true);
    }

    /**
     * Triggers the Lightning passive once, twice when upgraded, independently of the attack.
     */
    private static void handleTeslaCoil(class_3222 player, boolean upgraded) {
        // 造成3(升级4)点伤害。触发1(升级2)次闪电球被动效果
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 4 : 3);
        }
        OrbManager.triggerLightningPassiveSequential(player);
        if (upgraded) OrbManager.triggerLightningPassiveSequential(player);
    }

    /**
     * Stacks Vulnerable by adding the remaining time to 400 or 800 new ticks, the same pattern as
     * handleGoForTheEyes uses for Weak, and bypasses devastate and vicious.
     */
    private static void handleBeamCell(class_3222 player, boolean upgraded) {
        // 造成3(升级4)伤害并施加1(升级2)易伤
        class_1297 target = getTargetEntity(player, 16, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 4 : 3);
            // 获取现有时长并叠加
            int currentDuration = 0;
            class_1293 current = living.method_6112(ModEffects.VULNERABLE.get());
            if (current != null) {
                currentDuration = current.method_5584();
            }
            int bonusDuration = (upgraded ? 2 : 1) * 20 * 20;
            living.method_6092(new class_1293(ModEffects.VULNERABLE.get(), currentDuration + bonusDuration, 0));
        }
    }

    /**
     * Damage grows with each Claw play and resets after a minute of disuse. First play: 3 damage,
     * stored bonus becomes 2. A second play within 60 s deals 5 and stores 4. Once more than 60000
     * ms have passed, the bonus is reset to 0 before it is read. The bonus grows and the time is
     * stored even when nothing was hit.
     */
    private static void handleClaw(class_3222 player, long currentTime, boolean upgraded) {
        UUID uuid = player.method_5667();
        long lastTime = lastClawTime.getOrDefault(uuid, 0L);
        if (currentTime - lastTime > 60000) {
            clawBonus.put(uuid, 0);
        }
        
        // Read as a float to add to the base damage, then cast back to int when the new bonus is
        // stored; the stored values are always whole numbers.
        float currentBonus = clawBonus.getOrDefault(uuid, 0);
        float damage = (upgraded ? 4.0f : 3.0f) + currentBonus;
        
        // guided mode: attack entity in crosshair
        class_1297 target = getTargetEntity(player, 4, false);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), damage);
        }

        clawBonus.put(uuid, (int) currentBonus + (upgraded ? 3 : 2));
        lastClawTime.put(uuid, currentTime);
    }

    /** 为目标添加护甲。玩家：通过 StatusManager 累积；实体：通过药水效果实现 */
    private static void addBlock(class_1309 entity, int amount, int duration) {
        // Central block routine. Dexterity is added for players only. Two doublers can then stack:
        // the vambrace relic and the first block of the turn with unmovable. For example, 5 + 2
        // dexterity = 7, vambrace makes 14, unmovable makes 28. A positive amount triggers
        // Juggernaut. Players store block in the "block" power, and duration is used only for
        // other entities.
        int dexterity = 0;
        UUID uuid = entity.method_5667();
        if (entity instanceof class_3222) {
            dexterity = StatusManager.getPower(uuid, "dexterity");
        }

        int blockAmount = amount + dexterity;

        // 壁腕：首个护甲加成翻倍
        if (entity instanceof class_3222 player && !StatusManager.hasTriggered(uuid, "vambrace")) {
            // hasTriggered is checked before the relic, so the marker is set only when the player
            // owns vambrace. Later block, within the scope StatusManager gives the marker, is not
            // doubled again.
            if (Relic.hasRelic(player, "vambrace")) {
                blockAmount *= 2;
                StatusManager.markTriggered(uuid, "vambrace");
            }
        }
        // 不可撼动：每回合首次护甲翻倍
        if (entity instanceof class_3222 && StatusManager.getPower(uuid, "unmovable") > 0 && StatusManager.isFirstBlockThisTurn(uuid)) {
            // The first-block flag is cleared only when the doubling actually happens, so without
            // unmovable the flag stays set.
            blockAmount *= 2;
            StatusManager.setFirstBlockThisTurn(uuid, false);
        }

        // 巨擘：获得护甲时对周围敌人造成伤害
        if (entity instanceof class_3222 blockOwner && blockAmount > 0) {
            // Juggernaut stacks become area damage within 8 every time positive block is gained,
            // after all the doublings. A Juggernaut player's addBlock call therefore also deals
            // damage.
            int juggernaut = StatusManager.getPower(uuid, "juggernaut");
            if (juggernaut > 0) {
                OrbManager.dealAOEDamage(blockOwner, juggernaut, 8);
            }
        }

        // Negative results, for example from negative dexterity, are clamped to 0 before storing.
        if (entity instanceof class_3222 blockPlayer) {
            StatusManager.addPower(blockPlayer, "block", Math.max(0, blockAmount));
        } else {
            // For other entities the block amount is the BLOCK effect's amplifier. The existing
            // amplifier is added and the effect is reapplied with the given duration, so 3
            // existing + 4 new becomes amplifier 7 for a fresh 1200 ticks.
            class_1293 current = entity.method_6112(ModEffects.BLOCK.get());
            int newAmount = Math.max(0, blockAmount);
            if (current != null) {
                newAmount += current.method_5578();
            }
            entity.method_6092(new class_1293(ModEffects.BLOCK.get(), duration, newAmount));
        }
    }

    /**
     * The hand size is fixed before the loop and index 0 is discarded each time, so the hand
     * empties from the front without skipping cards as it shrinks.
     */
    private static void handleShadowStep(class_3222 player) {
        // 弃置所有手牌
        int count = HandManager.getHand(player.method_5667()).size();
        for(int i=0; i<count; i++) HandManager.discardCard(player, 0);
        StatusManager.addPower(player, "shadow_step", 1);
    }

    /**
     * The hit goes straight to the target through a separate damage source instead of
     * applySlayDamage, so strength, vigor, enchantments, envenom and reaper form do not apply. The
     * strangle stack is stored on the player under a key built from the target's UUID, so each
     * target has its own counter.
     */
    private static void handleStrangle(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            float baseDmg = upgraded ? 10 : 8;
            target.method_5643(player.method_48923().method_48831(), baseDmg);
            StatusManager.addPower(player, "strangle_target_" + target.method_5667().toString(), upgraded ? 3 : 2);
        }
    }

    /**
     * Stores a per-target flanking stack under a key containing the target's UUID; no damage is
     * dealt here.
     */
    private static void handleFlanking(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 4);
        if (target != null) {
            StatusManager.addPower(player, "flanking_target_" + target.method_5667().toString(), 1);
        }
    }

    /**
     * Direct damage that bypasses applySlayDamage, then Weak through applyWeak, so devastate
     * doubles the 1200 or 2000 ticks.
     */
    private static void handleSuppress(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            target.method_5643(player.method_48923().method_48831(), upgraded ? 17 : 11);
            applyWeak(target, upgraded ? 5 : 3);
        }
    }

    /**
     * The extra draws for next turn are added only when a target was found and hit.
     */
    private static void handlePredator(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            target.method_5643(player.method_48923().method_48831(), upgraded ? 20 : 15);
            StatusManager.addDrawNextTurn(player.method_5667(), 2);
        }
    }

    /**
     * Picks the monster in view within 8 and applies Weak by layers; nothing happens without a
     * target.
     */
    private static void handleApplyWeak(class_3222 player, int stacks) {
        class_1309 target = getTarget(player, 8);
        if (target != null) applyWeak(target, stacks);
    }

    /**
     * Converts layers to 400 ticks each and doubles them for targets with a devastate stack. The
     * result replaces the existing Weak duration instead of adding to it, unlike the manual
     * stacking in handleGoForTheEyes.
     */
    private static void applyWeak(class_1309 target, int stacks) {
        int duration = stacks * 20 * 20;
        if (StatusManager.getPower(target.method_5667(), "devastate") > 0) {
            duration *= 2;
        }
        target.method_6092(new class_1293(ModEffects.WEAK.get(), duration, 0));
    }

    /**
     * Direct damage without the applySlayDamage modifiers, followed by 1 or 2 layers of Weak.
     */
    private static void handleNeutralize(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            target.method_5643(player.method_48923().method_48831(), upgraded ? 4 : 3);
            applyWeak(target, upgraded ? 2 : 1);
        }
    }

    /**
     * Four hits, four units apart. Each one picks a new random class_1588 within 8 when it runs,
     * so the same enemy can be hit more than once, and a hit with nobody nearby is skipped.
     */
    private static void handleRicochet(class_3222 player, boolean upgraded) {
        float dmg = upgraded ? 4 : 3;
        for(int i=0; i<4; i++) {
            StatusManager.addDelayedTask(player.method_5667(), () -> {
                class_1309 randomTarget = getRandomTarget(player, 8);
                if (randomTarget != null) randomTarget.method_5643(player.method_48923().method_48831(), dmg);
            }, i * 4);
        }
    }

    /**
     * The hand size is read before discarding, and the same number of cards is then drawn. An
     * empty hand does nothing.
     */
    private static void handleCalculatedGamble(class_3222 player) {
        List<class_1799> hand = HandManager.getHand(player.method_5667());
        int count = hand.size();
        // 弃置所有手牌
        for(int i=0; i<count; i++) HandManager.discardCard(player, 0);
        // 抽取相同数量的牌
        for(int i=0; i<count; i++) HandManager.drawCard(player);
    }

    /**
     * The draw and the extra required discard are both applied only when the throw found a target.
     */
    private static void handleDaggerThrow(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 16);
        if (target != null) {
            target.method_5643(player.method_48923().method_48831(), upgraded ? 12 : 9);
            HandManager.drawCard(player);
            StatusManager.setDiscardRequired(player.method_5667(), StatusManager.getDiscardRequired(player.method_5667()) + 1);
        }
    }

    /**
     * Each shiv is tagged Ink = true. handleShiv reads that tag and adds one layer of Weak on hit.
     */
    private static void handleBladeOfInk(class_3222 player, boolean upgraded) {
        int count = upgraded ? 3 : 2;
        for (int i = 0; i < count; i++) {
            class_1799 shiv = new class_1799(ModItems.SHIV.get());
            shiv.method_7948().method_10556("Ink", true);
            HandManager.addCardToHand(player, shiv);
        }
    }

    /**
     * The number of hits equals the combat's exhausted count, not the shivs in hand. Each hit is
     * direct damage without the applySlayDamage modifiers and, unlike most delayed hits here, has
     * no check that the target is still alive.
     */
    private static void handleKnifeTrap(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 16);
        if (target != null) {
            int shivs = StatusManager.getExhaustedCount(player.method_5667());
            for (int i = 0; i < shivs; i++) {
                StatusManager.addDelayedTask(player.method_5667(), () -> {
                    float dmg = upgraded ? 6 : 4;
                    target.method_5643(player.method_48923().method_48831(), dmg);
                }, i * 2);
            }
        }
    }

    /**
     * Lowers the ExtraCost tag on this card's deck copy by 1 each play, the reverse of modded, so
     * repeated plays keep getting cheaper.
     */
    private static void handleUpMySleeve(class_3222 player, class_1799 stack, boolean upgraded) {
        int count = upgraded ? 4 : 3;
        for (int i = 0; i < count; i++) {
            HandManager.addCardToHand(player, new class_1799(ModItems.SHIV.get()));
        }
        HandManager.modifyCardInDeck(player, stack, tag -> tag.method_10569("ExtraCost", tag.method_10550("ExtraCost") - 1));
    }

    /**
     * Every card in hand is discarded from index 0 and replaced with a shiv, one for one. With 4
     * cards in hand the player ends with 4 shivs, which are upgraded when this card is.
     */
    private static void handleStormOfSteel(class_3222 player, boolean upgraded) {
        List<class_1799> hand = HandManager.getHand(player.method_5667());
        int count = hand.size();
        for (int i = 0; i < count; i++) {
            HandManager.discardCard(player, 0);
            class_1799 shiv = new class_1799(ModItems.SHIV.get());
            if (upgraded) {
                CardData.setUpgraded(shiv, true);
            }
            HandManager.addCardToHand(player, shiv);
        }
    }

    /**
     * The two shivs are added only when the initial hit found a target.
     */
    private static void handleLeadingStrike(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 16);
        if (target != null) {
            target.method_5643(player.method_48923().method_48831(), upgraded ? 5 : 3);
            for (int i = 0; i < 2; i++) {
                HandManager.addCardToHand(player, new class_1799(ModItems.SHIV.get()));
            }
        }
    }

    /**
     * Damage is 4 (6 upgraded) plus the player's accuracy stacks, passed through applySlayDamage.
     * For example, 4 accuracy gives a base of 8 before strength and other modifiers.
     */
    private static void handleShiv(class_3222 player, class_1799 stack, boolean upgraded) {
        class_1309 target = getTarget(player, 16);
        if (target != null) {
            float bonus = StatusManager.getPower(player.method_5667(), "accuracy");
            float dmg = (upgraded ? 6 : 4) + bonus;
            applySlayDamage(target, player.method_48923().method_48802(player), dmg);
            // Ink 附着效果：削弱
            if (stack.method_7985() && stack.method_7969().method_10577("Ink")) {
                // The Ink tag comes from handleBladeOfInk and adds one layer of Weak after the
                // hit.
                applyWeak(target, 1);
            }
            // 刀扇：小刀命中后触发 AOE
            if (StatusManager.getPower(player.method_5667(), "fan_of_knives") > 0) {
                // The fan_of_knives area hit reuses the pre-modifier value (base plus accuracy, as
                // an int), so strength and vigor do not add to it.
                OrbManager.dealAOEDamage(player, (int)dmg, 16);
            }
        }
    }

    // ════════════════════════════════════════
    //  绿色/中毒系统扩展方法
    // ════════════════════════════════════════

    private static void handleMirage(class_3222 player, boolean upgraded) {
        // Adds up poison on class_1588 entities within a 32 box; other living entities in range
        // are skipped. The sum becomes the block, so 4 + 5 poison gives 9 block before dexterity.
        // With no poison, addBlock still runs with 0.
        class_238 area = player.method_5829().method_1014(32.0);
        List<class_1309> enemies = player.method_37908().method_18467(class_1309.class, area);
        int totalPoison = 0;
        for (class_1309 e : enemies) {
            if (!(e instanceof class_1588)) continue;
            totalPoison += PoisonManager.getPoison(e);
        }
        addBlock(player, totalPoison, 1200);
    }

    private static void handleHaze(class_3222 player, boolean upgraded) {
        // Applies 4 (6 upgraded) poison to each class_1588 within 16, each through the
        // relic-adjusted poison path.
        class_238 area = player.method_5829().method_1014(16.0);
        List<class_1588> monsters = player.method_37908().method_18467(class_1588.class, area);
        for (class_1588 monster : monsters) {
            applyPlayerPoison(player, monster, upgraded ? 6 : 4);
        }
    }

    private static void handleOutbreak(class_3222 player, boolean upgraded) {
        // For each monster, the poison is added first and then triggered at once, so the triggered
        // tick already includes the new stacks.
        class_238 area = player.method_5829().method_1014(16.0);
        List<class_1588> monsters = player.method_37908().method_18467(class_1588.class, area);
        for (class_1588 monster : monsters) {
            applyPlayerPoison(player, monster, upgraded ? 12 : 9);
            PoisonManager.triggerPoisonImmediately(player, monster);
        }
    }

    private static void handleCorrosiveWave(class_3222 player, boolean upgraded) {
        // Poison per monster is cards played this turn × 3 (× 4 upgraded). For example, 4 cards
        // played give 12 poison each; at 0 the call passes 0.
        int cardsDrawn = StatusManager.getCardsPlayedThisTurn(player.method_5667());
        class_238 area = player.method_5829().method_1014(8.0);
        List<class_1588> monsters = player.method_37908().method_18467(class_1588.class, area);
        for (class_1588 monster : monsters) {
            applyPlayerPoison(player, monster, cardsDrawn * (upgraded ? 4 : 3));
        }
    }

    private static void handleBubbleBubble(class_3222 player, boolean upgraded) {
        // Adds poison only to a target that already has some; an unpoisoned target gains nothing.
        class_1309 target = getTarget(player, 8.0);
        if (target != null && PoisonManager.getPoison(target) > 0) {
            applyPlayerPoison(player, target, upgraded ? 12 : 9);
        }
    }

    private static void handleBouncingFlask(class_3222 player, boolean upgraded) {
        // Each bounce chooses a new random target within 16 when its task runs and applies 3
        // poison; the upgrade adds a bounce, not more poison.
        int repeats = upgraded ? 4 : 3;
        for (int i = 0; i < repeats; i++) {
            StatusManager.addDelayedTask(player.method_5667(), () -> {
                class_1309 randomTarget = getRandomTarget(player, 16.0);
                if (randomTarget != null) {
                    applyPlayerPoison(player, randomTarget, 3);
                }
            }, i * 4);
        }
    }

    private static void handleSnakebite(class_3222 player, boolean upgraded) {
        // Applies poison only, through the relic-adjusted path, with no hit.
        class_1309 target = getTarget(player, 8.0);
        if (target != null) {
            applyPlayerPoison(player, target, upgraded ? 10 : 7);
        }
    }

    private static void handleDeadlyPoison(class_3222 player, boolean upgraded) {
        // Same poison-only pattern as snakebite, with smaller amounts.
        class_1309 target = getTarget(player, 8.0);
        if (target != null) {
            applyPlayerPoison(player, target, upgraded ? 7 : 5);
        }
    }

    private static void handlePoisonedStab(class_3222 player, boolean upgraded) {
        // Direct damage that skips applySlayDamage, then poison through the relic path; both
        // happen only when a target is found.
        class_1309 target = getTarget(player, 8.0);
        if (target != null) {
            target.method_5643(player.method_48923().method_48831(), upgraded ? 8 : 6);
            applyPlayerPoison(player, target, upgraded ? 4 : 3);
        }
    }

    // ════════════════════════════════════════
    //  静默猎手扩展方法
    // ════════════════════════════════════════

    private static void handleMurder(class_3222 player) {
        // The damage equals the number of cards played this combat before modifiers, so the base
        // is 0 if none have been counted yet.
        class_1297 target = getTargetEntity(player, 4, true);
        if (target instanceof class_1309 living) {
            int cardsPlayed = StatusManager.getCardsPlayedThisCombat(player.method_5667());
            applySlayDamage(living, player.method_48923().method_48802(player), cardsPlayed);
        }
    }

    // ════════════════════════════════════════
    //  新卡专用方法
    // ════════════════════════════════════════

    // 微光：抽 1 张牌，获得 1(升级2) 星辰，下回合额外抽 1 张牌
    private static void handleGlow(class_3222 player, boolean upgraded) {
        // Draws one now, adds stars now, and queues one extra draw as a next-turn effect.
        HandManager.drawCard(player);
        StatusManager.addStars(player, upgraded ? 2 : 1);
        StatusManager.addNextTurnEffect(player.method_5667(), "draw", 1);
    }

    // 辐射：对所有敌人造成 3（升级 4）伤害 X 次，X 为本回合获得的星辰数
    private static void handleRadiation(class_3222 player, boolean upgraded) {
        // One area wave of 3 (4 upgraded) per star gained this turn, four units apart; with none
        // gained, nothing is scheduled.
        int starsGained = StatusManager.getStarsGainedThisTurn(player.method_5667());
        if (starsGained > 0) {
            float damage = upgraded ? 4f : 3f;
            for (int i = 0; i < starsGained; i++) {
                StatusManager.addDelayedTask(player.method_5667(), () -> OrbManager.dealAOEDamage(player, (int)damage, 16), i * 4);
            }
        }
    }

    // 星尘：失去所有星辰，每失去 1 星辰对随机敌人造成 5(升级7) 点伤害
    private static void handleStardust(class_3222 player, boolean upgraded) {
        // All stars are removed right away by adding their negative, before any hit runs. The
        // delayed hits then each pick a random target within 16, one per star removed.
        int stars = StatusManager.getStars(player.method_5667());
        if (stars > 0) {
            StatusManager.addStars(player, -stars);
            float damage = upgraded ? 7f : 5f;
            for (int i = 0; i < stars; i++) {
                StatusManager.addDelayedTask(player.method_5667(), () -> {
                    class_1309 target = getRandomTarget(player, 16);
                    if (target != null) applySlayDamage(target, player.method_48923().method_48802(player), damage);
                }, i * 4);
            }
        }
    }

    // 新月长矛：造成 8(升级11) 伤害
    private static void handleCrescentSpear(class_3222 player, boolean upgraded) {
        // Monster-only targeting within 16; misses do nothing.
        class_1297 target = getTargetEntity(player, 16, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 11f : 8f);
        }
    }

    // 七星：对所有敌人造成 7 伤害 7 次
    private static void handleSevenStars(class_3222 player, boolean upgraded) {
        // Seven area waves of 7, four units apart; the upgrade flag is not read.
        float damage = 7f;
        for (int i = 0; i < 7; i++) {
            StatusManager.addDelayedTask(player.method_5667(), () -> OrbManager.dealAOEDamage(player, (int)damage, 16), i * 4);
        }
    }

    // 粒子墙：获得 9(升级11) 护甲，并将此牌的复制加入手中
    private static void handleParticleWall(class_3222 player, class_1799 cardStack, boolean upgraded) {
        // The copy is made from the played stack, so the card added to the hand keeps the same
        // tags, such as upgrade state.
        addBlock(player, upgraded ? 11 : 9, 1200);
        HandManager.addCardToHand(player, cardStack.method_7972());
    }

    // 反射：获得 17(升级21) 护甲和等量荆棘
    private static void handleReflection(class_3222 player, boolean upgraded) {
        // Thorns are added as a power equal to the block's base value, before dexterity or any
        // doubling from addBlock.
        addBlock(player, upgraded ? 21 : 17, 1200);
        StatusManager.addPower(player, "thorns", upgraded ? 21 : 17);
    }

    // 隐秘储藏：获得1星辰，下回合获得 3(升级4) 层隐秘储藏效果
    private static void handleHiddenCache(class_3222 player, boolean upgraded) {
        // One star now; the hidden_cache_next_turn stack holds the 3 or 4 for whatever handles
        // next-turn powers.
        StatusManager.addStars(player, 1);
        StatusManager.addPower(player, "hidden_cache_next_turn", upgraded ? 4 : 3);
    }

    // 集合：获得 10 层周密计划，下回合获得 1(升级2) 星辰和 1 费用
    private static void handleConvergence(class_3222 player, boolean upgraded) {
        // All three values are stored as named power stacks; nothing is granted this turn apart
        // from the plan stacks.
        StatusManager.addPower(player, "well_laid_plans", 10);
        StatusManager.addPower(player, "convergence_next_turn_stars", upgraded ? 2 : 1);
        StatusManager.addPower(player, "convergence_next_turn_energy", 1);
    }

    // 淬火之刃：对单体造成 6(升级9) 伤害，获得 6(升级8)锻造值，下回合开始获得1费用
    private static void handleTemperedBlade(class_3222 player, boolean upgraded) {
        // Smithing and the next-turn energy are granted whether or not the hit landed.
        class_1297 target = getTargetEntity(player, 16, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 9f : 6f);
        }
        StatusManager.addSmithingValue(player, upgraded ? 8 : 6);
        StatusManager.addNextTurnEffect(player.method_5667(), "energy", 1);
    }

    // 征服者：获得3(升级5)锻造值，且君王之剑造成伤害翻倍
    private static void handleConqueror(class_3222 player, boolean upgraded) {
        // Adds smithing and sets the conqueror_double flag that handleSovereignBlade checks when
        // computing its damage.
        StatusManager.addSmithingValue(player, upgraded ? 5 : 3);
        StatusManager.addPower(player, "conqueror_double", 1);
    }

    // 君王之剑：造成 10 + 锻造值 伤害，重复 1 + 剑术层数 次
    private static void handleSovereignBlade(class_3222 player, boolean upgraded) {
        // Damage is 10 plus the current smithing value, doubled by conqueror_double, computed once
        // at play time. For example, 12 smithing gives 22, or 44 with conqueror. One attack is
        // made plus one per blade_master stack, five units apart.
        UUID uuid = player.method_5667();
        float baseDmg = 10f;
        int smithing = StatusManager.getSmithingValue(uuid);
        float totalDmg = baseDmg + smithing;

        // 存在征服者时，伤害翻倍
        if (StatusManager.getPower(uuid, "conqueror_double") > 0) {
            totalDmg *= 2;
        }

        int bladeMaster = StatusManager.getPower(uuid, "blade_master");
        int attackCount = 1 + bladeMaster; // 剑术：重复次数 +1

        for (int i = 0; i < attackCount; i++) {
            float dmg = totalDmg;
            // seeking_edge and parry are read when each task runs, not at play time, so a change
            // between hits affects the remaining ones. The single target is found again for each
            // hit.
            StatusManager.addDelayedTask(uuid, () -> {
                // 寻锋：改为对所有敌人造成伤害
                if (StatusManager.getPower(uuid, "seeking_edge") > 0) {
                    OrbManager.dealAOEDamage(player, (int)dmg, 16);
                } else {
                    class_1297 target = getTargetEntity(player, 16, true);
                    if (target instanceof class_1309 living) {
                        applySlayDamage(living, player.method_48923().method_48802(player), dmg);
                    }
                }
                // 格挡：每次攻击获得护甲
                int parry = StatusManager.getPower(uuid, "parry");
                // Block from parry goes through OrbManager.addBlock, not this class's addBlock, so
                // the dexterity and doubling rules above are not applied here.
                if (parry > 0) {
                    OrbManager.addBlock(player, parry);
                }
            }, i * 5);
        }
    }

    // 伽马爆发：对所有敌人造成 13(升级17)，造成伤害后施加 2(升级3) 虚弱、易伤
    private static void handleGammaBurst(class_3222 player, boolean upgraded) {
        // Area damage first, then Weak and Vulnerable on every living entity other than the caster
        // within 16, through the overloads that convert layers to ticks. No vicious draws are
        // triggered.
        float damage = upgraded ? 17f : 13f;
        int debuff = upgraded ? 3 : 2;
        // AoE: 对所有敌人
        OrbManager.dealAOEDamage(player, (int)damage, 16);
        // 对所有敌人施加虚弱和易伤
        class_238 area = player.method_5829().method_1014(16.0);
        List<class_1309> targets = player.method_37908().method_8390(class_1309.class, area, e -> e != player);
        for (class_1309 t : targets) {
            applyWeak(t, debuff);
            applyVulnerable(t, debuff);
        }
    }

    // 殒星：造成 8(升级12) 伤害，施加 1 虚弱和 1 易伤
    private static void handleFallingStar(class_3222 player, boolean upgraded) {
        // The debuffs are applied only after a hit found a target, each one layer (400 ticks)
        // before devastate.
        class_1297 target = getTargetEntity(player, 16, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 12f : 8f);
            applyWeak(living, 1);
            applyVulnerable(living, 1);
        }
    }

    // 知之所在：施加 1 虚弱和 1 易伤
    private static void handleKnowThePlace(class_3222 player, class_1799 stack, boolean upgraded) {
        // Applies only the two debuffs; the stack and upgrade flag are not read.
        class_1297 target = getTargetEntity(player, 16, true);
        if (target instanceof class_1309 living) {
            applyWeak(living, 1);
            applyVulnerable(living, 1);
        }
    }

    // 太阳袭：造成 8（升级11）伤害，获得 1（升级2）星辰
    private static void handleSolarStrike(class_3222 player, boolean upgraded) {
        // Stars are granted even when the attack misses.
        class_1297 target = getTargetEntity(player, 16, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 11f : 8f);
        }
        StatusManager.addStars(player, upgraded ? 2 : 1);
    }

    // 银河凝力：获得 8(升级10) 护甲，获得 1 星辰
    private static void handleGatherRadiance(class_3222 player, boolean upgraded) {
        addBlock(player, upgraded ? 10 : 8, 1200);
        StatusManager.addStars(player, 1);
    }

    // 妖刀流：造成 7(升级9)伤害，获得 5(升级7)锻造值
    private static void handleWroughtInWar(class_3222 player, boolean upgraded) {
        // Smithing is granted whether or not the target was hit.
        class_1297 target = getTargetEntity(player, 16, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 9f : 7f);
        }
        StatusManager.addSmithingValue(player, upgraded ? 7 : 5);
    }

    // 召唤：将一张君王之剑加回手牌，获得 8（升级11）锻造值。
    private static void handleSummonForth(class_3222 player, boolean upgraded) {
        // 从牌堆或弃牌堆取出君王之剑，找不到则新建一张加入手牌
        class_1799 sovereignBlade = HandManager.findAndRemoveCardFromDeckOrDiscard(player, ModItems.SOVEREIGN_BLADE.get());
        // The card taken from the deck or discard pile is moved to the hand if one is found;
        // otherwise a new card is created. Either way exactly one Sovereign Blade reaches the
        // hand.
        if (!sovereignBlade.method_7960()) {
            HandManager.addCardToHand(player, sovereignBlade);
        } else {
            HandManager.addCardToHand(player, new class_1799(ModItems.SOVEREIGN_BLADE.get()));
        }
        StatusManager.addSmithingValue(player, upgraded ? 11 : 8);
    }

    // 锻形：造成 5（升级7）伤害，本回合打出过的其他攻击牌每有1张额外获得 5 锻造值。
    private static void handleBeatIntoShape(class_3222 player, boolean upgraded) {
        // Bonus smithing counts attacks played this turn minus one, so that this card is not
        // counted, floored at 0. With 3 attacks played, the base card gives 5 + 2 × 5 = 15
        // smithing.
        class_1297 target = getTargetEntity(player, 16, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 7f : 5f);
        }
        int baseSmithing = upgraded ? 7 : 5;
        // 使用本回合内被打出的其他攻击牌计数，而不是本场战斗总数
        int otherAttacks = Math.max(0, StatusManager.getAttacksPlayedThisTurn(player.method_5667()) - 1);
        int bonusSmithing = otherAttacks * 5;
        StatusManager.addSmithingValue(player, baseSmithing + bonusSmithing);
    }

    // 大爆炸：抽一张牌，+1费用，获得 1 星辰，获得5锻造值。
    private static void handleBigBang(class_3222 player, boolean upgraded) {
        // Draw, energy with sync, a star and smithing are applied in that order; the upgrade flag
        // is not used.
        HandManager.drawCard(player);
        EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + 1);
        ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
        StatusManager.addStars(player, 1);
        StatusManager.addSmithingValue(player, 5);
    }

    // 打击：储君专属
    private static void handleStrikeRegent(class_3222 player, boolean upgraded) {
        // 基础打击行为
        class_1297 target = getTargetEntity(player, 16, true);
        // Monster-only targeting within 16; the upgrade raises the damage from 6 to 9.
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 9f : 6f);
        }
    }

    // —— 参数联动卡 ——

    // 柔合：随机将 3（升级4）张无色牌加入手牌
    private static void handleBundleOfJoy(class_3222 player, boolean upgraded) {
        // Each of the 3 or 4 cards is chosen independently with the player's random source, so
        // duplicates are possible.
        int count = upgraded ? 4 : 3;
        List<class_1792> colorlessCards = CardData.getCardsByColor(CardItem.ColorType.COLORLESS);
        for (int i = 0; i < count; i++) {
            class_1792 card = colorlessCards.get(player.method_6051().method_43048(colorlessCards.size()));
            HandManager.addCardToHand(player, new class_1799(card));
        }
    }

    // 沸润：获得 8（升级11）护甲，将弃牌堆顶部1张牌加入手牌
    private static void handleCosmicIndifference(class_3222 player, boolean upgraded) {
        // The top card of the discard pile is passed straight to addCardToHand when present;
        // whether it is also taken off the discard pile depends on getTopCardFromDiscard.
        addBlock(player, upgraded ? 11 : 8, 1200);
        class_1799 card = HandManager.getTopCardFromDiscard(player.method_5667());
        if (!card.method_7960()) {
            HandManager.addCardToHand(player, card);
        }
    }

    // 发光：获得11（升级13）护甲，下回合开始获得5（升级7）护甲
    private static void handleLuminous(class_3222 player, boolean upgraded) {
        // Block now through addBlock, plus a next-turn "block" effect of 5 or 7 queued in
        // StatusManager.
        addBlock(player, upgraded ? 13 : 11, 1200);
        StatusManager.addNextTurnEffect(player.method_5667(), "block", upgraded ? 7 : 5);
    }

    // 神魔钻孔：造成X发8（升级10）伤害，X 大于等于 4 时翻倍
    private static void handleHeavenlyDrill(class_3222 player, boolean upgraded, int energyUsed) {
        // The doubling depends only on X: at X = 4 the base card deals four hits of 16. Each hit
        // finds its target again when it runs, four units apart, so later hits can move to a
        // different monster.
        float damage = upgraded ? 10f : 8f;
        if (energyUsed >= 4) {
            damage *= 2;
        }
        for (int i = 0; i < energyUsed; i++) {
            float dmg = damage;
            StatusManager.addDelayedTask(player.method_5667(), () -> {
                class_1297 target = getTargetEntity(player, 16, true);
                if (target instanceof class_1309 living) {
                    applySlayDamage(living, player.method_48923().method_48802(player), dmg);
                }
            }, i * 4);
        }
    }

    // 独霸：对单体造成15（升级18）伤害，下回合开始获得额外2（升级3）费用
    private static void handleHegemony(class_3222 player, boolean upgraded) {
        // The next-turn energy is queued even when the attack misses.
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 18f : 15f);
        }
        StatusManager.addNextTurnEffect(player.method_5667(), "energy", upgraded ? 3 : 2);
    }

    // 致命一击：造成30（升级28）伤害，如果本卡牌杀死敌人，获得5星辰
    private static void handleDecisiveBlow(class_3222 player, boolean upgraded) {
        // The stars depend on the state right after this single hit: either the target is no
        // longer alive or its health is 0 or less.
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            applySlayDamage(living, player.method_48923().method_48802(player), upgraded ? 28f : 30f);
            if (!living.method_5805() || living.method_6032() <= 0) {
                StatusManager.addStars(player, 5);
            }
        }
    }

    // 月球射击：对单体造成4（升级5）伤害乘以本回合打出的技能牌数量
    private static void handleLunarShot(class_3222 player, boolean upgraded) {
        // Damage is skills played this turn × 4 (× 5 upgraded), so with no skills played the base
        // is 0 and only strength or other modifiers can add damage.
        class_1297 target = getTargetEntity(player, 8, true);
        if (target instanceof class_1309 living) {
            int skillsPlayed = StatusManager.getSkillsPlayedThisTurn(player.method_5667());
            float bonus = upgraded ? 5f : 4f;
            float damage = skillsPlayed * bonus;
            applySlayDamage(living, player.method_48923().method_48802(player), damage);
        }
    }

    // 情绪失控：获得7（升级8）护甲，随机将1张无色牌加入手牌（升级时该牌已升级）
    private static void handleSelfProclaimed(class_3222 player, boolean upgraded) {
        // One random colorless card, marked upgraded through CardData when this card is upgraded.
        addBlock(player, upgraded ? 8 : 7, 1200);
        List<class_1792> colorlessCards = CardData.getCardsByColor(CardItem.ColorType.COLORLESS);
        class_1792 cardItem = colorlessCards.get(player.method_6051().method_43048(colorlessCards.size()));
        class_1799 stack = new class_1799(cardItem);
        if (upgraded) {
            CardData.setUpgraded(stack, true);
        }
        HandManager.addCardToHand(player, stack);
    }

    // 流星雨：对所有敌人造成14（升级21）伤害，施加2回合虚弱、易伤
    private static void handleMeteorShower(class_3222 player, boolean upgraded) {
        // Area damage, then two layers each of Weak and Vulnerable on every entity other than the
        // caster within 16, through the layer-based overloads.
        float damage = upgraded ? 21f : 14f;
        OrbManager.dealAOEDamage(player, (int)damage, 16);
        // 施加虚弱、易伤
        class_238 area = player.method_5829().method_1014(16.0);
        List<class_1309> targets = player.method_37908().method_8390(class_1309.class, area, e -> e != player);
        for (class_1309 t : targets) {
            applyWeak(t, 2);
            applyVulnerable(t, 2);
        }
    }

    // 独白：本回合每打出一张牌，获得一层力量直到回合末
    private static void handleSoliloquy(class_3222 player, boolean upgraded) {
        // Strength and temp_strength both rise by the cards played this turn, so the strength can
        // be removed again through temp_strength.
        int cardsPlayed = StatusManager.getCardsPlayedThisTurn(player.method_5667());
        StatusManager.addPower(player, "strength", cardsPlayed);
        StatusManager.addPower(player, "temp_strength", cardsPlayed);
    }

    // 猛扑：造成 14(升级20) 伤害，下张技能牌免费
    private static void handlePounce(class_3222 player, boolean upgraded) {
        // Direct damage that skips applySlayDamage; the next-skill-free flag is set even without a
        // target.
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            target.method_5643(player.method_48923().method_48831(), upgraded ? 20 : 14);
        }
        StatusManager.setNextSkillFree(player.method_5667(), true);
    }

    /**
     * Picks one class_1588 in a box grown by range, using the player's random source. Returns null
     * when none are present, and every caller checks for that.
     */
    private static class_1309 getRandomTarget(class_3222 player, double range) {
        class_238 aabb = player.method_5829().method_1014(range);
        List<class_1588> monsters = player.method_37908().method_18467(class_1588.class, aabb);
        if (monsters.isEmpty()) return null;
        return monsters.get(player.method_6051().method_43048(monsters.size()));
    }

    // ════════════════════════════════════════
    //  亡灵方法
    // ════════════════════════════════════════
    private static void handleBansheesCry(class_3222 player, boolean upgraded) {
        // Calls the float overload of dealAOEDamage; the damage is not cast to int as it is in the
        // older cards.
        float damage = upgraded ? 39f : 33f;
        OrbManager.dealAOEDamage(player, damage, 16);
    }

    /**
     * Health is measured around applySlayDamage and the difference added as calamity. If reaper
     * form is active, applySlayDamage has already added calamity for the same hit.
     */
    private static void handleBlightStrike(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            float damage = upgraded ? 11f : 8f;
            float healthBefore = target.method_6032();
            applySlayDamage(target, player.method_48923().method_48802(player), damage);
            float healthAfter = target.method_6032();
            float actualDamage = healthBefore - healthAfter;
            if (actualDamage > 0) {
                StatusManager.addPowerToEntity(target, "calamity", (int)actualDamage);
            }
        }
    }

    private static void handleBoneShards(class_3222 player, boolean upgraded) {
        // Does anything only while Osty is alive, and sets Osty as no longer alive once the area
        // hit and block have been applied.
        UUID uuid = player.method_5667();
        if (StatusManager.isOstyAlive(uuid)) {
            float damage = upgraded ? 13f : 9f;
            OrbManager.dealAOEDamage(player, damage, 16);
            addBlock(player, upgraded ? 13 : 9, 1200);
            StatusManager.setOstyAlive(uuid, false);
        }
    }

    private static void handleBorrowedTime(class_3222 player, boolean upgraded) {
        EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + (upgraded ? 6 : 4));
        ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
        StatusManager.addPower(player, "borrowed_time", 1);
    }

    private static void handleBury(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            applySlayDamage(target, player.method_48923().method_48802(player), upgraded ? 52f : 42f);
        }
    }

    /**
     * The bonus uses the cards_drawn_this_turn power: base 8 plus 3 per card. With 4 cards drawn,
     * the base card deals 20.
     */
    private static void handleDeathMarch(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            int drawn = StatusManager.getPower(player.method_5667(), "cards_drawn_this_turn");
            float damage = (upgraded ? 10f : 8f) + drawn * (upgraded ? 4 : 3);
            applySlayDamage(target, player.method_48923().method_48802(player), damage);
        }
    }

    private static void handleDeathbringer(class_3222 player, boolean upgraded) {
        class_238 area = player.method_5829().method_1014(16);
        List<class_1309> targets = player.method_37908().method_8390(class_1309.class, area, e -> e != player && e.method_5805());
        for (class_1309 target : targets) {
            StatusManager.addPowerToEntity(target, "calamity", upgraded ? 26 : 21);
            applyWeak(target, upgraded ? 2 : 1);
        }
    }

    /**
     * With calamity applied this turn, addBlock runs three times in total. Each call adds
     * dexterity separately and can trigger Juggernaut.
     */
    private static void handleDeathsDoor(class_3222 player, boolean upgraded) {
        int block = upgraded ? 8 : 6;
        addBlock(player, block, 1200);
        if (StatusManager.getPower(player.method_5667(), "calamity_applied_this_turn") > 0) {
            addBlock(player, block, 1200);
            addBlock(player, block, 1200);
        }
    }

    /**
     * After the hit, any existing Vulnerable and Weak are replaced with twice their remaining
     * time; missing debuffs are not created.
     */
    private static void handleDebilitate(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            applySlayDamage(target, player.method_48923().method_48802(player), upgraded ? 13f : 10f);
            class_1293 vulnerable = target.method_6112(ModEffects.VULNERABLE.get());
            if (vulnerable != null) target.method_6092(new class_1293(ModEffects.VULNERABLE.get(), vulnerable.method_5584() * 2, 0));
            class_1293 weak = target.method_6112(ModEffects.WEAK.get());
            if (weak != null) target.method_6092(new class_1293(ModEffects.WEAK.get(), weak.method_5584() * 2, 0));
        }
    }

    private static void handleDefile(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            applySlayDamage(target, player.method_48923().method_48802(player), upgraded ? 16f : 13f);
        }
    }

    /**
     * Summon equals X × 3 (× 4 upgraded), and one Soul card is added to the deck per energy paid.
     * X = 0 gives neither.
     */
    private static void handleDirge(class_3222 player, boolean upgraded, int energyUsed) {
        int summon = energyUsed * (upgraded ? 4 : 3);
        StatusManager.addSummon(player, summon);
        for (int i = 0; i < energyUsed; i++) HandManager.addCardToDeck(player, new class_1799(ModItems.SOUL.get()));
    }

    /**
     * The count returned by discardAllHand decides intangible: at least 9 cards, or 8 when
     * upgraded.
     */
    private static void handleEidolon(class_3222 player, boolean upgraded) {
        int exhausted = HandManager.discardAllHand(player);
        if (exhausted >= (upgraded ? 8 : 9)) StatusManager.addPower(player, "intangible", 1);
    }

    private static void handleEndOfDays(class_3222 player, boolean upgraded) {
        class_238 area = player.method_5829().method_1014(16);
        List<class_1309> targets = player.method_37908().method_8390(class_1309.class, area, e -> e != player && e.method_5805());
        for (class_1309 target : targets) StatusManager.addPowerToEntity(target, "calamity", upgraded ? 45 : 37);
    }

    /**
     * Only while Osty is alive. Area damage is followed by Vulnerable on each still-living entity
     * within 16 through the player variant, so every target triggers vicious draws.
     */
    private static void handleHighFive(class_3222 player, boolean upgraded) {
        if (StatusManager.isOstyAlive(player.method_5667())) {
            OrbManager.dealAOEDamage(player, upgraded ? 15f : 11f, 16);
            class_238 area = player.method_5829().method_1014(16);
            List<class_1309> targets = player.method_37908().method_8390(class_1309.class, area, e -> e != player && e.method_5805());
            for (class_1309 target : targets) applyVulnerable(player, target, (upgraded ? 3 : 2) * 20 * 20);
        }
    }

    /**
     * After the hit, the target's current Vulnerable and Weak effects are copied with the same
     * type, remaining time and amplifier to every other living entity within 16. Its calamity is
     * added to theirs, so a target with 10 calamity gives each other entity 10 more.
     */
    private static void handleMisery(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            applySlayDamage(target, player.method_48923().method_48802(player), upgraded ? 10f : 7f);
            List<class_1293> debuffs = new ArrayList<>();
            if (target.method_6059(ModEffects.VULNERABLE.get())) debuffs.add(target.method_6112(ModEffects.VULNERABLE.get()));
            if (target.method_6059(ModEffects.WEAK.get())) debuffs.add(target.method_6112(ModEffects.WEAK.get()));
            int calamity = StatusManager.getPower(target.method_5667(), "calamity");
            class_238 area = player.method_5829().method_1014(16);
            List<class_1309> others = player.method_37908().method_8390(class_1309.class, area, e -> e != player && e != target && e.method_5805());
            for (class_1309 other : others) {
                for (class_1293 debuff : debuffs) other.method_6092(new class_1293(debuff.method_5579(), debuff.method_5584(), debuff.method_5578()));
                if (calamity > 0) StatusManager.addPowerToEntity(other, "calamity", calamity);
            }
        }
    }

    /**
     * Block for the player, then calamity of 7 or 11 added to every other living entity within 16.
     */
    private static void handleNegativePulse(class_3222 player, boolean upgraded) {
        addBlock(player, upgraded ? 6 : 5, 1200);
        class_238 area = player.method_5829().method_1014(16);
        List<class_1309> targets = player.method_37908().method_8390(class_1309.class, area, e -> e != player && e.method_5805());
        for (class_1309 target : targets) StatusManager.addPowerToEntity(target, "calamity", upgraded ? 11 : 7);
    }

    /**
     * A fixed 3 energy with sync, 2 or 3 draws, and one neurosurge stack.
     */
    private static void handleNeurosurge(class_3222 player, boolean upgraded) {
        EnergyManager.setEnergy(player.method_5667(), EnergyManager.getEnergy(player.method_5667()) + 3);
        ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(player.method_5667()), EnergyManager.getMaxEnergy(player.method_5667()));
        for (int i = 0; i < (upgraded ? 3 : 2); i++) HandManager.drawCard(player);
        StatusManager.addPower(player, "neurosurge", 1);
    }

    /**
     * Adds base calamity plus a bonus per full 10 the target already has. For example, 25 existing
     * calamity gives 2 × 5 = 10 bonus, so the base card adds 20.
     */
    private static void handleNoEscape(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            int base = upgraded ? 15 : 10;
            int currentCalamity = StatusManager.getPower(target.method_5667(), "calamity");
            int bonus = (currentCalamity / 10) * (upgraded ? 6 : 5);
            StatusManager.addPowerToEntity(target, "calamity", base + bonus);
        }
    }

    /**
     * Only while Osty is alive. Damage is 10 (13 upgraded) plus twice Osty's max health, so a max
     * health of 6 gives a base of 22.
     */
    private static void handleProtector(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null && StatusManager.isOstyAlive(player.method_5667())) {
            float damage = (upgraded ? 13f : 10f) + (2 * StatusManager.getOstyMaxHealth(player.method_5667()));
            applySlayDamage(target, player.method_48923().method_48802(player), damage);
        }
    }

    /**
     * The filtered draw accepts only cards that CardData.isEthereal reports true for, and happens
     * only when the hit found a target.
     */
    private static void handlePullFromBelow(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            applySlayDamage(target, player.method_48923().method_48802(player), upgraded ? 12f : 9f);
            HandManager.drawCardWithFilter(player, CardData::isEthereal);
        }
    }

    /**
     * Weak by layers and Vulnerable in ticks for the same number of layers; the player variant for
     * Vulnerable adds vicious draws.
     */
    private static void handlePutrefy(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            int layers = upgraded ? 3 : 2;
            applyWeak(target, layers);
            applyVulnerable(player, target, layers * 20 * 20);
        }
    }

    /**
     * Only while Osty is alive. Hits are one plus the attacks played this turn, two units apart,
     * each skipped if the target has died.
     */
    private static void handleRattle(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null && StatusManager.isOstyAlive(player.method_5667())) {
            float damage = upgraded ? 10f : 7f;
            int repeat = 1 + StatusManager.getAttacksPlayedThisTurn(player.method_5667());
            for (int i = 0; i < repeat; i++) {
                StatusManager.addDelayedTask(player.method_5667(), () -> {
                    if (target.method_5805()) applySlayDamage(target, player.method_48923().method_48802(player), damage);
                }, i * 2);
            }
        }
    }

    /**
     * A single monster hit within 8 through the full modifier pipeline.
     */
    private static void handleReap(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) applySlayDamage(target, player.method_48923().method_48802(player), upgraded ? 33f : 27f);
    }

    /**
     * A Soul card goes into the deck only when the hit found a target.
     */
    private static void handleReave(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            applySlayDamage(target, player.method_48923().method_48802(player), upgraded ? 12f : 9f);
            HandManager.addCardToDeck(player, new class_1799(ModItems.SOUL.get()));
        }
    }

    /**
     * Calamity and the draws happen only when a target is found; no damage is dealt.
     */
    private static void handleScourge(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            StatusManager.addPowerToEntity(target, "calamity", upgraded ? 16 : 13);
            for (int i = 0; i < (upgraded ? 2 : 1); i++) HandManager.drawCard(player);
        }
    }

    /**
     * A new Soul stack is copied for each destination, so the hand, deck and discard pile each get
     * their own card.
     */
    private static void handleSeverance(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            applySlayDamage(target, player.method_48923().method_48802(player), upgraded ? 17f : 13f);
            class_1799 soul = new class_1799(ModItems.SOUL.get());
            HandManager.addCardToHand(player, soul.method_7972());
            HandManager.addCardToDeck(player, soul.method_7972());
            HandManager.addCardToDiscard(player, soul.method_7972());
        }
    }

    private static void handleSow(class_3222 player, boolean upgraded) {
        OrbManager.dealAOEDamage(player, upgraded ? 11f : 8f, 16);
    }

    /**
     * Only while Osty is alive. Counts deck cards whose id contains necrobinder or osty, or equals
     * one of the listed Osty cards, and adds 5 (6 upgraded) per card. With 3 matches the base card
     * deals 40.
     */
    private static void handleSqueeze(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null && StatusManager.isOstyAlive(player.method_5667())) {
            int count = HandManager.countCardsInDeckWithFilter(player, stack -> {
                String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
                return id.contains("necrobinder") || id.contains("osty") ||
                    id.equals("bone_shards") || id.equals("high_five") ||
                    id.equals("protector") || id.equals("rattle") || id.equals("unleash");
            });
            float damage = (upgraded ? 30f : 25f) + count * (upgraded ? 6 : 5);
            applySlayDamage(target, player.method_48923().method_48802(player), damage);
        }
    }

    private static void handleStrikeNecrobinder(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) applySlayDamage(target, player.method_48923().method_48802(player), upgraded ? 9f : 6f);
    }

    /**
     * Damage equals the target's current calamity, plus 5 when upgraded. Calamity is read before
     * the hit, so reaper form's addition from this hit is not included.
     */
    private static void handleTimesUp(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            int calamity = StatusManager.getPower(target.method_5667(), "calamity");
            float damage = calamity + (upgraded ? 5f : 0f);
            applySlayDamage(target, player.method_48923().method_48802(player), damage);
        }
    }

    /**
     * Only while Osty is alive. Damage is 6 (8 upgraded) plus Osty's max health.
     */
    private static void handleUnleash(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null && StatusManager.isOstyAlive(player.method_5667())) {
            float damage = (upgraded ? 8f : 6f) + StatusManager.getOstyMaxHealth(player.method_5667());
            applySlayDamage(target, player.method_48923().method_48802(player), damage);
        }
    }

    /**
     * Vulnerable uses the player variant, so devastate and vicious both apply.
     */
    private static void handleFear(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            applySlayDamage(target, player.method_48923().method_48802(player), upgraded ? 8f : 7f);
            applyVulnerable(player, target, (upgraded ? 2 : 1) * 20 * 20);
        }
    }

    /**
     * Block first, then a Soul card added to the deck.
     */
    private static void handleGraveWarden(class_3222 player, boolean upgraded) {
        addBlock(player, upgraded ? 10 : 8, 1200);
        HandManager.addCardToDeck(player, new class_1799(ModItems.SOUL.get()));
    }

    /**
     * One hit per energy paid, two units apart, each only if the same target is still alive; X = 0
     * schedules nothing.
     */
    private static void handleEradicate(class_3222 player, boolean upgraded, int energyUsed) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            float damage = upgraded ? 14f : 11f;
            for (int i = 0; i < energyUsed; i++) {
                StatusManager.addDelayedTask(player.method_5667(), () -> {
                    if (target.method_5805()) {
                        applySlayDamage(target, player.method_48923().method_48802(player), damage);
                    }
                }, i * 2);
            }
        }
    }

    /**
     * Damage doubles for each earlier Hang hit recorded on this target. With a count of 2 the base
     * card deals 10 × 4 = 40. The counter is raised after the hit, so the first hit uses the plain
     * value.
     */
    private static void handleHang(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            float damage = upgraded ? 13f : 10f;
            int count = StatusManager.getPower(target.method_5667(), "hang_count");
            if (count > 0) damage *= Math.pow(2, count);
            applySlayDamage(target, player.method_48923().method_48802(player), damage);
            StatusManager.addPowerToEntity(target, "hang_count", 1);
        }
    }

    /**
     * Draws 2 cards, or 3 when upgraded.
     */
    private static void handleSoul(class_3222 player, boolean upgraded) {
        for (int i = 0; i < (upgraded ? 3 : 2); i++) HandManager.drawCard(player);
    }

    /**
     * The next_ethereal_free stack is added only when the attack found a target.
     */
    private static void handleVeilpiercer(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 8);
        if (target != null) {
            applySlayDamage(target, player.method_48923().method_48802(player), upgraded ? 13f : 10f);
            StatusManager.addPower(player, "next_ethereal_free", 1);
        }
    }

    /**
     * Always requires a class_1588 target and returns null for anything that is not a class_1309.
     */
    private static class_1309 getTarget(class_3222 player, double range) {
        class_1297 target = getTargetEntity(player, range, true);
        return (target instanceof class_1309) ? (class_1309) target : null;
    }

    /**
     * Traces from the eye position along the look direction for range blocks and returns the
     * entity the hit result reports, or null.
     */
    private static class_1297 getTargetEntity(class_3222 player, double range, boolean mustBeMonster) {
        class_243 eyePos = player.method_33571();
        class_243 viewVec = player.method_5828(1.0F);
        // The end point is the eye position moved by the look vector scaled to range; for range 8
        // looking straight ahead, it lies 8 blocks out.
        class_243 endPos = eyePos.method_1031(viewVec.field_1352 * range, viewVec.field_1351 * range, viewVec.field_1350 * range);
        
        // The search box is the player's box stretched along the look vector and grown by 1 on
        // each axis, so entities close to the ray are inside it.
        class_238 aabb = player.method_5829().method_18804(viewVec.method_1021(range)).method_1009(1.0, 1.0, 1.0);
        class_3966 hitResult = class_1675.method_18077(
            player.method_37908(),
            player,
            eyePos,
            endPos,
            aabb,
            (entity) -> !entity.method_7325() && entity.method_5863() && (!mustBeMonster || entity instanceof class_1588)
        );
        // A miss returns null, and callers test the result with instanceof or a null check before
        // using it.
        return hitResult != null ? hitResult.method_17782() : null;
    }

    /**
     * Adds the current block amount again through addBlock, so dexterity and the doublers apply on
     * top. For example, 10 block with 1 dexterity becomes 21; with no block the call is skipped.
     */
    private static void handleEntrench(class_3222 player) {
        int current = StatusManager.getPower(player.method_5667(), "block");
        if (current > 0) addBlock(player, current, 1200);
    }

    /**
     * Empty stacks and skills are skipped. One attack or power from the hand is chosen at random
     * and copied once, or twice when upgraded; with no candidates nothing happens.
     */
    private static void handleDualWield(class_3222 player, boolean upgraded) {
        List<class_1799> hand = HandManager.getHand(player.method_5667());
        List<class_1799> candidates = new ArrayList<>();
        for (class_1799 card : hand) {
            if (card.method_7960()) continue;
            CardData.CardType type = CardData.getCardType(card);
            if (type == CardData.CardType.ATTACK || type == CardData.CardType.POWER) candidates.add(card);
        }
        if (candidates.isEmpty()) return;
        class_1799 source = candidates.get(player.method_6051().method_43048(candidates.size()));
        int copies = upgraded ? 2 : 1;
        for (int i = 0; i < copies; i++) HandManager.addCardToHand(player, source.method_7972());
    }

    /**
     * Empty stacks are ignored and any non-attack stops the scan. An empty hand leaves allAttacks
     * true and still triggers the area hit.
     */
    private static void handleClash(class_3222 player, boolean upgraded) {
        List<class_1799> hand = HandManager.getHand(player.method_5667());
        boolean allAttacks = true;
        for (class_1799 card : hand) {
            if (card.method_7960()) continue;
            if (CardData.getCardType(card) != CardData.CardType.ATTACK) {
                allAttacks = false;
                break;
            }
        }
        if (allAttacks) {
            OrbManager.dealAOEDamage(player, upgraded ? 18f : 14f, 16);
        }
    }

    /**
     * The rebound flag is set whether or not the attack hit.
     */
    private static void handleRebound(class_3222 player, boolean upgraded) {
        class_1309 target = getTarget(player, 16);
        if (target != null) {
            applySlayDamage(target, player.method_48923().method_48802(player), upgraded ? 12f : 9f);
        }
        StatusManager.setReboundWaiting(player.method_5667(), true);
    }

    /**
     * Block is the number of cards in the discard pile, plus 3 when upgraded; for example, 6 cards
     * give 9 before dexterity.
     */
    private static void handleStack(class_3222 player, boolean upgraded) {
        int discardCount = HandManager.countDiscardPile(player);
        addBlock(player, discardCount + (upgraded ? 3 : 0), 1200);
    }

    /**
     * The random target is chosen once and used for both hits. The second hit comes 4 units later
     * and only if that entity is still alive.
     */
    private static void handleRipAndTear(class_3222 player, boolean upgraded) {
        class_1309 target = getRandomTarget(player, 16);
        if (target == null) return;

        float damage = upgraded ? 9f : 7f;

        applySlayDamage(target, player.method_48923().method_48802(player), damage);

        StatusManager.addDelayedTask(player.method_5667(), () -> {
            if (target.method_5805()) {
                applySlayDamage(target, player.method_48923().method_48802(player), damage);
            }
        }, 4);
    }

    /**
     * Picks a random skill from every skill card CardData knows, not from the player's deck. The
     * FreeThisTurn tag is set on the new stack before it enters the hand.
     */
    private static void handleDistraction(class_3222 player, boolean upgraded) {
        List<class_1792> skillCards = CardData.getCardsByType(CardData.CardType.SKILL);
        if (skillCards.isEmpty()) return;
        class_1792 card = skillCards.get(player.method_6051().method_43048(skillCards.size()));
        class_1799 stack = new class_1799(card);
        // 标记本回合免费
        stack.method_7948().method_10556("FreeThisTurn", true);
        HandManager.addCardToHand(player, stack);
    }
}
