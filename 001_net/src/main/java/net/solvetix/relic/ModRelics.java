/*
 * Defines the catalogue of relics and the shared helpers their hooks call. register() fills an
 * insertion-ordered map with one Relic instance per id, most of them anonymous subclasses that
 * override battle, turn, card, equip or right-click hooks. A single instance serves every player,
 * so relics that count things keep their own maps keyed by player UUID. Area damage, status
 * effects, poison, random card or relic grants and deck edits all go through the private helpers
 * at the bottom. The maw_bank drop needs two calls in order: markMawBankKill first, then
 * onMawBankKill for the same monster UUID.
 */
package net.solvetix.relic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.solvetix.CardData;
import net.solvetix.EnergyManager;
import net.solvetix.HandManager;
import net.solvetix.ModItems;
import net.solvetix.PoisonManager;
import net.solvetix.StatusManager;
import net.solvetix.effect.ModEffects;
import net.solvetix.item.CardDeckItem;
import net.solvetix.item.CardItem;
import net.solvetix.orb.OrbManager;
import net.solvetix.orb.OrbType;

/**
 * Holds only static state. Nothing is populated until register() has run, so getRelics() and the
 * random relic grants see an empty catalogue before that call.
 */
public class ModRelics {

    /**
     * Keyed by relic id. LinkedHashMap keeps registration order, so the eligible pool in
     * addRandomRelicToInventory is built in the order the relics are registered below. Putting an
     * existing id again replaces the instance but keeps its original position.
     */
    private static final Map<String, Relic> RELICS = new LinkedHashMap<>();
    /**
     * Monster UUID mapped to the System.currentTimeMillis() value at the time it was marked.
     * Entries are removed when onMawBankKill consumes them or when a later mark prunes them for
     * age.
     */
    private static final Map<UUID, Long> MAW_BANK_KILLS = new HashMap<>();

    /**
     * Applies only to players holding dream_catcher, and only when method_43057 yields a value
     * below 0.1f. For example, 0.05f grants a card, while 0.1f or above grants nothing. The card
     * is picked uniformly from CardData.getAllCards().
     */
    public static void onPlayerWakeUp(class_3222 player) {
        if (Relic.hasRelic(player, "dream_catcher") && player.method_6051().method_43057() < 0.1f) {
            List<class_1792> allCards = CardData.getAllCards();
            // The guard ensures the index draw never runs against an empty card list.
            if (!allCards.isEmpty()) {
                class_1792 randomCard = allCards.get(player.method_6051().method_43048(allCards.size()));
                class_1799 cardStack = new class_1799(randomCard);
                // When method_7394 reports it could not take the stack, the same stack is passed
                // to method_7328 instead, so the card is handed over one way or the other.
                if (!player.method_31548().method_7394(cardStack)) {
                    player.method_7328(cardStack, false);
                }
            }
        }
    }

    /**
     * Stamps the monster and prunes marks older than 30000 ms. Pruning happens only here, so stale
     * entries remain until the next mark. For example, a mark made at t=0 is removed by a mark
     * made at t=31000, but it is kept by one made at t=20000.
     */
    public static void markMawBankKill(UUID monsterId) {
        MAW_BANK_KILLS.put(monsterId, System.currentTimeMillis());
        // Each entry's age is compared with a fresh clock read. The entry added on the line above
        // has an age of about zero, so it always survives its own pruning pass.
        MAW_BANK_KILLS.entrySet().removeIf(e -> System.currentTimeMillis() - e.getValue() > 30000);
    }

    /**
     * remove() runs first because of the && ordering, so the mark is used up even when the player
     * lacks maw_bank. A second call for the same monster therefore drops nothing. On success, a
     * class_1542 holding one class_1802.field_8687 is spawned at the killed entity's coordinates.
     */
    public static void onMawBankKill(class_3222 player, class_1309 killed) {
        if (MAW_BANK_KILLS.remove(killed.method_5667()) != null && Relic.hasRelic(player, "maw_bank")) {
            killed.method_37908().method_8649(new class_1542(
                    killed.method_37908(), killed.method_23317(), killed.method_23318(), killed.method_23321(),
                    new class_1799(class_1802.field_8687)));
        }
    }

    /**
     * Builds every relic and stores it through register(Relic). Calling this again replaces each
     * instance by id, which discards the per-player maps held inside the old anonymous instances.
     */
    public static void register() {
        // Adds a flat 10 block once, at battle start.
        register(new Relic("anchor", RelicRarity.COMMON) {
            @Override public void onBattleStart(class_3222 player) {
                StatusManager.addBlock(player, 10);
            }
        });

        // Draws two extra cards at battle start, one drawCard call each.
        register(new Relic("bag_of_preparation", RelicRarity.COMMON) {
            @Override public void onBattleStart(class_3222 player) {
                HandManager.drawCard(player);
                HandManager.drawCard(player);
            }
        });

        // Calls method_6025 with 2.0f on the player once per battle start.
        register(new Relic("blood_vial", RelicRarity.COMMON) {
            @Override public void onBattleStart(class_3222 player) {
                player.method_6025(2.0f);
            }
        });

        // Grants 3 thorns power at battle start through StatusManager.
        register(new Relic("bronze_scales", RelicRarity.COMMON) {
            @Override public void onBattleStart(class_3222 player) {
                StatusManager.addPower(player, "thorns", 3);
            }
        });

        // Fires on damage only while the "centennial_puzzle" flag is unset. When that flag resets
        // is up to StatusManager.
        register(new Relic("centennial_puzzle", RelicRarity.COMMON) {
            @Override public void onDamageReceived(class_3222 player, float amount) {
                // The flag is set before drawing, so any damage reported while the three cards are
                // drawn finds it already set and draws nothing more.
                if (!StatusManager.hasTriggered(player.method_5667(), "centennial_puzzle")) {
                    StatusManager.markTriggered(player.method_5667(), "centennial_puzzle");
                    for (int i = 0; i < 3; i++) {
                        HandManager.drawCard(player);
                    }
                }
            }
        });

        // Increases focus by one with a read-then-write: it reads getFocus by UUID, then setFocus
        // with that value plus one.
        register(new Relic("data_disk", RelicRarity.COMMON) {
            @Override public void onBattleStart(class_3222 player) {
                StatusManager.setFocus(player,
                    StatusManager.getFocus(player.method_5667()) + 1);
            }
        });

        // Passes 10 to StatusManager.addSmithingValue at battle start.
        register(new Relic("fencing_manual", RelicRarity.COMMON) {
            @Override public void onBattleStart(class_3222 player) {
                StatusManager.addSmithingValue(player, 10);
            }
        });

        // Deals 9 damage through OrbManager's area damage with radius 16 at battle start.
        register(new Relic("festive_popper", RelicRarity.COMMON) {
            @Override public void onBattleStart(class_3222 player) {
                dealAOEDamage(player, 9, 16.0f);
            }
        });

        // Adds 4 plated armor at battle start.
        register(new Relic("gorget", RelicRarity.COMMON) {
            @Override public void onBattleStart(class_3222 player) {
                StatusManager.addPlatedArmor(player, 4);
            }
        });

        // Grants energy on turns whose count is divisible by 3, such as 3, 6 and 9. A turn count
        // of 0 would also pass the check.
        register(new Relic("happy_flower", RelicRarity.COMMON) {
            @Override public void onTurnStart(class_3222 player) {
                int turn = StatusManager.getTurnCount(player.method_5667());
                if (turn % 3 == 0) {
                    EnergyManager.addEnergy(player, 1);
                }
            }
        });

        // Gives one extra energy at battle start.
        register(new Relic("lantern", RelicRarity.COMMON) {
            @Override public void onBattleStart(class_3222 player) {
                EnergyManager.addEnergy(player, 1);
            }
        });

        // Puts three separate single-item stacks of ModItems.SHIV into the hand, not one stack of
        // three.
        register(new Relic("ninja_scroll", RelicRarity.COMMON) {
            @Override public void onBattleStart(class_3222 player) {
                for (int i = 0; i < 3; i++) {
                    HandManager.addCardToHand(player,
                        new class_1799(ModItems.SHIV.get()));
                }
            }
        });

        // Max-health bonus of plus 7 on equip and minus 7 on unequip. The two only cancel exactly
        // if the 1.0 floor in modifyMaxHealth is never hit in between.
        register(new Relic("nutritious_oyster", RelicRarity.COMMON) {
            @Override public void onEquip(class_3222 player) {
                modifyMaxHealth(player, 7.0f);
            }
            @Override public void onUnequip(class_3222 player) {
                modifyMaxHealth(player, -7.0f);
            }
        });

        // Grants 1 dexterity at battle start.
        register(new Relic("oddly_smooth_stone", RelicRarity.COMMON) {
            @Override public void onBattleStart(class_3222 player) {
                StatusManager.addPower(player, "dexterity", 1);
            }
        });

        // Draws one card at every turn start, including the first.
        register(new Relic("paels_blood", RelicRarity.ANCIENT) {
            @Override public void onTurnStart(class_3222 player) {
                HandManager.drawCard(player);
            }
        });

        // Adds 2 energy at turn start only if StatusManager reports leftover energy above zero. A
        // leftover of 0 adds nothing.
        register(new Relic("paels_tears", RelicRarity.ANCIENT) {
            @Override public void onTurnStart(class_3222 player) {
                if (StatusManager.getEnergyLeftover(player.method_5667()) > 0) {
                    EnergyManager.addEnergy(player, 2);
                }
            }
        });

        // Draws one card on turns divisible by 3, the same schedule as happy_flower.
        register(new Relic("pendulum", RelicRarity.COMMON) {
            @Override public void onTurnStart(class_3222 player) {
                int turn = StatusManager.getTurnCount(player.method_5667());
                if (turn % 3 == 0) {
                    HandManager.drawCard(player);
                }
            }
        });

        // Checked on every update tick until it triggers. It fires when method_6032 is at or below
        // half of method_6063; for example, 10 against 20 passes and 10.5 does not. It then marks
        // the flag so the 3 strength is granted only once while the flag stays set.
        register(new Relic("red_skull", RelicRarity.COMMON) {
            @Override public void onUpdate(class_3222 player) {
                if (!StatusManager.hasTriggered(player.method_5667(), "red_skull") &&
                    player.method_6032() <= player.method_6063() * 0.5f) {
                    StatusManager.markTriggered(player.method_5667(), "red_skull");
                    StatusManager.addPower(player, "strength", 3);
                }
            }
        });

        // Raises every poison application by one; for example, 4 becomes 5. It does not look at
        // the target or the source.
        register(new Relic("snecko_skull", RelicRarity.COMMON) {
            @Override public int modifyPoisonApplied(class_3222 player, int amount) {
                return amount + 1;
            }
        });

        register(new Relic("strawberry", RelicRarity.COMMON) {
            @Override public void onEquip(class_3222 player) {
                modifyMaxHealth(player, 7.0f);
            }
            @Override public void onUnequip(class_3222 player) {
                modifyMaxHealth(player, -7.0f);
            }
        });

        // Adds 3 damage when the card's registry path contains "strike" anywhere, such as
        // "perfected_strike", or contains the second escaped literal. Other cards pass through
        // unchanged.
        register(new Relic("strike_dummy", RelicRarity.COMMON) {
            @Override public float modifyAttackDamage(class_3222 player, class_1799 card, float baseDamage) {
                // The id is the path part of the card item's key in class_7923.field_41178, so the
                // namespace is not part of the substring test.
                String id = class_7923.field_41178.method_10221(card.method_7909()).method_12832();
                if (id.contains("strike") || id.contains("\u6253\u51fb")) {
                    return baseDamage + 3;
                }
                return baseDamage;
            }
        });

        register(new Relic("vajra", RelicRarity.COMMON) {
            @Override public void onBattleStart(class_3222 player) {
                StatusManager.addPower(player, "strength", 1);
            }
        });

        // Every discard deals 3 damage to one randomly chosen enemy within 8. Nothing happens when
        // no target is found.
        register(new Relic("tingsha", RelicRarity.COMMON) {
            @Override public void onCardDiscarded(class_3222 player, class_1799 card) {
                dealRandomDamage(player, 3, 8.0f);
            }
        });

        // Adds 8 vigor by UUID at battle start.
        register(new Relic("akabeko", RelicRarity.UNCOMMON) {
            @Override public void onBattleStart(class_3222 player) {
                StatusManager.addVigor(player.method_5667(), 8);
            }
        });

        // Gives amplifier 1, which applyAOEEffect turns into effect level 0 for 400 ticks, on
        // every nearby target within 16.
        register(new Relic("bag_of_marbles", RelicRarity.UNCOMMON) {
            @Override public void onBattleStart(class_3222 player) {
                applyAOEEffect(player, ModEffects.VULNERABLE.get(), 1, 16.0f);
            }
        });

        // Combines plus or minus 20 max health with a first-turn draw penalty of two. For example,
        // a base of 5 draws 3 on the first turn and 5 after that.
        register(new Relic("big_mushroom", RelicRarity.UNCOMMON) {
            @Override public void onEquip(class_3222 player) {
                modifyMaxHealth(player, 20.0f);
            }
            @Override public void onUnequip(class_3222 player) {
                modifyMaxHealth(player, -20.0f);
            }
            @Override public int modifyDrawCount(class_3222 player, int base, boolean isFirstTurn) {
                return isFirstTurn ? base - 2 : base;
            }
        });

        // Turn 1 loses 2 energy and every later turn gains 1. For example, over turns 1 to 4 the
        // net change is -2 + 1 + 1 + 1 = +1.
        register(new Relic("bread", RelicRarity.UNCOMMON) {
            @Override public void onTurnStart(class_3222 player) {
                if (StatusManager.getTurnCount(player.method_5667()) == 1) {
                    EnergyManager.addEnergy(player, -2);
                } else {
                    EnergyManager.addEnergy(player, 1);
                }
            }
        });

        // Gives 2 energy only when the turn count is exactly 2.
        register(new Relic("candelabra", RelicRarity.UNCOMMON) {
            @Override public void onTurnStart(class_3222 player) {
                if (StatusManager.getTurnCount(player.method_5667()) == 2) {
                    EnergyManager.addEnergy(player, 2);
                }
            }
        });

        // Raises the X value by 2 for every X effect; for example, X=3 resolves as 5.
        register(new Relic("chemical_x", RelicRarity.UNCOMMON) {
            @Override public int modifyXEffect(class_3222 player, int xValue) {
                return xValue + 2;
            }
        });

        // Every card played grants 1 block, whatever its type.
        register(new Relic("daughter_of_the_wind", RelicRarity.UNCOMMON) {
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                StatusManager.addBlock(player, 1);
            }
        });

        // Carries stars consumed across calls per player and turns each full 10 into 10 block,
        // keeping the remainder.
        register(new Relic("galactic_dust", RelicRarity.UNCOMMON) {
            private final Map<UUID, Integer> starsConsumed = new HashMap<>();
            @Override public void onStarsConsumed(class_3222 player, int consumed) {
                starsConsumed.merge(player.method_5667(), consumed, Integer::sum);
                // A while loop rather than an if, so large single consumptions are fully
                // converted. For example, 25 consumed gives two grants of 10 block and leaves 5
                // stored. The map is never cleared, so the remainder persists across turns and
                // battles.
                while (starsConsumed.getOrDefault(player.method_5667(), 0) >= 10) {
                    starsConsumed.merge(player.method_5667(), -10, Integer::sum);
                    StatusManager.addBlock(player, 10);
                }
            }
        });

        // Whenever an orb passive triggers, the rightmost orb's passive is triggered once more
        // through OrbManager.
        register(new Relic("gold_plated_cables", RelicRarity.UNCOMMON) {
            @Override public void onOrbPassiveTriggered(class_3222 player) {
                OrbManager.triggerRightmostOrbPassive(player);
            }
        });

        // Each kill gives 1 energy and draws 1 card.
        register(new Relic("gremlin_horn", RelicRarity.UNCOMMON) {
            @Override public void onKill(class_3222 player) {
                EnergyManager.addEnergy(player, 1);
                HandManager.drawCard(player);
            }
        });

        // Grants 14 block only on turn 2.
        register(new Relic("horn_cleat", RelicRarity.UNCOMMON) {
            @Override public void onTurnStart(class_3222 player) {
                if (StatusManager.getTurnCount(player.method_5667()) == 2) {
                    StatusManager.addBlock(player, 14);
                }
            }
        });

        // Counts exhausted cards per player and draws one per 5. Nothing clears the count, so
        // progress carries across turns and battles.
        register(new Relic("joss_paper", RelicRarity.UNCOMMON) {
            private final Map<UUID, Integer> exhausted = new HashMap<>();
            @Override public void onCardExhausted(class_3222 player, class_1799 card) {
                exhausted.merge(player.method_5667(), 1, Integer::sum);
                // The loop subtracts 5 per draw. The counter grows by 1 per call, so in practice
                // it runs at most once per exhaust.
                while (exhausted.getOrDefault(player.method_5667(), 0) >= 5) {
                    exhausted.merge(player.method_5667(), -5, Integer::sum);
                    HandManager.drawCard(player);
                }
            }
        });

        // Every third attack card played within a turn deals 6 damage to one random enemy within
        // 8.
        register(new Relic("kusarigama", RelicRarity.UNCOMMON) {
            private final Map<UUID, Integer> attacksThisTurn = new HashMap<>();
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                if (HandManager.isAttackCard(card.method_7909())) {
                    attacksThisTurn.merge(player.method_5667(), 1, Integer::sum);
                    // Subtracting 3 instead of clearing keeps the count consistent. Since it only
                    // grows by 1, it returns to 0 after each trigger.
                    if (attacksThisTurn.getOrDefault(player.method_5667(), 0) >= 3) {
                        attacksThisTurn.merge(player.method_5667(), -3, Integer::sum);
                        dealRandomDamage(player, 6, 8.0f);
                    }
                }
            }
            // Clears partial progress, so 2 attacks at the end of one turn do not count toward the
            // next.
            @Override public void onTurnEnd(class_3222 player) {
                attacksThisTurn.remove(player.method_5667());
            }
        });

        // Every third skill card in a turn deals 5 area damage within 16, with the same
        // count-and-reset pattern as kusarigama.
        register(new Relic("letter_opener", RelicRarity.UNCOMMON) {
            private final Map<UUID, Integer> skillsThisTurn = new HashMap<>();
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                if (HandManager.isSkillCard(card.method_7909())) {
                    skillsThisTurn.merge(player.method_5667(), 1, Integer::sum);
                    if (skillsThisTurn.getOrDefault(player.method_5667(), 0) >= 3) {
                        skillsThisTurn.merge(player.method_5667(), -3, Integer::sum);
                        dealAOEDamage(player, 5, 16.0f);
                    }
                }
            }
            @Override public void onTurnEnd(class_3222 player) {
                skillsThisTurn.remove(player.method_5667());
            }
        });

        // Deals 3 area damage within 16 at every turn start.
        register(new Relic("mercury_hourglass", RelicRarity.UNCOMMON) {
            @Override public void onTurnStart(class_3222 player) {
                dealAOEDamage(player, 3, 16.0f);
            }
        });

        // Adds 3 damage only when the card is both an attack and upgraded according to
        // CardData.isUpgraded. Either condition alone leaves the damage unchanged.
        register(new Relic("miniature_cannon", RelicRarity.UNCOMMON) {
            @Override public float modifyAttackDamage(class_3222 player, class_1799 card, float baseDamage) {
                if (HandManager.isAttackCard(card.method_7909()) &&
                    CardData.isUpgraded(card)) {
                    return baseDamage + 3;
                }
                return baseDamage;
            }
        });

        // Gives 1 energy per 10 attack cards. There is no onTurnEnd reset, so the count spans
        // turns and battles.
        register(new Relic("nunchaku", RelicRarity.UNCOMMON) {
            private final Map<UUID, Integer> attacks = new HashMap<>();
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                if (HandManager.isAttackCard(card.method_7909())) {
                    attacks.merge(player.method_5667(), 1, Integer::sum);
                    if (attacks.getOrDefault(player.method_5667(), 0) >= 10) {
                        attacks.merge(player.method_5667(), -10, Integer::sum);
                        EnergyManager.addEnergy(player, 1);
                    }
                }
            }
        });

        // Every third attack in a turn gives 4 block. The count is cleared at turn end.
        register(new Relic("ornamental_fan", RelicRarity.UNCOMMON) {
            private final Map<UUID, Integer> attacksThisTurn = new HashMap<>();
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                if (HandManager.isAttackCard(card.method_7909())) {
                    attacksThisTurn.merge(player.method_5667(), 1, Integer::sum);
                    if (attacksThisTurn.getOrDefault(player.method_5667(), 0) >= 3) {
                        attacksThisTurn.merge(player.method_5667(), -3, Integer::sum);
                        StatusManager.addBlock(player, 4);
                    }
                }
            }
            @Override public void onTurnEnd(class_3222 player) {
                attacksThisTurn.remove(player.method_5667());
            }
        });

        // Deals 20 area damage at turn end only if the player's hand list from HandManager is
        // empty at that moment.
        register(new Relic("screaming_flagon", RelicRarity.UNCOMMON) {
            @Override public void onTurnEnd(class_3222 player) {
                if (HandManager.getHand(player.method_5667()).isEmpty()) {
                    dealAOEDamage(player, 20, 16.0f);
                }
            }
        });

        // Ignores the incoming modifier and always returns 1.75f, whatever other relics produced.
        register(new Relic("paper_phrog", RelicRarity.UNCOMMON) {
            @Override public float modifyVulnerableModifier(class_3222 player, float modifier) {
                return 1.75f;
            }
        });

        register(new Relic("pear", RelicRarity.UNCOMMON) {
            @Override public void onEquip(class_3222 player) {
                modifyMaxHealth(player, 10.0f);
            }
            @Override public void onUnequip(class_3222 player) {
                modifyMaxHealth(player, -10.0f);
            }
        });

        // Every 10 attack cards store one pen_nib power charge. The next attack damage calculation
        // spends a charge and doubles the damage.
        register(new Relic("pen_nib", RelicRarity.UNCOMMON) {
            private final Map<UUID, Integer> attacks = new HashMap<>();
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                if (HandManager.isAttackCard(card.method_7909())) {
                    attacks.merge(player.method_5667(), 1, Integer::sum);
                    if (attacks.getOrDefault(player.method_5667(), 0) >= 10) {
                        attacks.merge(player.method_5667(), -10, Integer::sum);
                        StatusManager.addPower(player, "pen_nib", 1);
                    }
                }
            }
            // This modifier has a side effect. Each call that sees a positive charge spends one,
            // so it must run exactly once per real attack. For example, base 6 with one charge
            // returns 12 and leaves 0 charges.
            @Override public float modifyAttackDamage(class_3222 player, class_1799 card, float baseDamage) {
                if (HandManager.isAttackCard(card.method_7909())) {
                    int penNib = StatusManager.getPower(player.method_5667(), "pen_nib");
                    if (penNib > 0) {
                        StatusManager.addPower(player, "pen_nib", -1);
                        return baseDamage * 2.0f;
                    }
                }
                return baseDamage;
            }
        });

        // The first power card played while the "permafrost" flag is unset gives 7 block. Later
        // power cards give nothing until StatusManager resets the flag.
        register(new Relic("permafrost", RelicRarity.UNCOMMON) {
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                if (HandManager.isPowerCard(card.method_7909()) &&
                    !StatusManager.hasTriggered(player.method_5667(), "permafrost")) {
                    StatusManager.markTriggered(player.method_5667(), "permafrost");
                    StatusManager.addBlock(player, 7);
                }
            }
        });

        // Draws two cards on turns divisible by 4, such as 4 and 8.
        register(new Relic("pollinous_core", RelicRarity.UNCOMMON) {
            @Override public void onTurnStart(class_3222 player) {
                if (StatusManager.getTurnCount(player.method_5667()) % 4 == 0) {
                    HandManager.drawCard(player);
                    HandManager.drawCard(player);
                }
            }
        });

        // Applies the WEAK effect at level 0 for 400 ticks to targets within 16, through the same
        // helper as bag_of_marbles.
        register(new Relic("red_mask", RelicRarity.UNCOMMON) {
            @Override public void onBattleStart(class_3222 player) {
                applyAOEEffect(player, ModEffects.WEAK.get(), 1, 16.0f);
            }
        });

        // At the end of turn 1 only, it sets StatusManager's retain-hand flag for that player.
        register(new Relic("ringing_triangle", RelicRarity.UNCOMMON) {
            @Override public void onTurnEnd(class_3222 player) {
                if (StatusManager.getTurnCount(player.method_5667()) == 1) {
                    StatusManager.setRetainHandThisTurn(player.method_5667(), true);
                }
            }
        });

        // Raises max orb slots by 3 with a read-then-write on the current value.
        register(new Relic("runic_capacitor", RelicRarity.UNCOMMON) {
            @Override public void onBattleStart(class_3222 player) {
                StatusManager.setMaxOrbSlots(player,
                    StatusManager.getMaxOrbSlots(player.method_5667()) + 3);
            }
        });

        // Every third attack card in a turn grants 1 strength. The count is cleared at turn end,
        // so partial progress does not carry over.
        register(new Relic("shuriken", RelicRarity.UNCOMMON) {
            private final Map<UUID, Integer> attacksThisTurn = new HashMap<>();
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                if (HandManager.isAttackCard(card.method_7909())) {
                    attacksThisTurn.merge(player.method_5667(), 1, Integer::sum);
                    if (attacksThisTurn.getOrDefault(player.method_5667(), 0) >= 3) {
                        attacksThisTurn.merge(player.method_5667(), -3, Integer::sum);
                        StatusManager.addPower(player, "strength", 1);
                    }
                }
            }
            @Override public void onTurnEnd(class_3222 player) {
                attacksThisTurn.remove(player.method_5667());
            }
        });

        // On right-click it grants one relic whose rarity ordinal lies between COMMON and RARE
        // inclusive, with starter rarities skipped. The result depends on RelicRarity's
        // declaration order. The used stack is not reduced here.
        register(new Relic("small_capsule", RelicRarity.UNCOMMON) {
            @Override public void onRightClick(class_3222 player, class_1799 stack, class_1268 hand) {
                addRandomRelicToInventory(player, RelicRarity.COMMON, RelicRarity.RARE, 1);
            }
        });

        // Grants 1 strength and 1 dexterity on turn 3 only.
        register(new Relic("sparkling_rouge", RelicRarity.UNCOMMON) {
            @Override public void onTurnStart(class_3222 player) {
                if (StatusManager.getTurnCount(player.method_5667()) == 3) {
                    StatusManager.addPower(player, "strength", 1);
                    StatusManager.addPower(player, "dexterity", 1);
                }
            }
        });

        // Adds one DARK orb at battle start.
        register(new Relic("symbiotic_virus", RelicRarity.UNCOMMON) {
            @Override public void onBattleStart(class_3222 player) {
                OrbManager.addOrb(player, OrbType.DARK);
            }
        });

        // Gives 7 block per 10 skill cards. The count is never reset.
        register(new Relic("tuning_fork", RelicRarity.UNCOMMON) {
            private final Map<UUID, Integer> skills = new HashMap<>();
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                if (HandManager.isSkillCard(card.method_7909())) {
                    skills.merge(player.method_5667(), 1, Integer::sum);
                    if (skills.getOrDefault(player.method_5667(), 0) >= 10) {
                        skills.merge(player.method_5667(), -10, Integer::sum);
                        StatusManager.addBlock(player, 7);
                    }
                }
            }
        });

        // Adds 4 poison to every target within 16 at battle start, through PoisonManager.
        register(new Relic("twisted_funnel", RelicRarity.UNCOMMON) {
            @Override public void onBattleStart(class_3222 player) {
                applyAOEPoison(player, 4, 16.0f);
            }
        });

        // A plain Relic instance with no hook overrides, so only the base class defaults run for
        // it.
        register(new Relic("vambrace", RelicRarity.UNCOMMON));

        // === RARE RELICS ===

        register(new Relic("captains_wheel", RelicRarity.RARE) {
            // Grants 18 block only on turn 3.
            @Override public void onTurnStart(class_3222 player) {
                if (StatusManager.getTurnCount(player.method_5667()) == 3) {
                    StatusManager.addBlock(player, 18);
                }
            }
        });

        // Grants 3 energy only on turn 3.
        register(new Relic("chandelier", RelicRarity.RARE) {
            @Override public void onTurnStart(class_3222 player) {
                if (StatusManager.getTurnCount(player.method_5667()) == 3) {
                    EnergyManager.addEnergy(player, 3);
                }
            }
        });

        // Every exhausted card deals 3 area damage within 16.
        register(new Relic("charons_ashes", RelicRarity.RARE) {
            @Override public void onCardExhausted(class_3222 player, class_1799 card) {
                dealAOEDamage(player, 3, 16.0f);
            }
        });


        // At turn start, if StatusManager reports that health was lost last turn, every orb
        // passive is triggered in sequence.
        register(new Relic("emotion_chip", RelicRarity.RARE) {
            @Override public void onTurnStart(class_3222 player) {
                if (StatusManager.lostHealthLastTurn(player.method_5667())) {
                    OrbManager.triggerAllPassiveSequential(player);
                }
            }
        });

        // Every exhaust deals 1 damage to one random enemy within 8.
        register(new Relic("forgotten_soul", RelicRarity.RARE) {
            @Override public void onCardExhausted(class_3222 player, class_1799 card) {
                dealRandomDamage(player, 1, 8.0f);
            }
        });

        // Each SHIV played grants 1 dexterity and records it per player. At turn end the recorded
        // total is taken back, so the bonus lasts only for the turn.
        register(new Relic("helical_dart", RelicRarity.RARE) {
            private final Map<UUID, Integer> tempDex = new HashMap<>();
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                // Compares by item identity with ModItems.SHIV.get(), so only that exact item
                // counts.
                if (card.method_7909() == ModItems.SHIV.get()) {
                    StatusManager.addPower(player, "dexterity", 1);
                    tempDex.merge(player.method_5667(), 1, Integer::sum);
                }
            }
            // For example, three shivs in a turn give +3 dexterity, and here -3 is applied once
            // and the record is cleared. Any dexterity gained from other sources is left alone.
            @Override public void onTurnEnd(class_3222 player) {
                if (tempDex.getOrDefault(player.method_5667(), 0) > 0) {
                    StatusManager.addPower(player, "dexterity", -tempDex.getOrDefault(player.method_5667(), 0));
                    tempDex.remove(player.method_5667());
                }
            }
        });

        // Registered with no overrides, like vambrace.
        register(new Relic("ice_cream", RelicRarity.RARE));

        // Refunds 1 energy when the played card's cost, as computed by CardData.getCost from the
        // current energy and UUID, is 3 or more; a cost of 2 gets nothing.
        register(new Relic("ivory_tile", RelicRarity.RARE) {
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                int cost = CardData.getCost(card, EnergyManager.getEnergy(player.method_5667()), player.method_5667());
                if (cost >= 3) {
                    EnergyManager.addEnergy(player, 1);
                }
            }
        });

        // Equipping adds 7 max health. Right-clicking sets health to method_6063, takes the relic
        // out of the active deck, shrinks the used stack by one and sends the translated message
        // with formatting field_1060.
        register(new Relic("lees_waffle", RelicRarity.RARE) {
            @Override public void onEquip(class_3222 player) {
                modifyMaxHealth(player, 7.0f);
            }
            @Override public void onRightClick(class_3222 player, class_1799 stack, class_1268 hand) {
                // Health is set directly to the method_6063 value, not raised by an amount.
                player.method_6033(player.method_6063());
                removeRelicFromDeck(player, "lees_waffle");
                // The empty check prevents the stack from being shrunk below nothing.
                if (!stack.method_7960()) stack.method_7934(1);
                player.method_7353(class_2561.method_43471("msg.solvetix.relic_eaten").method_27692(class_124.field_1060), true);
            }
        });

        // Returns true to report that the death was handled, and false once the flag is already
        // set. On use it sets health to half of method_6063 with a floor of 1; for example, 20
        // gives 10 and 1.5 gives 1. It also removes the relic from the deck.
        register(new Relic("lizard_tail", RelicRarity.RARE) {
            @Override public boolean onPlayerDeath(class_3222 player, class_1282 source) {
                if (!StatusManager.hasTriggered(player.method_5667(), "lizard_tail")) {
                    StatusManager.markTriggered(player.method_5667(), "lizard_tail");
                    player.method_6033(Math.max(1f, player.method_6063() * 0.5f));
                    removeRelicFromDeck(player, "lizard_tail");
                    return true;
                }
                return false;
            }
        });

        // Each power card played deals 8 area damage within 16.
        register(new Relic("lost_wisp", RelicRarity.RARE) {
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                if (HandManager.isPowerCard(card.method_7909())) {
                    dealAOEDamage(player, 8, 16.0f);
                }
            }
        });

        // Adds 1 star at every turn end.
        register(new Relic("lunar_pastry", RelicRarity.RARE) {
            @Override public void onTurnEnd(class_3222 player) {
                StatusManager.addStars(player, 1);
            }
        });

        // Ignores the count argument and reads StatusManager's running total. At 7 or more it
        // deals 30 area damage once and sets its flag, so later calls do nothing until
        // StatusManager resets that flag.
        register(new Relic("metronome", RelicRarity.RARE) {
            @Override public void onOrbsGenerated(class_3222 player, int count) {
                if (!StatusManager.hasTriggered(player.method_5667(), "metronome")) {
                    int total = StatusManager.getTotalOrbsGenerated(player.method_5667());
                    if (total >= 7) {
                        StatusManager.markTriggered(player.method_5667(), "metronome");
                        dealAOEDamage(player, 30, 16.0f);
                    }
                }
            }
        });

        // The first star consumption in a turn grants 1 strength. Later ones in the same turn are
        // ignored until onTurnStart clears the per-player flag.
        register(new Relic("mini_regent", RelicRarity.RARE) {
            private final Map<UUID, Boolean> triggeredThisTurn = new HashMap<>();
            @Override public void onStarsConsumed(class_3222 player, int consumed) {
                if (!triggeredThisTurn.getOrDefault(player.method_5667(), false)) {
                    triggeredThisTurn.put(player.method_5667(), true);
                    StatusManager.addPower(player, "strength", 1);
                }
            }
            @Override public void onTurnStart(class_3222 player) {
                triggeredThisTurn.remove(player.method_5667());
            }
        });

        // Adds two colorless cards picked independently, so both picks can be the same card. An
        // empty pool adds nothing.
        register(new Relic("orange_dough", RelicRarity.RARE) {
            @Override public void onBattleStart(class_3222 player) {
                List<class_1792> colorless = CardData.getCardsByColor(CardItem.ColorType.COLORLESS);
                if (!colorless.isEmpty()) {
                    for (int i = 0; i < 2; i++) {
                        HandManager.addCardToHand(player, new class_1799(colorless.get(player.method_6051().method_43048(colorless.size()))));
                    }
                }
            }
        });

        // Ignores the incoming modifier and always returns 0.6f.
        register(new Relic("paper_krane", RelicRarity.RARE) {
            @Override public float modifyWeakModifier(class_3222 player, float modifier) {
                return 0.6f;
            }
        });

        // Gives +1 strength and +1 dexterity the first time each card category is played in a
        // turn, up to three grants per turn. Each category has its own flag map.
        register(new Relic("rainbow_ring", RelicRarity.RARE) {
            private final Map<UUID, Boolean> attackTriggered = new HashMap<>();
            private final Map<UUID, Boolean> skillTriggered = new HashMap<>();
            private final Map<UUID, Boolean> powerTriggered = new HashMap<>();
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                // The else-if chain grants at most once per card. If a card counted as an attack
                // finds the attack flag already set, it can still match the skill or power branch
                // when HandManager also classifies it that way.
                if (HandManager.isAttackCard(card.method_7909()) && !attackTriggered.getOrDefault(player.method_5667(), false)) {
                    attackTriggered.put(player.method_5667(), true);
                    StatusManager.addPower(player, "strength", 1);
                    StatusManager.addPower(player, "dexterity", 1);
                } else if (HandManager.isSkillCard(card.method_7909()) && !skillTriggered.getOrDefault(player.method_5667(), false)) {
                    skillTriggered.put(player.method_5667(), true);
                    StatusManager.addPower(player, "strength", 1);
                    StatusManager.addPower(player, "dexterity", 1);
                } else if (HandManager.isPowerCard(card.method_7909()) && !powerTriggered.getOrDefault(player.method_5667(), false)) {
                    powerTriggered.put(player.method_5667(), true);
                    StatusManager.addPower(player, "strength", 1);
                    StatusManager.addPower(player, "dexterity", 1);
                }
            }
            // Clears all three flags, so on the next turn each category can grant again.
            @Override public void onTurnEnd(class_3222 player) {
                attackTriggered.remove(player.method_5667());
                skillTriggered.remove(player.method_5667());
                powerTriggered.remove(player.method_5667());
            }
        });

        // Doubles the first strength gain while the "ruined_helmet" flag is unset; for example,
        // gaining 2 adds another 2.
        register(new Relic("ruined_helmet", RelicRarity.RARE) {
            @Override public void onPowerGained(class_3222 player, String powerType, int amount) {
                // The flag is set before addPower. If that addPower reports a strength gain back
                // to this hook, the check already fails, so the bonus is not applied again.
                if (powerType.equals("strength") && !StatusManager.hasTriggered(player.method_5667(), "ruined_helmet")) {
                    StatusManager.markTriggered(player.method_5667(), "ruined_helmet");
                    StatusManager.addPower(player, "strength", amount);
                }
            }
        });

        // Grants 3 strength at battle start.
        register(new Relic("sword_of_jade", RelicRarity.RARE) {
            @Override public void onBattleStart(class_3222 player) {
                StatusManager.addPower(player, "strength", 3);
            }
        });

        // Each discarded card grants 3 block.
        register(new Relic("tough_bandages", RelicRarity.RARE) {
            @Override public void onCardDiscarded(class_3222 player, class_1799 card) {
                StatusManager.addBlock(player, 3);
            }
        });

        // Draws one card whenever HandManager reports the hand as empty.
        register(new Relic("unceasing_top", RelicRarity.RARE) {
            @Override public void onHandEmpty(class_3222 player) {
                HandManager.drawCard(player);
            }
        });

        // === ANCIENT RELICS ===

        register(new Relic("arcane_scroll", RelicRarity.ANCIENT) {
            // Each right-click grants one random RARE card. The clicked stack is not consumed
            // here.
            @Override public void onRightClick(class_3222 player, class_1799 stack, class_1268 hand) {
                addRandomCardToInventory(player, CardData.CardRarity.RARE);
            }
        });

        // Makes a card free only while the played-this-turn counter reads exactly 4. Every other
        // count keeps the base cost.
        register(new Relic("brilliant_scarf", RelicRarity.ANCIENT) {
            @Override public int modifyCardCost(class_3222 player, class_1799 card, int baseCost) {
                int cardsPlayed = StatusManager.getCardsPlayedThisTurn(player.method_5667());
                if (cardsPlayed == 4) return 0;
                return baseCost;
            }
        });

        // Each right-click grants one random ANCIENT-rarity card.
        register(new Relic("dusty_tome", RelicRarity.ANCIENT) {
            @Override public void onRightClick(class_3222 player, class_1799 stack, class_1268 hand) {
                addRandomCardToInventory(player, CardData.CardRarity.ANCIENT);
            }
        });

        // Grants five independent picks: two COMMON, two UNCOMMON and one RARE. Each pick is
        // skipped if its pool is empty.
        register(new Relic("glass_eye", RelicRarity.ANCIENT) {
            @Override public void onRightClick(class_3222 player, class_1799 stack, class_1268 hand) {
                for (int i = 0; i < 2; i++) addRandomCardToInventory(player, CardData.CardRarity.COMMON);
                for (int i = 0; i < 2; i++) addRandomCardToInventory(player, CardData.CardRarity.UNCOMMON);
                addRandomCardToInventory(player, CardData.CardRarity.RARE);
            }
        });

        // Draws one card per 4 cards played, of any type. The count is never reset, so it spans
        // turns.
        register(new Relic("iron_club", RelicRarity.ANCIENT) {
            private final Map<UUID, Integer> cardsPlayedTotal = new HashMap<>();
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                cardsPlayedTotal.merge(player.method_5667(), 1, Integer::sum);
                if (cardsPlayedTotal.getOrDefault(player.method_5667(), 0) >= 4) {
                    cardsPlayedTotal.merge(player.method_5667(), -4, Integer::sum);
                    HandManager.drawCard(player);
                }
            }
        });

        // Grants two relics from the UNCOMMON to ANCIENT ordinal range. The draws allow repeats,
        // so the same relic can come twice.
        register(new Relic("large_capsule", RelicRarity.ANCIENT) {
            @Override public void onRightClick(class_3222 player, class_1799 stack, class_1268 hand) {
                addRandomRelicToInventory(player, RelicRarity.UNCOMMON, RelicRarity.ANCIENT, 2);
            }
        });

        // Max-health bonus of plus 31 on equip and minus 31 on unequip, subject to the same 1.0
        // floor as the other health relics.
        register(new Relic("looming_fruit", RelicRarity.ANCIENT) {
            @Override public void onEquip(class_3222 player) {
                modifyMaxHealth(player, 31.0f);
            }
            @Override public void onUnequip(class_3222 player) {
                modifyMaxHealth(player, -31.0f);
            }
        });

        // Grants 7 block at every turn start.
        register(new Relic("sai", RelicRarity.ANCIENT) {
            @Override public void onTurnStart(class_3222 player) {
                StatusManager.addBlock(player, 7);
            }
        });

        // Power cards cost one more; for example, 2 becomes 3. In return, 1 energy is added at
        // every turn start.
        register(new Relic("spiked_gauntlets", RelicRarity.ANCIENT) {
            @Override public int modifyCardCost(class_3222 player, class_1799 card, int baseCost) {
                if (HandManager.isPowerCard(card.method_7909())) {
                    return baseCost + 1;
                }
                return baseCost;
            }
            @Override public void onTurnStart(class_3222 player) {
                EnergyManager.addEnergy(player, 1);
            }
        });

        // Replays the first card played while the "throwing_axe" flag is unset, for free, after a
        // delay of 5 units of StatusManager's delayed-task queue.
        register(new Relic("throwing_axe", RelicRarity.ANCIENT) {
            @Override public void onCardPlayed(class_3222 player, class_1799 card) {
                if (!StatusManager.hasTriggered(player.method_5667(), "throwing_axe")) {
                    StatusManager.markTriggered(player.method_5667(), "throwing_axe");
                    // Copies the stack now, so the delayed replay uses the card as it was when
                    // played, not whatever later happens to the original stack.
                    final class_1799 cardCopy = card.method_7972();
                    StatusManager.addDelayedTask(player.method_5667(), () -> {
                        HandManager.playCardFree(player, cardCopy);
                    }, 5);
                }
            }
        });

        // Allows a play while the played-this-turn counter is below 6, meaning counter values 0 to
        // 5. In return it adds 1 energy at every turn start.
        register(new Relic("velvet_choker", RelicRarity.ANCIENT) {
            @Override public boolean canPlayCard(class_3222 player) {
                return StatusManager.getCardsPlayedThisTurn(player.method_5667()) < 6;
            }
            @Override public void onTurnStart(class_3222 player) {
                EnergyManager.addEnergy(player, 1);
            }
        });

        // Grants 4 energy on turn 1 only.
        register(new Relic("very_hot_cocoa", RelicRarity.ANCIENT) {
            @Override public void onTurnStart(class_3222 player) {
                if (StatusManager.getTurnCount(player.method_5667()) == 1) {
                    EnergyManager.addEnergy(player, 4);
                }
            }
        });

        // === STARTER RELICS ===

        register(new Relic("bound_phylactery", RelicRarity.STARTER) {
            @Override public void onTurnStart(class_3222 player) {
                StatusManager.addSummon(player, 1);
            }
        });

        // Calls method_6025 with 6.0f at every turn end.
        register(new Relic("burning_blood", RelicRarity.STARTER) {
            @Override public void onTurnEnd(class_3222 player) {
                player.method_6025(6.0f);
            }
        });

        // Adds one LIGHTNING orb at battle start.
        register(new Relic("cracked_core", RelicRarity.STARTER) {
            @Override public void onBattleStart(class_3222 player) {
                OrbManager.addOrb(player, OrbType.LIGHTNING);
            }
        });

        // Adds 3 stars at battle start.
        register(new Relic("divine_right", RelicRarity.STARTER) {
            @Override public void onBattleStart(class_3222 player) {
                StatusManager.addStars(player, 3);
            }
        });

        // Draws two extra cards at battle start, the same as bag_of_preparation.
        register(new Relic("ring_of_the_snake", RelicRarity.STARTER) {
            @Override public void onBattleStart(class_3222 player) {
                HandManager.drawCard(player);
                HandManager.drawCard(player);
            }
        });

        // Adds 6 stars at battle start, double divine_right.
        register(new Relic("divine_destiny", RelicRarity.STARTER_ANCIENT) {
            @Override public void onBattleStart(class_3222 player) {
                StatusManager.addStars(player, 6);
            }
        });

        // Adds three LIGHTNING orbs at battle start, one addOrb call each.
        register(new Relic("infused_core", RelicRarity.STARTER_ANCIENT) {
            @Override public void onBattleStart(class_3222 player) {
                for (int i = 0; i < 3; i++) {
                    OrbManager.addOrb(player, OrbType.LIGHTNING);
                }
            }
        });

        // Adds 2 summons at every turn start.
        register(new Relic("phylactery_unbound", RelicRarity.STARTER_ANCIENT) {
            @Override public void onTurnStart(class_3222 player) {
                StatusManager.addSummon(player, 2);
            }
        });

        // Draws two extra cards on each of turns 1, 2 and 3, six in total. Turn 0 or turn 4 and
        // later draw nothing extra.
        register(new Relic("ring_of_the_drake", RelicRarity.STARTER_ANCIENT) {
            @Override public void onTurnStart(class_3222 player) {
                int turn = StatusManager.getTurnCount(player.method_5667());
                if (turn >= 1 && turn <= 3) {
                    HandManager.drawCard(player);
                    HandManager.drawCard(player);
                }
            }
        });

        // Calls method_6025 with 12.0f at every turn end.
        register(new Relic("black_blood", RelicRarity.STARTER_ANCIENT) {
            @Override public void onTurnEnd(class_3222 player) {
                player.method_6025(12.0f);
            }
        });

        // === OLD ERA ===

        register(new Relic("the_boot", RelicRarity.OLD_ERA) {});

        // The empty body is intentional in effect: its card grant is driven from onPlayerWakeUp
        // through Relic.hasRelic.
        register(new Relic("dream_catcher", RelicRarity.OLD_ERA) {});

        // Keeps max health in step with the number of debuff kinds present, 6 per kind, and
        // adjusts it whenever the count changes.
        register(new Relic("darkstone_periapt", RelicRarity.OLD_ERA) {
            private final Map<UUID, Integer> trackedDebuffs = new HashMap<>();
            @Override public void onUpdate(class_3222 player) {
                int currentDebuffs = countDebuffs(player);
                // Only the difference is applied. For example, going from 0 to 2 debuffs adds 12,
                // and then dropping to 1 removes 6. The stored count is updated afterwards, so
                // repeated ticks with the same count change nothing.
                if (currentDebuffs != trackedDebuffs.getOrDefault(player.method_5667(), 0)) {
                    int delta = currentDebuffs - trackedDebuffs.getOrDefault(player.method_5667(), 0);
                    modifyMaxHealth(player, delta * 6.0f);
                    trackedDebuffs.put(player.method_5667(), currentDebuffs);
                }
            }
            // Removes whatever bonus is still recorded, such as -12 for 2 tracked debuffs, and
            // forgets the player. The 1.0 floor in modifyMaxHealth can make the removal smaller
            // than the earlier gain.
            @Override public void onUnequip(class_3222 player) {
                if (trackedDebuffs.getOrDefault(player.method_5667(), 0) != 0) {
                    modifyMaxHealth(player, -trackedDebuffs.getOrDefault(player.method_5667(), 0) * 6.0f);
                    trackedDebuffs.remove(player.method_5667());
                }
            }
            // Counts kinds, not stacks, so the result ranges from 0 to 4: VULNERABLE, WEAK, any
            // poison above zero, and a calamity power above zero.
            private int countDebuffs(class_3222 player) {
                int count = 0;
                if (player.method_6059(ModEffects.VULNERABLE.get())) count++;
                if (player.method_6059(ModEffects.WEAK.get())) count++;
                if (PoisonManager.getPoison(player) > 0) count++;
                if (StatusManager.getPower(player.method_5667(), "calamity") > 0) count++;
                return count;
            }
        });

        // Has no hooks of its own. The drop comes from markMawBankKill and onMawBankKill, which
        // check for this id.
        register(new Relic("maw_bank", RelicRarity.OLD_ERA) {});

        // Registered with an empty body and no overrides.
        register(new Relic("hand_drill", RelicRarity.OLD_ERA) {});
    }

    /**
     * Keyed by getId(). A later relic with the same id replaces the earlier one, and nothing
     * signals the replacement.
     */
    private static void register(Relic relic) {
        RELICS.put(relic.getId(), relic);
    }

    /**
     * Returns the live map itself, not a copy, so any change a caller makes alters the catalogue
     * every other caller sees.
     */
    public static Map<String, Relic> getRelics() {
        return RELICS;
    }

    // ========== Helper Methods ==========

    private static void modifyMaxHealth(class_3222 player, float amount) {
        // Reads the attribute's method_6201 value, adds the amount, floors the result at 1.0 and
        // writes it back with method_6192; for example, 20 - 31 gives 1.0. It does nothing when
        // the attribute lookup returns null, and current health is not touched here.
        class_1324 maxHealthAttr =
            player.method_5996(class_5134.field_23716);
        if (maxHealthAttr != null) {
            maxHealthAttr.method_6192(Math.max(1.0, maxHealthAttr.method_6201() + amount));
        }
    }

    /**
     * Kept as a thin wrapper so every relic's area damage goes through OrbManager.dealAOEDamage
     * with the same arguments.
     */
    private static void dealAOEDamage(class_3222 player, int damage, float radius) {
        OrbManager.dealAOEDamage(player, damage, radius);
    }

    /**
     * Hits exactly one target chosen uniformly from nearbyEnemies, using the damage source built
     * from method_48923().method_48831(). An empty target list does nothing.
     */
    private static void dealRandomDamage(class_3222 player, int damage, float radius) {
        List<class_1309> targets = nearbyEnemies(player, radius);
        if (!targets.isEmpty()) {
            class_1309 target = targets.get(player.method_6051().method_43048(targets.size()));
            target.method_5643(player.method_48923().method_48831(), damage);
        }
    }

    /**
     * Builds one class_1293 per target with a fixed 400 duration. The amplifier is lowered by one
     * and floored at 0, so 1 becomes 0 and 3 becomes 2.
     */
    private static void applyAOEEffect(class_3222 player,
                                        class_1291 effect, int amplifier, float radius) {
        List<class_1309> targets = nearbyEnemies(player, radius);
        for (class_1309 target : targets) {
            target.method_6092(new class_1293(effect, 400, Math.max(0, amplifier - 1)));
        }
    }

    /**
     * Adds the same poison amount to every target in range. An empty target list does nothing.
     */
    private static void applyAOEPoison(class_3222 player, int amount, float radius) {
        List<class_1309> targets = nearbyEnemies(player, radius);
        for (class_1309 target : targets) {
            PoisonManager.addPoison(target, amount);
        }
    }

    /**
     * Queries a box, method_5829 widened by method_1014 with the radius, rather than a sphere. It
     * keeps entities other than the caller that pass method_5805 and are class_1588 or class_1657
     * instances.
     */
    private static List<class_1309> nearbyEnemies(class_3222 player, float radius) {
        class_238 area = player.method_5829().method_1014(radius);
        return player.method_37908().method_8390(
            class_1309.class, area,
            e -> e != player && e.method_5805() && (e instanceof class_1588 || e instanceof class_1657)
        );
    }

    /**
     * Wrapper over CardDeckItem.getActiveDeck. removeRelicFromDeck relies on it returning a stack
     * it can test with method_7960.
     */
    private static class_1799 findCardDeck(class_3222 player) {
        return CardDeckItem.getActiveDeck(player);
    }

    /**
     * Removes only the first entry in the deck's "Relics" list whose item matches
     * solvetix:relicId. For example, if a deck lists lizard_tail twice, one entry remains after a
     * call.
     */
    private static void removeRelicFromDeck(class_3222 player, String relicId) {
        class_1799 deckStack = findCardDeck(player);
        // Returns early on an empty stack, so a missing deck leaves nothing to change.
        if (deckStack.method_7960()) return;

        class_2487 tag = deckStack.method_7969();
        // 9 = list tag, 10 = compound tag
        if (tag == null || !tag.method_10573("Relics", 9)) return;

        // Type 10 requests compound elements, matching how each entry is read back as a class_1799
        // below.
        class_2499 relics = tag.method_10554("Relics", 10);
        class_1792 relicItem = class_7923.field_41178.method_10223(
            new class_2960("solvetix", relicId));
        // Removing by index and then breaking right away avoids the shifted indices that
        // continuing the loop after removal would run into.
        for (int i = 0; i < relics.size(); i++) {
            class_1799 stack = class_1799.method_7915(relics.method_10602(i));
            if (stack.method_7909() == relicItem) {
                relics.method_10536(i);
                break;
            }
        }
        // The edited list is stored back under the same key.
        tag.method_10566("Relics", relics);
    }

    /**
     * Picks one card uniformly from the rarity pool and hands it over, falling back to method_7328
     * when method_7394 refuses it. An empty pool grants nothing.
     */
    private static void addRandomCardToInventory(class_3222 player,
                                                  CardData.CardRarity rarity) {
        List<class_1792> cards = CardData.getCardsByRarity(rarity);
        if (cards.isEmpty()) return;
        class_1792 card = cards.get(player.method_6051().method_43048(cards.size()));
        class_1799 cardStack = new class_1799(card);
        if (!player.method_31548().method_7394(cardStack)) {
            player.method_7328(cardStack, false);
        }
    }

    /**
     * Builds the pool once, then draws count times with replacement.
     */
    private static void addRandomRelicToInventory(class_3222 player,
                                                   RelicRarity minRarity, RelicRarity maxRarity, int count) {
        List<String> eligible = new ArrayList<>();
        for (Relic relic : RELICS.values()) {
            RelicRarity r = relic.getRarity();
            // Starter and starter-ancient relics are skipped even when their ordinal falls inside
            // the requested range.
            if (r == RelicRarity.STARTER || r == RelicRarity.STARTER_ANCIENT) continue;
            // Both bounds are inclusive. For example, COMMON to RARE admits every rarity whose
            // ordinal lies between those two, following RelicRarity's declaration order.
            if (r.ordinal() >= minRarity.ordinal() && r.ordinal() <= maxRarity.ordinal()) {
                eligible.add(relic.getId());
            }
        }
        if (eligible.isEmpty()) return;

        for (int i = 0; i < count; i++) {
            String relicId = eligible.get(player.method_6051().method_43048(eligible.size()));
            class_1792 relicItem = class_7923.field_41178.method_10223(
                new class_2960("solvetix", relicId));
            // A relic id with no registered item, which comes back as null or
            // class_1802.field_8162, is skipped. That draw still counts toward count, so fewer
            // items than requested can be granted.
            if (relicItem != null && relicItem != class_1802.field_8162) {
                class_1799 stack = new class_1799(relicItem);
                if (!player.method_31548().method_7394(stack)) {
                    player.method_7328(stack, false);
                }
            }
        }
    }
}
