/*
 * Keeps each player's hand of cards in memory and moves cards between that hand and the first
 * CardDeckItem stack in the player's inventory, whose tag holds an "Inventory" list with one entry
 * per card. endTurn is limited by a per-player cooldown; it resets energy and runs drawInitialHand
 * between the turn-end and turn-start status hooks. playCard spends energy, runs card effects,
 * then flags the card's deck entry (Exhausted, Etherealized or PowerUsed) or clears its flags, and
 * removes it from the hand. Flagged entries are skipped by every draw until restoreExhaustedCards
 * clears them. Each hand change made here ends in syncHand, and deck edits end in saveDeckNbt;
 * both maps are static HashMaps keyed by player UUID.
 */
package net.solvetix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import net.solvetix.item.CardDeckItem;
import net.solvetix.network.ModNetworking;
import net.solvetix.orb.OrbManager;
import net.solvetix.orb.OrbType;

/**
 * 手牌管理器类。
 * <p>负责管理玩家的手牌逻辑，包括抽牌、打牌、弃牌、回合结束等。
 */
public class HandManager {
    /** 存储所有玩家手牌的映射表（UUID -> 手牌列表）。 */
    private static final Map<UUID, List<class_1799>> playerHands = new HashMap<>();
    /** 存储玩家回合结束冷却时间的映射表。 */
    private static final Map<UUID, Long> endTurnCooldown = new HashMap<>();

    /** 默认手牌大小。 */
    private static final int DEFAULT_HAND_SIZE = 5;
    /** 最大手牌容量。 */
    private static final int MAX_HAND_SIZE = 10;
    /** 回合结束冷却时间（毫秒）。 */
    private static final long COOLDOWN_TIME = 20000; // 20 seconds

    /** 获取玩家的手牌。 */
    public static List<class_1799> getHand(UUID player) { return playerHands.getOrDefault(player, new ArrayList<>()); }

    /**
     * 处理每游戏刻的逻辑。
     * 主要负责确保牌组唯一性以及初始化状态。
     */
    public static void tick(class_3222 player) {
        UUID uuid = player.method_5667();
        // 确保玩家只有一个牌组物品
        enforceSingleDeck(player);

        // getHand returns a new throwaway list for unknown players, so storing a list here is what
        // lets later additions to the hand persist between calls.
        playerHands.computeIfAbsent(uuid, k -> new ArrayList<>());

        // 注意：初始手牌不在此处抽取，由结束回合触发
    }

    /**
     * 确保玩家背包中只保留一个牌组物品（CardDeckItem）。
     * 如果发现多个，则清空多余的。
     */
    private static void enforceSingleDeck(class_3222 player) {
        // The first deck in slot order is kept and every later one is emptied, so findCardDeck,
        // which also returns the first, keeps reading the same deck.
        boolean foundOne = false;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof CardDeckItem) {
                if (!foundOne) {
                    foundOne = true;
                } else {
                    // Remove duplicates
                    stack.method_7939(0);
                }
            }
        }
    }

    /**
     * 初始化抽取手牌（优先抽取固有牌）。
     * （目前代码中主要由 endTurn 调用）
     *
     * @param player 玩家
     */
    private static void drawInitialHand(class_3222 player) {
        // The hand is not cleared here, so cards left from the last turn count against the fill
        // target below.
        List<class_1799> hand = playerHands.computeIfAbsent(player.method_5667(), k -> new ArrayList<>());
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return;

        // Shuffling before the split randomizes the order inside both groups, so taking normal
        // cards from the front is a random pick.
        List<class_1799> availableCards = getCardsFromDeck(deckStack);
        if (availableCards.isEmpty()) return;

        // Shuffle
        Collections.shuffle(availableCards);

        // Prioritize Innate cards
        List<class_1799> innateCards = new ArrayList<>();
        List<class_1799> normalCards = new ArrayList<>();

        for(class_1799 c : availableCards) {
            if (CardData.isInnate(c)) innateCards.add(c);
            else normalCards.add(c);
        }

        // Add Innate cards first if any
        for(class_1799 c : innateCards) {
            // Innate cards are limited only by MAX_HAND_SIZE, not by DEFAULT_HAND_SIZE, so many
            // innate cards can push the hand above five.
            if (hand.size() < MAX_HAND_SIZE) hand.add(c.method_7972());
        }

        // Fill remaining slots
        int remainingSlots = Math.min(DEFAULT_HAND_SIZE, availableCards.size()) - hand.size();
        // Example: 8 available cards, 2 innate, empty hand: 2 innate cards are added,
        // remainingSlots = min(5, 8) - 2 = 3, so the hand ends at 5. With 6 cards already held,
        // remainingSlots is negative and no normal card is added.
        if (remainingSlots > 0) {
            for (int i = 0; i < Math.min(remainingSlots, normalCards.size()); i++) {
                if (hand.size() < MAX_HAND_SIZE) hand.add(normalCards.get(i).method_7972());
            }
        }

        syncHand(player);
    }

    /**
     * 打出手牌中指定索引的一张牌。
     *
     * @param player 玩家
     * @param index  手牌索引
     */
    public static void playCard(class_3222 player, int index) {
        UUID uuid = player.method_5667();
        List<class_1799> hand = getHand(uuid);
        // An out-of-range index is ignored, with no message and no sync.
        if (index < 0 || index >= hand.size()) return;

        class_1799 card = hand.get(index);
        int currentEnergy = EnergyManager.getEnergy(uuid);

        boolean isPower = isPowerCard(card.method_7909());
        // The cost is worked out with the player's current energy passed in, before any free-power
        // override.
        int cost = CardData.getCost(card, currentEnergy);

        // 应用至下次能力牌费用为 0 的效果
        if (isPower && StatusManager.isNextPowerFree(uuid)) {
            // The free-power flag is cleared here, before the energy check below.
            cost = 0;
            StatusManager.setNextPowerFree(uuid, false);
        }

        // With too little energy nothing changes: no energy is spent, and the card stays in the
        // hand.
        if (currentEnergy >= cost) {
            // 消耗费用
            EnergyManager.setEnergy(uuid, currentEnergy - cost);
            // 记录本回合打出牌的数量和消耗的能量
            StatusManager.onCardPlayed(player);
            // The recorded cost is the one after the override, so a free power card adds 0.
            StatusManager.addEnergySpent(uuid, cost);
            // 执行卡牌效果
            CardEffectHandler.handleEffect(player, card, cost);
            
            // 处理回声形态的二次触发
            if (StatusManager.getRemainingEchoFormUses(uuid) > 0) {
                // The echo replay runs the effect a second time with the same cost, but energy was
                // charged only once above.
                CardEffectHandler.handleEffect(player, card, cost);
                StatusManager.decrementRemainingEchoFormUses(uuid);
            }

            // 处理风暴状态
            int stormLevel = StatusManager.getPower(uuid, "storm");
            // Storm only reacts to power cards and adds one lightning orb per level, so a level of
            // 2 adds two orbs.
            if (isPower && stormLevel > 0) {
                for (int s = 0; s < stormLevel; s++) {
                    OrbManager.addOrb(player, OrbType.LIGHTNING);
                }
            }

            // 处理卡牌去向
            if (isPower) {
                // The power check comes first, so a power card that also has exhaust is flagged
                // PowerUsed, not Exhausted.
                usePowerCard(player, card);
            } else if (CardData.isExhaust(card)) {
                exhaustCard(player, card);
            } else {
                // 清除该牌在牌组中的状态标记
                clearCardStatus(player, card);
            }
            // Persist deck state immediately
            saveDeckNbt(player, findCardDeck(player));

            // The card is removed after its effects ran. Effects that draw cards append to this
            // same list, so index still points at the played card as long as nothing before it was
            // removed.
            hand.remove(index);
            syncHand(player);
            ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
        }
    }

    /**
     * 检查物品是否为能力牌。
     */
    private static boolean isPowerCard(class_1792 item) {
        // The type is read from a new instance built from the item alone, so data carried on the
        // played card's own tag is not consulted.
        return CardData.hasCardData(new class_1799(item)) && 
               CardData.getCardType(new class_1799(item)) == CardData.CardType.POWER;
    }

    /**
     * 终止当前回合。
     * 处理回合开始/结束时的状态切换、抽牌和能量恢复。
     *
     * @param player 玩家
     */
    public static void endTurn(class_3222 player) {
        UUID uuid = player.method_5667();
        long currentTime = System.currentTimeMillis();
        // With no entry the last end counts as 0, so a player's first endTurn always passes the
        // cooldown.
        long lastEnd = endTurnCooldown.getOrDefault(uuid, 0L);

        // The timestamp is stored before any turn work, so a second call during that work already
        // sees the cooldown.
        if (currentTime - lastEnd >= COOLDOWN_TIME) {
            endTurnCooldown.put(uuid, currentTime);
            EnergyManager.resetIdleTimer(uuid);

            // 更新能量
            EnergyManager.setEnergy(uuid, EnergyManager.INITIAL_ENERGY); // 基础能量
            
            // 更新状态、触发回合结束逻辑
            StatusManager.onTurnEnd(player);

            // 抽取新回合手牌
            drawInitialHand(player);

            // 更新状态、触发回合开始逻辑
            StatusManager.onTurnStart(player);

            // 同步能量到客户端
            ModNetworking.sendEnergySync(player, EnergyManager.getEnergy(uuid), EnergyManager.getMaxEnergy(uuid));
        } else {
            // Integer division truncates: a call 12500 ms after the last end gives (20000 - 12500)
            // / 1000 = 7 seconds, not 7.5.
            long timeLeft = (COOLDOWN_TIME - (currentTime - lastEnd)) / 1000;
            player.method_7353(class_2561.method_43469("msg.solvetix.end_turn_cooldown", timeLeft), true);
        }
    }

    /**
     * Callers test the result with method_7960, because a player without a deck gets the shared
     * empty stack that saveDeckNbt refuses to write to.
     */
    private static class_1799 findCardDeck(class_3222 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof CardDeckItem) {
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    /** Leaves out one deck copy for each card already held. */
    private static void leaveOutHeldCards(List<class_1799> availableCards, List<class_1799> hand) {
        // Matching is by item only, and only one deck entry is removed per held card. Example: the
        // deck has two copies of item A and one of item B, and the hand holds one A, so one A and
        // the B stay available.
        for (class_1799 held : hand) availableCards.stream().filter(c -> c.method_7909() == held.method_7909()).findFirst().ifPresent(availableCards::remove);
    }

    /**
     * The tag is read with a null check, so a deck with no tag yields an empty list. The ids 9 and
     * 10 are the NBT list and compound types.
     */
    private static List<class_1799> getCardsFromDeck(class_1799 deckStack) {
        List<class_1799> cards = new ArrayList<>();
        class_2487 tag = deckStack.method_7969();
        if (tag != null && tag.method_10573("Inventory", 9)) {
            class_2499 items = tag.method_10554("Inventory", 10);
            for (int i = 0; i < items.size(); i++) {
                class_2487 itemTag = items.method_10602(i);
                // Skip exhausted/used/ethereal cards
                if (itemTag.method_10577("Exhausted") || itemTag.method_10577("Etherealized")) {
                    continue;
                }
                // Power cards stay out of every draw after use until restoreExhaustedCards clears
                // PowerUsed.
                if (itemTag.method_10577("PowerUsed")) {
                    continue;
                }

                class_1799 cardStack = class_1799.method_7915(itemTag);
                // Entries that decode to an empty stack are dropped, so a bad entry cannot reach
                // the hand.
                if (!cardStack.method_7960()) {
                    cards.add(cardStack);
                }
            }
        }
        return cards;
    }

    /**
     * 消耗该卡牌（设置标记并添加名称后缀）。
     */
    public static void exhaustCard(class_3222 player, class_1799 card) {
        exhaustCard(player, card, "(已消耗)", "Exhausted");
    }

    /**
     * 虚无该卡牌（设置标记并添加名称后缀）。
     */
    public static void etherealizeCard(class_3222 player, class_1799 card) {
        exhaustCard(player, card, "(已虚无)", "Etherealized");
    }

    /**
     * 使用该能力牌后的处理（设置标记并添加名称后缀）。
     */
    public static void usePowerCard(class_3222 player, class_1799 card) {
        exhaustCard(player, card, "(已使用能力)", "PowerUsed");
    }

    /**
     * Each call flags only one deck entry: the first one with the same registry id that lacks
     * tagKey. Playing two copies of one card therefore flags two separate entries.
     */
    private static void exhaustCard(class_3222 player, class_1799 card, String suffix, String tagKey) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return;

        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9)) return;

        class_2499 items = tag.method_10554("Inventory", 10);
        String cardId = class_7923.field_41178.method_10221(card.method_7909()).toString();
        boolean found = false;

        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            // Entries already carrying this flag are skipped, so the next copy is the one marked.
            if (itemTag.method_10577(tagKey)) continue;

            class_1799 stackInDeck = class_1799.method_7915(itemTag);
            String deckItemId = class_7923.field_41178.method_10221(stackInDeck.method_7909()).toString();
            
            if (deckItemId.equals(cardId)) {
                itemTag.method_10556(tagKey, true);

                // Also rename in deck item for persistence
                class_2487 display = itemTag.method_10562("display");
                // The display compound is created when absent, so the name write below always has
                // a target.
                if (!itemTag.method_10545("display")) {
                    display = new class_2487();
                    itemTag.method_10566("display", display);
                }
                
                // The new name is the translated name of the deck entry's stack with the suffix
                // appended in a separate styled part.
                class_5250 nameComp = class_2561.method_43471(stackInDeck.method_7922()).method_10852(class_2561.method_43470(" " + suffix).method_27692(class_124.field_1061));
                display.method_10582("Name", class_2561.class_2562.method_10867(nameComp));
                found = true;
                break;
            }
        }

        // The deck is saved only when an entry was changed.
        if (found) {
            saveDeckNbt(player, deckStack);
        }
    }

    /**
     * Unlike exhaustCard, every entry with the same registry id is reset, and the whole display
     * Name is removed, not only the suffix.
     */
    private static void clearCardStatus(class_3222 player, class_1799 card) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return;

        class_2487 tag = deckStack.method_7948();
        if (!tag.method_10573("Inventory", 9)) return;

        class_2499 items = tag.method_10554("Inventory", 10);
        String cardId = class_7923.field_41178.method_10221(card.method_7909()).toString();
        
        for (int i = 0; i < items.size(); i++) {
            class_2487 itemTag = items.method_10602(i);
            class_1799 stackInDeck = class_1799.method_7915(itemTag);
            String deckItemId = class_7923.field_41178.method_10221(stackInDeck.method_7909()).toString();
            
            if (deckItemId.equals(cardId)) {
                itemTag.method_10551("Exhausted");
                itemTag.method_10551("PowerUsed");
                itemTag.method_10551("Etherealized");
                
                // Also remove the name suffix
                if (itemTag.method_10545("display")) {
                    class_2487 display = itemTag.method_10562("display");
                    display.method_10551("Name");
                }
            }
        }
        // The save runs even when no entry matched.
        saveDeckNbt(player, deckStack);
    }

    private static void saveDeckNbt(class_3222 player, class_1799 deckStack) {
        if (deckStack.method_7960()) return; // no deck held: never write a tag onto the shared empty stack
        // Mark inventory as dirty and push updates to the client
        class_2487 tag = deckStack.method_7948();
        deckStack.method_7980(tag); // Ensure tag is set back to the stack, in case it was created
        
        // Both calls run on every save, even when the tag was only read.
        player.method_31548().method_5431();
        player.field_7512.method_7623();
    }

    /**
     * Only cards whose id from method_12832 equals echo_form get their deck entry etherealized.
     * Every other card just leaves the hand, and its deck entry is not changed.
     */
    public static void clearHandAndProcessEthereal(class_3222 player) {
        UUID uuid = player.method_5667();
        List<class_1799> hand = playerHands.get(uuid);
        if (hand == null) return;

        for (class_1799 card : hand) {
            String id = class_7923.field_41178.method_10221(card.method_7909()).method_12832();
            if (id.equals("echo_form")) {
                etherealizeCard(player, card);
            }
        }
        hand.clear();
        syncHand(player);
    }

    /**
     * This matches with class_1799.method_31577, not by registry id as the other deck edits do.
     * Only the first matching entry is passed to the modifier, which edits that entry's tag in
     * place.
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
            
            // Compare items
            if (class_1799.method_31577(stackInDeck, card)) {
                modifier.accept(itemTag);
                return;
            }
        }
    }

    public static void restoreExhaustedCards(class_3222 player) {
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return;

        // The tag is read with a null check, so a deck with no tag is left as it is.
        class_2487 tag = deckStack.method_7969();
        if (tag == null || !tag.method_10573("Inventory", 9)) return;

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
            // All three flags are cleared on every entry, so a whole deck becomes drawable again.
            if (itemTag.method_10577("Etherealized")) {
                itemTag.method_10551("Etherealized");
                changed = true;
            }
            
            // Remove name suffix if needed
            if (changed && itemTag.method_10545("display")) {
                class_2487 display = itemTag.method_10562("display");
                display.method_10551("Name");
            }

            // Also remove ExtraCost tag
            itemTag.method_10551("ExtraCost");

        }
        
        saveDeckNbt(player, deckStack);
    }

    /**
     * 从牌组中抽取一张牌添加到手牌。
     * 
     * @param player 执行抽牌的玩家
     */
    public static void drawCard(class_3222 player) {
        UUID uuid = player.method_5667();
        List<class_1799> hand = playerHands.computeIfAbsent(uuid, k -> new ArrayList<>());
        
        // A full hand of 10 makes the draw a no-op, with no sync.
        if (hand.size() >= MAX_HAND_SIZE) return;
        
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return;
        
        List<class_1799> availableCards = getCardsFromDeck(deckStack);
        // Deck copies already held are left out, so the same entry is not drawn twice while it is
        // in the hand.
        leaveOutHeldCards(availableCards, hand);
        if (availableCards.isEmpty()) return;
        
        // Shuffling and then taking index 0 picks one available card at random.
        Collections.shuffle(availableCards);
        hand.add(availableCards.get(0).method_7972());
        syncHand(player);
    }

    /**
     * 从牌组中抽取符合条件的一张牌添加到手牌。
     * 
     * @param player 执行抽牌的玩家
     * @param filter 抽牌过滤器
     */
    public static void drawCardWithFilter(class_3222 player, Predicate<class_1799> filter) {
        UUID uuid = player.method_5667();
        List<class_1799> hand = playerHands.computeIfAbsent(uuid, k -> new ArrayList<>());
        
        if (hand.size() >= MAX_HAND_SIZE) return;
        
        class_1799 deckStack = findCardDeck(player);
        if (deckStack.method_7960()) return;
        
        List<class_1799> availableCards = getCardsFromDeck(deckStack);
        leaveOutHeldCards(availableCards, hand);
        if (availableCards.isEmpty()) return;
        
        // Testing in shuffled order returns a random card among those that match. If no card
        // matches, the hand stays the same and no sync is sent.
        Collections.shuffle(availableCards);
        for (class_1799 c : availableCards) {
            if (filter.test(c)) {
                hand.add(c.method_7972());
                syncHand(player);
                break;
            }
        }
    }

    /**
     * The whole hand is sent each time. A player with no stored hand is sent an empty list.
     */
    public static void syncHand(class_3222 player) {
        List<class_1799> hand = getHand(player.method_5667());
        ModNetworking.sendHandSync(player, hand);
    }
}
