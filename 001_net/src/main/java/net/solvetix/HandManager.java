/*
 * Runs a card-battle turn loop for each server player: it draws cards from the active deck into an
 * in-memory hand, plays them for energy and star costs, and discards, exhausts or retains them at
 * turn end. The deck item's "Inventory" list is the one store for draw pile, discard and exhausted
 * cards; per-entry flags such as "InHand", "Exhausted", "Etherealized" and "PowerUsed" decide
 * which entries count as drawable. The hand list holds copies of those entries, and each hand
 * change must be mirrored with markCardInHand and then pushed to the client with syncHand. Deck
 * entries are matched to hand cards by item registry id, and the first matching entry wins.
 */
package net.solvetix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import net.solvetix.config.SolvetixConfig;
import net.solvetix.enchantment.ModEnchantments;
import net.solvetix.item.CardDeckItem;
import net.solvetix.network.ModNetworking;
import net.solvetix.orb.OrbManager;
import net.solvetix.orb.OrbType;
import net.solvetix.relic.Relic;
import net.solvetix.relic.RelicManager;

public class HandManager {
    /**
     * Hands are kept only in memory and keyed by player UUID; each card is a copy of a deck entry,
     * not the entry itself.
     */
    private static final Map<UUID, List<class_1799>> playerHands = new HashMap<>();
    /**
     * Set just before a card's effects resolve, so code running during those effects can read it
     * through getCurrentPlayingCard; playCard removes it once the card is settled.
     */
    private static final Map<UUID, class_1799> currentPlayingCard = new HashMap<>();
    /**
     * Wall-clock time in milliseconds of each player's last accepted end turn, compared against
     * COOLDOWN_TIME.
     */
    private static final Map<UUID, Long> endTurnCooldown = new HashMap<>();
    private static final int DEFAULT_HAND_SIZE = 5;
    private static final int MAX_HAND_SIZE = 10;
    /**
     * 20000 ms, so a player can end a turn at most once every 20 seconds.
     */
    private static final long COOLDOWN_TIME = 20000L;

    public static class_1799 getCurrentPlayingCard(UUID player) {
        return currentPlayingCard.getOrDefault(player, class_1799.field_8037);
    }

    /**
     * Puts a copy of the card into the first free slot at or after CardDeckItem.OTHER_START. Slots
     * below that index are left alone, so the starter slots checked by hasRequiredStarterCards are
     * never filled here.
     */
    public static void addCardToDeck(class_3222 player, class_1799 card) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960())
            return;
        class_2487 tag = deckStack.method_7948();
        class_2499 items = tag.method_10573("Inventory", 9) ? tag.method_10554("Inventory", 10)
                : new class_2499();

        boolean[] used = new boolean[CardDeckItem.DECK_SIZE];
        for (int i = 0; i < items.size(); i++) {
            // Masking with 255 reads the stored byte as 0 to 255, so the lower bound check always
            // passes and only slots at or past DECK_SIZE are ignored.
            int slot = items.method_10602(i).method_10571("Slot") & 255;
            if (slot >= 0 && slot < used.length)
                used[slot] = true;
        }

        int target = -1;
        for (int s = CardDeckItem.OTHER_START; s < used.length; s++) {
            if (!used[s]) {
                target = s;
                break;
            }
        }
        // When every slot from OTHER_START up is taken, the player gets an action-bar message and
        // the card is dropped.
        if (target < 0) {
            player.method_7353(class_2561.method_43471("msg.solvetix.other_slots_full").method_27692(class_124.field_1061), true);
            return;
        }

        class_2487 itemTag = card.method_7953(new class_2487());
        itemTag.method_10567("Slot", (byte) target);
        items.add(itemTag);
        tag.method_10566("Inventory", items);
        saveDeckNbt(player, deckStack);
    }

    /**
     * Re-adds the card as a fresh entry, then clears "InHand" on the first entry with the same
     * item id that still has it set. That returns the hand copy's deck entry to the drawable pool.
     */
    public static void addCardToDiscard(class_3222 player, class_1799 card) {
        addCardToDeck(player, card);
        markCardInHand(player, card, false);
    }

    /**
     * Removes and returns the first entry of the given item that is not in hand, whether or not it
     * carries an Exhausted or similar flag. The entry leaves the deck list entirely, not just the
     * pile.
     */
    public static class_1799 findAndRemoveCardFromDeckOrDiscard(class_3222 player,
            class_1792 item) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960())
            return class_1799.field_8037;
        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9))
            return class_1799.field_8037;

        class_2499 items = tag.method_10554("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            if (itemTag.method_10577("InHand"))
                continue;
            class_1799 card = class_1799.method_7915(itemTag);
            if (!card.method_7960() && card.method_7909() == item) {
                items.method_10536(i);
                tag.method_10566("Inventory", items);
                saveDeckNbt(player, deckStack);
                return card;
            }
        }
        return class_1799.field_8037;
    }

    /**
     * Resolves the UUID to an online player through the server's player list and returns the empty
     * stack if that player is offline.
     */
    public static class_1799 getTopCardFromDiscard(UUID player) {
        class_3222 serverPlayer = CommonClass.getServer().method_3760().method_14602(player);
        if (serverPlayer == null) return class_1799.field_8037;
        
        class_1799 deckStack = findCardDeck(serverPlayer);
        if (deckStack.method_7960()) return class_1799.field_8037;
        
        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9)) return class_1799.field_8037;
        class_2499 items = tag.method_10554("Inventory", 10);
        // Scans from the end of the list, so the entry added most recently (as addCardToDeck
        // appends) is taken first. Any non-InHand entry qualifies, including flagged ones, and it
        // is removed from the deck.
        for (int i = items.size() - 1; i >= 0; i--) {
            class_2487 itemTag = items.method_10602(i);
            if (!itemTag.method_10577("InHand")) {
                class_1799 card = class_1799.method_7915(itemTag);
                if (!card.method_7960()) {
                    items.method_10536(i);
                    tag.method_10566("Inventory", items);
                    saveDeckNbt(serverPlayer, deckStack);
                    return card;
                }
            }
        }
        return class_1799.field_8037;
    }

    /**
     * When no hand exists yet, the fallback list is not stored in the map, so changes made to it
     * are lost. Callers that must add cards go through computeIfAbsent instead, as addCardToHand
     * does.
     */
    public static List<class_1799> getHand(UUID player) {
        return playerHands.getOrDefault(player, new ArrayList<>());
    }

    /**
     * Only makes sure a hand list exists for the player so later getHand calls return the stored
     * list.
     */
    public static void tick(class_3222 player) {
        UUID uuid = player.method_5667();
        playerHands.computeIfAbsent(uuid, k -> new ArrayList<>());
    }

    /**
     * Builds the start-of-turn hand on top of any retained cards. Innate cards go in first, then
     * random cards up to the relic-modified draw target. On the first turn, Infused cards are
     * played at once for free.
     */
    private static void drawInitialHand(class_3222 player) {
        List<class_1799> hand = playerHands.computeIfAbsent(player.method_5667(), k -> new ArrayList<>());
        class_1799 deckStack = findCardDeck(player);
        if (!deckStack.method_7960()) {
            List<class_1799> availableCards = getCardsFromDeck(deckStack);
            if (!availableCards.isEmpty()) {
                // Innate cards are found among every drawable entry, not a sampled subset, so all
                // of them always reach the hand (up to MAX_HAND_SIZE).
                Collections.shuffle(availableCards);
                List<class_1799> innateCards = new ArrayList<>();
                List<class_1799> normalCards = new ArrayList<>();
                for (class_1799 card : availableCards) {
                    if (CardData.isInnate(card)) {
                        innateCards.add(card);
                    } else {
                        normalCards.add(card);
                    }
                }
                for (class_1799 card : innateCards) {
                    addCardToHand(player, card.method_7972());
                }
                // Read before StatusManager.onTurnStart, since endTurn calls this draw before that
                // hook.
                boolean firstTurn = StatusManager.getTurnCount(player.method_5667()) == 0;
                int drawTarget = RelicManager.modifyDrawCount(player, DEFAULT_HAND_SIZE, firstTurn);
                // Capped by the deck's drawable count, and retained and innate cards already in
                // hand count toward the target. Example: target 5, 8 drawable, 2 retained plus 1
                // innate in hand gives 5 minus 3, so 2 more draws.
                int remainingSlots = Math.min(drawTarget, availableCards.size()) - hand.size();
                if (remainingSlots > 0) {
                    // Re-read after the innate additions, because those entries are now flagged
                    // InHand and must not be drawn a second time.
                    List<class_1799> currentAvailable = getCardsFromDeck(deckStack);
                    Collections.shuffle(currentAvailable);
                    for (int i = 0; i < Math.min(remainingSlots, currentAvailable.size()); i++) {
                        addCardToHand(player, currentAvailable.get(i).method_7972());
                    }
                }

                if (firstTurn) {
                    // Iterates a copy because the loop removes cards from the live hand while
                    // walking it.
                    List<class_1799> handCopy = new ArrayList<>(hand);
                    for (class_1799 card : handCopy) {
                        if (class_1890.method_8225(ModEnchantments.INFUSED.get(), card) > 0) {
                            playCardFree(player, card);
                            hand.remove(card);
                        }
                    }
                }

                // Runs only when the deck had drawable cards; an empty or missing deck leaves the
                // client's hand view as it was.
                syncHand(player);
            }
        }
    }

    /**
     * Plays the hand card at index. While a discard is required, the same click discards that card
     * instead. Otherwise the cost is computed, free-play effects are applied, energy and stars are
     * paid, effects resolve (some of them repeat), and the card leaves the hand.
     */
    public static void playCard(class_3222 player, int index) {
        UUID uuid = player.method_5667();
        if (!hasRequiredStarterCards(player)) {
            player.method_7353(class_2561.method_43471("msg.solvetix.need_starter_cards").method_27692(class_124.field_1061), true);
            return;
        }
        List<class_1799> hand = getHand(uuid);
        if (index >= 0 && index < hand.size()) {
            class_1799 card = hand.get(index);
            int discardReq = StatusManager.getDiscardRequired(uuid);
            // The discard phase takes over the click entirely: no cost is checked and no effect
            // runs, and each click lowers the required count by one.
            if (discardReq > 0) {
                discardCard(player, index);
                StatusManager.setDiscardRequired(uuid, discardReq - 1);
                if (discardReq - 1 == 0) {
                    player.method_7353(class_2561.method_43470("弃牌完成，回到出牌阶段")
                            .method_27692(class_124.field_1060), true);
                } else {
                    player.method_7353(class_2561.method_43470("弃牌阶段：请再弃掉 " + (discardReq - 1)
                            + " 张牌").method_27692(class_124.field_1054), true);
                }
                return;
            }
            int currentEnergy = EnergyManager.getEnergy(uuid);
            boolean isPower = isPowerCard(card.method_7909());
            boolean isSkill = isSkillCard(card.method_7909());
            boolean isAttack = isAttackCard(card.method_7909());
            int cost = CardData.getCost(card, currentEnergy, uuid);
            int starCost = CardData.getStarCost(card);
            int currentStars = StatusManager.getStars(uuid);
            // Each free-play source sets the cost to 0 on its own; none of them is consumed here.
            // The matching flags are cleared only after payment succeeds.
            if (StatusManager.getRemainingVoidFormUses(uuid) > 0) {
                cost = 0;
            }
            if (isPower && StatusManager.isNextPowerFree(uuid)) {
                cost = 0;
            }
            if (isAttack && StatusManager.isNextAttackFree(uuid)) {
                cost = 0;
            }
            if (isSkill && StatusManager.getPower(uuid, "corruption") > 0) {
                cost = 0;
            }
            if (isSkill && StatusManager.isNextSkillFree(uuid)) {
                cost = 0;
            }
            if (card.method_7985() && card.method_7969().method_10577("FreeThisTurn")) {
                cost = 0;
            }

            // Relics see the cost after the free-play overrides, so a card already made free
            // reaches them with a cost of 0.
            cost = RelicManager.modifyCardCost(player, card, cost);

            // Checked after the cost is worked out but before anything is paid, so a refusal here
            // spends nothing.
            if (!RelicManager.canPlayCard(player)) {
                player.method_7353(class_2561.method_43471("msg.solvetix.velvet_choker").method_27692(class_124.field_1061), true);
                return;
            }

            if (card.method_7909() == ModItems.PACTS_END.get()) {
                // This card needs at least 3 in the exhausted counter; the counter also grows when
                // cards are etherealized or powers are used, since both go through exhaustCard.
                if (StatusManager.getExhaustedCount(uuid) < 3) {
                    player.method_7353(class_2561.method_43470("消耗牌不足 3 张，无法打出！").method_27692(class_124.field_1061), true);
                    return;
                }
            }
            // Both resources must cover the cost. When both fall short, only the energy message is
            // shown, because that branch is tested first.
            if (currentEnergy >= cost && currentStars >= starCost) {
                EnergyManager.setEnergy(uuid, currentEnergy - cost);
                if (isPower) StatusManager.setNextPowerFree(uuid, false);
                if (isAttack) StatusManager.setNextAttackFree(uuid, false);
                if (isSkill) StatusManager.setNextSkillFree(uuid, false);
                StatusManager.addStars(player, -starCost);
                if (StatusManager.getRemainingVoidFormUses(uuid) > 0) {
                    StatusManager.decrementRemainingVoidFormUses(uuid);
                }
                // Stored before onCardPlayed and the effect handlers run, so they can see which
                // card is being played.
                currentPlayingCard.put(uuid, card);
                StatusManager.onCardPlayed(player);
                StatusManager.addEnergySpent(uuid, cost);

                if (class_1890.method_8225(ModEnchantments.SOWING.get(), card) > 0) {
                    // "FirstPlayed" is set further down, after Sowing, Swift and Prismatic have
                    // read it, so each of those fires only on the card's first play until
                    // restoreExhaustedCards clears the flag.
                    if (!card.method_7948().method_10577("FirstPlayed")) {
                        EnergyManager.setEnergy(uuid, EnergyManager.getEnergy(uuid) + 1);
                        ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
                    }
                }

                int swiftLvl = class_1890.method_8225(ModEnchantments.SWIFT.get(), card);
                if (swiftLvl > 0) {
                    if (!card.method_7948().method_10577("FirstPlayed")) {
                        for (int i = 0; i < swiftLvl; i++) {
                            drawCard(player);
                        }
                    }
                }

                // Effects get the paid cost, after overrides and relics, so cost-scaled effects
                // see 0 for a free card.
                CardEffectHandler.handleEffect(player, card, cost);

                if (class_1890.method_8225(ModEnchantments.CORRUPTION.get(), card) > 0) {
                    player.method_5643(player.method_48923().method_48831(), 2.0f);
                }

                if (class_1890.method_8225(ModEnchantments.PRISMATIC.get(), card) > 0) {
                    if (!card.method_7948().method_10577("FirstPlayed")) {
                        CardEffectHandler.handleEffect(player, card, cost);
                    }
                }

                // Written onto the hand copy; syncEnchantmentCombatNbt then copies it into the
                // deck entry so later draws keep the flag.
                card.method_7948().method_10556("FirstPlayed", true);

                // Momentum tracker
                int momentumLvl = class_1890.method_8225(ModEnchantments.MOMENTUM.get(), card);
                if (momentumLvl > 0) {
                    int momentumDmg = card.method_7948().method_10550("MomentumDamage");
                    // Momentum adds its level on each play. Example: level 2 gives a stored value
                    // of 2 after the first play and 4 after the second.
                    card.method_7948().method_10569("MomentumDamage", momentumDmg + momentumLvl);
                }
                syncEnchantmentCombatNbt(player, card);

                boolean alreadyExhausted = false;
                int punchCount = StatusManager.getOneTwoPunch(uuid);
                // Repeat sources stack. An attack played with One-Two Punch and Echo Form on its
                // Prismatic first play resolves four times: base, Prismatic, punch and echo.
                if (isAttack && punchCount > 0) {
                    CardEffectHandler.handleEffect(player, card, cost);
                    StatusManager.decrementOneTwoPunch(uuid);
                }
                int burstCount = StatusManager.getPower(uuid, "burst");
                if (isSkill && burstCount > 0) {
                    CardEffectHandler.handleEffect(player, card, cost);
                    StatusManager.addPower(player, "burst", -1);
                }
                // Duplicator works for any card type and adds two extra resolutions per charge
                // used.
                int duplicatorCount = StatusManager.getPower(uuid, "duplicator_next");
                if (duplicatorCount > 0) {
                    CardEffectHandler.handleEffect(player, card, cost);
                    CardEffectHandler.handleEffect(player, card, cost);
                    StatusManager.addPower(player, "duplicator_next", -1);
                }
                if (isSkill && StatusManager.getPower(uuid, "corruption") > 0) {
                    exhaustCard(player, card);
                    // Keeps the exhaust branch below from exhausting the card a second time, which
                    // would bump the exhausted count twice and flag a second deck entry.
                    alreadyExhausted = true;
                }
                if (StatusManager.getRemainingEchoFormUses(uuid) > 0) {
                    CardEffectHandler.handleEffect(player, card, cost);
                    StatusManager.decrementRemainingEchoFormUses(uuid);
                }
                int stormLevel = StatusManager.getPower(uuid, "storm");
                if (isPower && stormLevel > 0) {
                    for (int i = 0; i < stormLevel; i++) {
                        OrbManager.addOrb(player, OrbType.LIGHTNING);
                    }
                }
                // Powers are always flagged PowerUsed, even under Corruption, because that branch
                // does not look at alreadyExhausted.
                if (isPower) {
                    usePowerCard(player, card);
                } else {
                    if (CardData.isExhaust(card) && !alreadyExhausted) {
                        exhaustCard(player, card);
                    } else if (!alreadyExhausted) {
                        clearCardStatus(player, card);
                    }
                }
                // Clears the deck entry's InHand flag before the card leaves the list, so the
                // entry stays flagged Exhausted or PowerUsed, or goes back to the drawable pool.
                markCardInHand(player, card, false);
                saveDeckNbt(player, findCardDeck(player));
                hand.remove(card);
                currentPlayingCard.remove(uuid);
                syncHand(player);
                ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
                if (hand.isEmpty()) {
                    RelicManager.onHandEmpty(player);
                }
            } else if (currentEnergy < cost) {
                player.method_7353(class_2561.method_43470("能量不足，无法打出！").method_27692(class_124.field_1061), true);
            } else if (currentStars < starCost) {
                player.method_7353(class_2561.method_43470("辉星不足，无法打出！").method_27692(class_124.field_1061), true);
            }
        }
    }

    /**
     * Builds a fresh stack from the item, so the type comes from the item's defaults and ignores
     * any per-card tag data. The two methods below work the same way.
     */
    public static boolean isPowerCard(class_1792 item) {
        return CardData.hasCardData(new class_1799(item))
                && CardData.getCardType(new class_1799(item)) == CardData.CardType.POWER;
    }

    public static boolean isSkillCard(class_1792 item) {
        return CardData.hasCardData(new class_1799(item))
                && CardData.getCardType(new class_1799(item)) == CardData.CardType.SKILL;
    }

    public static boolean isAttackCard(class_1792 item) {
        return CardData.hasCardData(new class_1799(item))
                && CardData.getCardType(new class_1799(item)) == CardData.CardType.ATTACK;
    }

    /**
     * Ends the turn: records leftover energy, resets energy unless the "ice_cream" relic is held,
     * runs the turn-end hook, draws the new hand, and then runs the turn-start hook.
     */
    public static void endTurn(class_3222 player) {
        UUID uuid = player.method_5667();
        if (!hasRequiredStarterCards(player)) {
            player.method_7353(class_2561.method_43471("msg.solvetix.need_starter_cards").method_27692(class_124.field_1061), true);
            return;
        }
        long currentTime = System.currentTimeMillis();
        long lastEnd = endTurnCooldown.getOrDefault(uuid, 0L);
        // With no earlier record, lastEnd is 0, so timeLeft is far below zero and the first end
        // turn is always allowed.
        long timeLeft = COOLDOWN_TIME - (currentTime - lastEnd);

        if (timeLeft <= 0) {
            // The timestamp is stored only on an accepted end turn, so refused attempts do not
            // restart the 20-second wait.
            endTurnCooldown.put(uuid, currentTime);

            EnergyManager.resetIdleTimer(uuid);
            // Leftover energy is saved before the reset, so the status code sees the energy that
            // was left unspent.
            StatusManager.setEnergyLeftover(uuid, EnergyManager.getEnergy(uuid));
            if (!Relic.hasRelic(player, "ice_cream")) {
                EnergyManager.setEnergy(uuid, EnergyManager.INITIAL_ENERGY);
            }

            StatusManager.onTurnEnd(player);
            
            drawInitialHand(player);
            StatusManager.onTurnStart(player);
            
            ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
        } else {
            // Whole seconds by integer division. Example: 4500 ms left shows 4.
            player.method_7353(class_2561.method_43469("msg.solvetix.end_turn_cooldown", timeLeft / 1000), true);
        }
    }

    /**
     * The config unlock skips all checks. Otherwise the starter slots below
     * CardDeckItem.DEFAULT_COUNT must hold at least 4 strikes and 4 defends.
     */
    public static boolean hasRequiredStarterCards(class_3222 player) {
        if (SolvetixConfig.isStarterRequirementUnlocked())
            return true;
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960())
            return false;
        class_2487 tag = deckStack.method_7969();
        if (tag == null || !tag.method_10573("Inventory", 9))
            return false;
        int strikes = 0, defends = 0;
        class_2499 items = tag.method_10554("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            int slot = itemTag.method_10571("Slot") & 255;
            if (slot < 0 || slot >= CardDeckItem.DEFAULT_COUNT)
                continue;
            class_1799 card = class_1799.method_7915(itemTag);
            if (card.method_7960())
                continue;
            // A card counted as a strike is never also counted as a defend, because the strike
            // test comes first.
            if (CardData.isStrike(card))
                strikes++;
            else if (CardData.isDefend(card))
                defends++;
        }
        return strikes >= 4 && defends >= 4;
    }

    private static class_1799 findCardDeck(class_3222 player) {
        return CardDeckItem.getActiveDeck(player);
    }

    /**
     * Returns the drawable pile: entries with any of the four flags are skipped. The result keeps
     * list order, so callers that take index 0 without shuffling draw in deck order.
     */
    private static List<class_1799> getCardsFromDeck(class_1799 deckStack) {
        List<class_1799> cards = new ArrayList<>();
        class_2487 tag = deckStack.method_7969();
        if (tag == null || !tag.method_10573("Inventory", 9))
            return cards;

        class_2499 items = tag.method_10554("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            if (itemTag.method_10577("Exhausted"))
                continue;
            if (itemTag.method_10577("Etherealized"))
                continue;
            if (itemTag.method_10577("PowerUsed"))
                continue;
            if (itemTag.method_10577("InHand"))
                continue;

            class_1799 cardStack = class_1799.method_7915(itemTag);
            if (!cardStack.method_7960()) {
                cards.add(cardStack);
            }
        }
        return cards;
    }

    /**
     * Takes the card out of the live hand before flagging its deck entry, then lets relics react.
     */
    public static void exhaustCard(class_3222 player, class_1799 card) {
        getHand(player.method_5667()).remove(card);
        exhaustCard(player, card, "(已消耗)", "Exhausted");
        RelicManager.onCardExhausted(player, card);
    }

    /**
     * Despite the name, this counts every drawable entry, meaning everything not in hand and not
     * flagged.
     */
    public static int countDiscardPile(class_3222 player) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960())
            return 0;
        return getCardsFromDeck(deckStack).size();
    }

    public static void etherealizeCard(class_3222 player, class_1799 card) {
        exhaustCard(player, card, "(已虚无)", "Etherealized");
    }

    public static void usePowerCard(class_3222 player, class_1799 card) {
        exhaustCard(player, card, "(已使用能力)", "PowerUsed");
    }

    /**
     * Shared by exhaust, ethereal and power use. The exhausted counter goes up before the deck is
     * even checked, so it grows even when no deck or entry is found.
     */
    public static void exhaustCard(class_3222 player, class_1799 card, String suffix,
            String tagKey) {
        StatusManager.addExhaustedCount(player.method_5667(), 1);
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960())
            return;
        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9))
            return;
        class_2499 items = tag.method_10554("Inventory", 10);
        String cardId = class_7923.field_41178.method_10221(card.method_7909()).toString();
        boolean found = false;
        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            // Only entries not yet carrying this flag qualify, and the first one with the same
            // item id is marked. InHand is not checked, so the entry marked may not be the one the
            // hand copy came from.
            if (!itemTag.method_10577(tagKey)) {
                class_1799 stackInDeck = class_1799.method_7915(itemTag);
                String deckItemId = class_7923.field_41178.method_10221(stackInDeck.method_7909())
                        .toString();
                if (deckItemId.equals(cardId)) {
                    itemTag.method_10556(tagKey, true);
                    class_2487 display = itemTag.method_10562("display");
                    if (!itemTag.method_10545("display")) {
                        display = new class_2487();
                        itemTag.method_10566("display", display);
                    }
                    class_5250 nameComp = class_2561.method_43471(stackInDeck.method_7922())
                            .method_10852(class_2561.method_43470(" " + suffix)
                                    .method_27692(class_124.field_1061));
                    // The display name gets the suffix in red; clearCardStatus and
                    // restoreExhaustedCards remove it again by deleting the Name key.
                    display.method_10582("Name", class_2561.class_2562.method_10867(nameComp));
                    found = true;
                    break;
                }
            }
        }
        if (found)
            saveDeckNbt(player, deckStack);
    }

    /**
     * Clears the status flags and the custom name on every InHand entry with this item id, not
     * just the first. It does not clear InHand itself; callers do that with markCardInHand.
     */
    private static void clearCardStatus(class_3222 player, class_1799 card) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960())
            return;
        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9))
            return;

        class_2499 items = tag.method_10554("Inventory", 10);
        String cardId = class_7923.field_41178.method_10221(card.method_7909()).toString();
        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            class_1799 stackInDeck = class_1799.method_7915(itemTag);
            if (itemTag.method_10577("InHand") && class_7923.field_41178.method_10221(stackInDeck.method_7909()).toString()
                    .equals(cardId)) {
                itemTag.method_10551("Exhausted");
                itemTag.method_10551("PowerUsed");
                itemTag.method_10551("Etherealized");
                if (itemTag.method_10545("display")) {
                    class_2487 display = itemTag.method_10562("display");
                    display.method_10551("Name");
                }
            }
        }
        saveDeckNbt(player, deckStack);
    }

    // Writes the deck tag back and marks the player's inventory as changed.
    private static void saveDeckNbt(class_3222 player, class_1799 deckStack) {
        // Writing the tag back keeps changes made to the tag object stored on the deck stack; the
        // two later calls mark the inventory and the open screen handler as changed.
        class_2487 tag = deckStack.method_7948();
        deckStack.method_7980(tag);
        player.method_31548().method_5431();
        player.field_7512.method_7623();
    }

    /**
     * Turn-end hand cleanup. Ethereal cards are always removed and flagged, even when the whole
     * hand is retained. Retained cards stay, and every other card goes back to the drawable pool
     * after the discard relic hook runs.
     */
    public static void clearHandAndProcessEthereal(class_3222 player) {
        UUID uuid = player.method_5667();
        List<class_1799> hand = playerHands.get(uuid);
        boolean retainAll = StatusManager.getPower(uuid, "well_laid_plans") > 0
                || StatusManager.isRetainHandThisTurn(uuid);
        // Consume the one-shot flag after use
        StatusManager.setRetainHandThisTurn(uuid, false);
        if (hand != null) {
            Iterator<class_1799> it = hand.iterator();
            while (it.hasNext()) {
                class_1799 card = it.next();
                if (CardData.isEthereal(card)) {
                    etherealizeCard(player, card);
                    markCardInHand(player, card, false);
                    it.remove();
                } else if (retainAll || CardData.isRetain(card)) {
                    // Essence of Slumber adds 1 to the stored discount on each turn the card is
                    // retained, and the value is copied into the deck entry.
                    if (class_1890.method_8225(ModEnchantments.ESSENCE_OF_SLUMBER.get(), card) > 0) {
                        int discount = card.method_7948().method_10550("EssenceSlumberDiscount");
                        card.method_7948().method_10569("EssenceSlumberDiscount", discount + 1);
                        syncEnchantmentCombatNbt(player, card);
                    }
                    // Keep retained cards.
                } else {
                    // Unlike discardCard, this path does not call clearCardStatus; it only runs
                    // the relic hook and clears InHand.
                    RelicManager.onCardDiscarded(player, card);
                    markCardInHand(player, card, false);
                    it.remove();
                }
            }
            syncHand(player);
            if (hand.isEmpty()) {
                RelicManager.onHandEmpty(player);
            }
        }
    }

    /**
     * Finds the first entry whose stack matches the card by the stack comparison call and lets the
     * modifier edit its "tag" compound. It does not call saveDeckNbt itself.
     */
    public static void modifyCardInDeck(class_3222 player, class_1799 card, Consumer<class_2487> modifier) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return;
        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9)) return;
        class_2499 items = tag.method_10554("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            class_1799 stackInDeck = class_1799.method_7915(itemTag);
            if (class_1799.method_31577(stackInDeck, card)) {
                class_2487 tagSub = itemTag.method_10562("tag");
                modifier.accept(tagSub);
                itemTag.method_10566("tag", tagSub);
                return;
            }
        }
    }

    /**
     * Resets every deck entry for a new combat: it clears the three status flags, InHand, and the
     * per-card counters from first play, Momentum, Essence of Slumber and Sinuous. Custom names
     * are dropped only from entries that changed.
     */
    public static void restoreExhaustedCards(class_3222 player) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960())
            return;
        class_2487 tag = deckStack.method_7969();
        if (tag == null || !tag.method_10573("Inventory", 9))
            return;
        class_2499 items = tag.method_10554("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            boolean changed = false;
            if (itemTag.method_10577("PowerUsed")) {
                itemTag.method_10551("PowerUsed");
                changed = true;
            }
            if (itemTag.method_10577("Exhausted")) {
                itemTag.method_10551("Exhausted");
                changed = true;
            }
            if (itemTag.method_10577("Etherealized")) {
                itemTag.method_10551("Etherealized");
                changed = true;
            }
            if (itemTag.method_10577("InHand")) {
                itemTag.method_10551("InHand");
                changed = true;
            }
            class_2487 tagSub = itemTag.method_10562("tag");
            if (tagSub.method_10545("FirstPlayed")) {
                tagSub.method_10551("FirstPlayed");
                changed = true;
            }
            if (tagSub.method_10545("MomentumDamage")) {
                tagSub.method_10551("MomentumDamage");
                changed = true;
            }
            if (tagSub.method_10545("EssenceSlumberDiscount")) {
                tagSub.method_10551("EssenceSlumberDiscount");
                changed = true;
            }
            if (tagSub.method_10545("SinuousEnergy")) {
                tagSub.method_10551("SinuousEnergy");
                changed = true;
            }
            if (changed && itemTag.method_10545("display")) {
                class_2487 display = itemTag.method_10562("display");
                display.method_10551("Name");
            }
            // ExtraCost is removed from every entry, whether or not anything else changed.
            tagSub.method_10551("ExtraCost");
        }
        saveDeckNbt(player, deckStack);
    }

    /**
     * Returns a copy of the first drawable entry and flags it InHand, but does not put it in the
     * hand list; the caller decides where the copy goes.
     */
    public static class_1799 drawTopCardFromDeck(class_3222 player) {
        class_1799 deckStack = findCardDeck(player);
        if (!deckStack.method_7960()) {
            List<class_1799> cards = getCardsFromDeck(deckStack);
            if (!cards.isEmpty()) {
                // Get the top card without adding to hand - just mark as drawn
                class_1799 card = cards.get(0).method_7972();
                markCardInHand(player, card, true);
                return card;
            }
        }
        return class_1799.field_8037;
    }

    /**
     * A Sly card is played for free instead of being discarded, so the discard relic hook does not
     * run for it. Either way the card leaves the hand and the client is synced.
     */
    public static void discardCard(class_3222 player, int index) {
        UUID uuid = player.method_5667();
        List<class_1799> hand = getHand(uuid);
        if (index >= 0 && index < hand.size()) {
            class_1799 card = hand.get(index);
            if (CardData.isSly(card)) {
                player.method_7353(class_2561.method_43470("触发奇巧效果！自动打出 " + card.method_7964().getString())
                        .method_27692(class_124.field_1075), true);
                playCardFree(player, card);
            } else {
                RelicManager.onCardDiscarded(player, card);
                clearCardStatus(player, card);
                markCardInHand(player, card, false);
            }
            hand.remove(card);
            syncHand(player);
        }
    }

    public static int discardAllHand(class_3222 player) {
        UUID uuid = player.method_5667();
        List<class_1799> hand = new ArrayList<>(getHand(uuid));
        int count = hand.size();
        // Walks backward so each discard removes the last card and the lower indices stay valid in
        // the live hand; the returned count is the hand size before discarding.
        for (int i = hand.size() - 1; i >= 0; i--) {
            discardCard(player, i);
        }
        return count;
    }

    /**
     * Resolves a card with cost 0 and no payment, then settles its deck entry the same way
     * playCard does. It does not remove the card from any hand list; callers do that.
     */
    public static void playCardFree(class_3222 player, class_1799 card) {
        currentPlayingCard.put(player.method_5667(), card);
        StatusManager.onCardPlayed(player);
        CardEffectHandler.handleEffect(player, card, 0);
        if (isPowerCard(card.method_7909())) {
            usePowerCard(player, card);
        } else if (CardData.isExhaust(card)) {
            exhaustCard(player, card);
        } else {
            clearCardStatus(player, card);
        }
        markCardInHand(player, card, false);
    }

    /**
     * Keeps drawing while the card on top of the pile is an attack. It stops on a non-attack, at a
     * full hand, or when a draw did not grow the hand, as under "no_draw", Hellraiser auto-play or
     * a full hand, which keeps the loop from spinning forever.
     */
    public static void drawUntilNonAttack(class_3222 player) {
        while (true) {
            class_1799 deckStack = findCardDeck(player);
            if (deckStack.method_7960())
                return;
            List<class_1799> cards = getCardsFromDeck(deckStack);
            if (cards.isEmpty())
                return;
            // Peeks at the same first drawable entry that drawCard will take next, so the attack
            // test applies to the card actually drawn.
            class_1799 card = cards.get(0).method_7972();
            int handSize = getHand(player.method_5667()).size();
            drawCard(player);
            if (!isAttackCard(card.method_7909()) || getHand(player.method_5667()).size() >= MAX_HAND_SIZE
                    || getHand(player.method_5667()).size() == handSize) {
                break;
            }
        }
    }

    /**
     * Counts only drawable entries, by a substring of each card's displayed name.
     */
    public static int countCardsInDeckWithName(class_3222 player, String namePart) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960())
            return 0;
        List<class_1799> cards = getCardsFromDeck(deckStack);
        int count = 0;
        for (class_1799 card : cards) {
            if (card.method_7964().getString().contains(namePart))
                count++;
        }
        return count;
    }

    public static int countCardsInDeckWithFilter(class_3222 player, Predicate<class_1799> filter) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960())
            return 0;
        List<class_1799> cards = getCardsFromDeck(deckStack);
        int count = 0;
        for (class_1799 card : cards) {
            if (filter.test(card))
                count++;
        }
        return count;
    }

    /**
     * The only way cards join the hand. At MAX_HAND_SIZE the card is silently dropped, and nothing
     * is flagged.
     */
    public static void addCardToHand(class_3222 player, class_1799 card) {
        UUID uuid = player.method_5667();
        List<class_1799> hand = playerHands.computeIfAbsent(uuid, k -> new ArrayList<>());
        if (hand.size() >= MAX_HAND_SIZE)
            return;

        if (class_1890.method_8225(ModEnchantments.SINUOUS.get(), card) > 0) {
            // Sinuous cards get a fresh random value with bound 4 each time they enter the hand,
            // stored on the card copy.
            card.method_7948().method_10569("SinuousEnergy", player.method_6051().method_43048(4));
        }

        // With Hellraiser active, any card whose item id path contains "strike" is played for free
        // at once and never enters the hand.
        if (StatusManager.getPower(uuid, "hellraiser") > 0
                && class_7923.field_41178.method_10221(card.method_7909()).method_12832().contains("strike")) {
            playCardFree(player, card);
        } else {
            hand.add(card);
            markCardInHand(player, card, true);
        }
        syncHand(player);
    }

    /**
     * Draws the first drawable entry in deck order. The "no_draw" power blocks it entirely.
     */
    public static void drawCard(class_3222 player) {
        UUID uuid = player.method_5667();
        if (StatusManager.getPower(uuid, "no_draw") > 0)
            return;
        class_1799 deckStack = findCardDeck(player);
        if (!deckStack.method_7960()) {
            List<class_1799> availableCards = getCardsFromDeck(deckStack);
            if (!availableCards.isEmpty()) {
                class_1799 card = availableCards.get(0).method_7972();

                addCardToHand(player, card);

                // Pagestorm chains another draw after each Ethereal card; the chain stops when the
                // pile runs out or the hand is full.
                if (CardData.isEthereal(card) && StatusManager.getPower(uuid, "pagestorm") > 0
                        && getHand(uuid).size() < MAX_HAND_SIZE) {
                    drawCard(player);
                }
            }
        }
    }

    /**
     * Shuffles the drawable pile, so the one card added is a random match; nothing happens when no
     * card passes the filter.
     */
    public static void drawCardWithFilter(class_3222 player, Predicate<class_1799> filter) {
        class_1799 deckStack = findCardDeck(player);
        if (!deckStack.method_7960()) {
            List<class_1799> availableCards = getCardsFromDeck(deckStack);
            if (!availableCards.isEmpty()) {
                Collections.shuffle(availableCards);
                for (class_1799 card : availableCards) {
                    if (filter.test(card)) {
                        addCardToHand(player, card.method_7972());
                        return;
                    }
                }
            }
        }
    }

    /**
     * Flips the InHand flag on the first entry with this item id that is in the opposite state.
     * When marking a card as in hand, Exhausted, PowerUsed and Etherealized entries are skipped.
     * The deck is saved even when no entry matched.
     */
    public static void markCardInHand(class_3222 player, class_1799 card, boolean inHand) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return;
        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9)) return;
        class_2499 items = tag.method_10554("Inventory", 10);
        String cardId = class_7923.field_41178.method_10221(card.method_7909()).toString();
        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            if (itemTag.method_10577("InHand") == inHand) continue;
            if (inHand && (itemTag.method_10577("Exhausted") || itemTag.method_10577("PowerUsed") || itemTag.method_10577("Etherealized"))) continue;
            class_1799 stackInDeck = class_1799.method_7915(itemTag);
            if (class_7923.field_41178.method_10221(stackInDeck.method_7909()).toString().equals(cardId)) {
                itemTag.method_10556("InHand", inHand);
                break;
            }
        }
        saveDeckNbt(player, deckStack);
    }

    /**
     * Copies the four combat counters from the hand copy's own tag into the first deck entry with
     * the same item id, whatever that entry's flags are, so the values survive the next draw of
     * that entry.
     */
    private static void syncEnchantmentCombatNbt(class_3222 player, class_1799 card) {
        if (!card.method_7985()) return;
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return;
        class_2487 cardTag = card.method_7969();
        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9)) return;
        class_2499 items = tag.method_10554("Inventory", 10);
        String cardId = class_7923.field_41178.method_10221(card.method_7909()).toString();
        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            class_1799 stackInDeck = class_1799.method_7915(itemTag);
            if (!class_7923.field_41178.method_10221(stackInDeck.method_7909()).toString().equals(cardId)) continue;
            class_2487 tagSub = itemTag.method_10562("tag");
            if (cardTag.method_10545("FirstPlayed")) tagSub.method_10556("FirstPlayed", cardTag.method_10577("FirstPlayed"));
            if (cardTag.method_10545("MomentumDamage")) tagSub.method_10569("MomentumDamage", cardTag.method_10550("MomentumDamage"));
            if (cardTag.method_10545("EssenceSlumberDiscount")) tagSub.method_10569("EssenceSlumberDiscount", cardTag.method_10550("EssenceSlumberDiscount"));
            if (cardTag.method_10545("SinuousEnergy")) tagSub.method_10569("SinuousEnergy", cardTag.method_10550("SinuousEnergy"));
            itemTag.method_10566("tag", tagSub);
            break;
        }
        saveDeckNbt(player, deckStack);
    }

    /**
     * Sends the stored hand, or an empty list when the player has none, to that player's client.
     */
    public static void syncHand(class_3222 player) {
        List<class_1799> hand = getHand(player.method_5667());
        ModNetworking.sendHandSync(player, hand);
    }
}
