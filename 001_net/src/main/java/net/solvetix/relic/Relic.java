/*
 * Defines the base relic type, which has a fixed id and rarity and a set of hook methods that do
 * nothing by default, and finds which relics a player currently has. Those relics are read from
 * the NBT of the deck returned by CardDeckItem.getActiveDeck. Each entry in its "Relics" list is
 * rebuilt into a class_1799, and each entry whose item is a RelicItem adds that item's Relic to
 * the result. RelicManager calls the hooks on every relic in that list, so subclasses override
 * only the hooks they need.
 */
package net.solvetix.relic;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.solvetix.item.CardDeckItem;

public class Relic {
    /**
     * The id is used both by hasRelic for matching and as the suffix of the translation key, so
     * renaming it changes lookup and display text together.
     */
    private final String id;
    private final RelicRarity rarity;
    
    public Relic(String id, RelicRarity rarity) {
        this.id = id;
        this.rarity = rarity;
    }
    
    public String getRelicId() {
        return id;
    }
    
    /**
     * Rebuilds the full relic list from the deck's NBT on every call, then scans it in order.
     * Returns false when there is no deck, no "Relics" list or no matching id.
     */
    public static boolean hasRelic(class_1657 player, String relicId) {
        List<Relic> relics = getActiveRelics(player);
        for (Relic relic : relics) {
            if (relic.getId().equals(relicId)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns a new list on each call, in the order of the NBT list. It is empty when the deck
     * fails the method_7960 check or has no usable tag. Duplicate entries are kept.
     */
    public static List<Relic> getActiveRelics(class_1657 player) {
        List<Relic> activeRelics = new ArrayList<>();
        class_1799 deckStack = findCardDeck(player);
        if (!deckStack.method_7960()) {
            class_2487 tag = deckStack.method_7969();
            // The key must exist with type 9 before it is read as a list with element type 10. A
            // missing or differently typed entry yields no relics rather than an error.
            if (tag != null && tag.method_10573("Relics", 9)) {
                class_2499 items = tag.method_10554("Relics", 10);
                for (int i = 0; i < items.size(); i++) {
                    class_2487 itemTag = items.method_10602(i);
                    class_1799 relicStack = class_1799.method_7915(itemTag);
                    // Entries whose rebuilt item is not a RelicItem are skipped. The Relic added
                    // is the one instance stored in that item, so any state a subclass keeps is
                    // shared by everyone holding the item.
                    if (relicStack.method_7909() instanceof RelicItem relicItem) {
                        activeRelics.add(relicItem.getRelic());
                    }
                }
            }
        }
        return activeRelics;
    }
    
    private static class_1799 findCardDeck(class_1657 player) {
        return CardDeckItem.getActiveDeck(player);
    }
    
    /**
     * Returns the same field as getRelicId.
     */
    public String getId() {
        return id;
    }
    
    public RelicRarity getRarity() {
        return rarity;
    }
    
    /**
     * Example: id "ember" gives "relic.solvetix.ember", and getDescription appends ".desc" to give
     * "relic.solvetix.ember.desc".
     */
    public String getTranslationKey() {
        return "relic.solvetix." + id;
    }
    
    public class_2561 getDisplayName() {
        return class_2561.method_43471(getTranslationKey()).method_27692(rarity.getColor());
    }
    
    public class_2561 getDescription() {
        return class_2561.method_43471(getTranslationKey() + ".desc");
    }
    
    /**
     * Event hooks with empty bodies. Subclasses override the ones they react to.
     */
    public void onBattleStart(class_3222 player) {}
    public void onBattleEnd(class_3222 player) {}
    public void onTurnStart(class_3222 player) {}
    public void onTurnEnd(class_3222 player) {}
    public void onCardPlayed(class_3222 player, class_1799 card) {}
    
    public void onCardExhausted(class_3222 player, class_1799 card) {}
    public void onCardDiscarded(class_3222 player, class_1799 card) {}
    public void onDamageReceived(class_3222 player, float amount) {}
    public void onDamageDealt(class_3222 player, float amount) {}
    public void onKill(class_3222 player) {}
    
    public void onEquip(class_3222 player) {}
    public void onUnequip(class_3222 player) {}
    public void onVictory(class_3222 player) {}
    
    public void onOrbEvoked(class_3222 player) {}
    public void onOrbPassiveTriggered(class_3222 player) {}
    
    public void onRightClick(class_3222 player, class_1799 stack, class_1268 hand) {}
    public void onUpdate(class_3222 player) {}
    
    
    public void onBlockGained(class_3222 player, float amount) {}
    public void onStarsConsumed(class_3222 player, int amount) {}
    public void onOrbsGenerated(class_3222 player, int count) {}
    public void onPowerGained(class_3222 player, String power, int amount) {}
    public void onHandEmpty(class_3222 player) {}
    
    /**
     * Each modifier returns its input unchanged by default. RelicManager feeds the output of one
     * relic into the next.
     */
    public int modifyEnergyGain(class_3222 player, int amount) { return amount; }
    public int modifyPoisonApplied(class_3222 player, int amount) { return amount; }
    public int modifyXEffect(class_3222 player, int xValue) { return xValue; }
    public float modifyWeakModifier(class_3222 player, float original) { return original; }
    public float modifyVulnerableModifier(class_3222 player, float original) { return original; }
    
    public int modifyDrawCount(class_3222 player, int amount, boolean firstTurn) { return amount; }
    public int modifyCardCost(class_3222 player, class_1799 card, int cost) { return cost; }
    /**
     * Returning false from any active relic makes RelicManager.canPlayCard return false.
     */
    public boolean canPlayCard(class_3222 player) { return true; }
    public float modifyAttackDamage(class_3222 player, class_1799 card, float amount) { return amount; }
    /**
     * Returning true makes RelicManager stop at this relic and report the death as handled.
     */
    public boolean onPlayerDeath(class_3222 player, class_1282 source) { return false; }
}
