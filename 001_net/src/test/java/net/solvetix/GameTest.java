package net.solvetix;

import host.Example;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.solvetix.client.HandClientData;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.TestInfo;

/** Starts the mod through its Fabric entry points, as the example does, and gives each test its own server and player. */
public abstract class GameTest {
    protected Example game;
    protected class_3222 player;

    @BeforeAll
    static void loadMod() throws Exception {
        // Runs once per test class. Each test still gets a fresh game from startGame.
        Example.load(false);
    }

    @BeforeEach
    void startGame(TestInfo info) {
        // A new server and player for every test, so no inventory or manager state carries over
        // between tests.
        game = new Example(info.getDisplayName());
        player = game.player;
    }

    /** Runs commands as the player types them and returns all they printed. */
    protected String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String c : commands) out.append(game.run(c));
        return out.toString();
    }

    protected static class_1799 stack(String id) {
        // A bare id gets the mod's namespace: "bash" becomes "solvetix:bash", while
        // "minecraft:stone" is unchanged.
        return new class_1799(class_7923.field_41178.method_10223(new class_2960(id.contains(":") ? id : "solvetix:" + id)));
    }

    /** A card deck in the hotbar (slot 0, selected) holding these cards in slots 0.. and this starter relic, as jobs.md §0.3. */
    protected class_1799 deck(String relic, String... cards) {
        class_1799 deck = stack("card_deck");
        class_2499 inventory = new class_2499();
        for (int i = 0; i < cards.length; i++) {
            class_2487 entry = stack(cards[i]).method_7953(new class_2487());
            // Each entry's Slot equals its list index, and the byte cast limits this to indices
            // 0-127.
            entry.method_10567("Slot", (byte) i);
            inventory.add(entry);
        }
        deck.method_7948().method_10566("Inventory", inventory);
        class_2499 relics = new class_2499();
        if (relic != null) {
            class_2487 entry = stack(relic).method_7953(new class_2487());
            entry.method_10567("Slot", (byte) 0);
            relics.add(entry);
        }
        deck.method_7948().method_10566("Relics", relics);
        // Replaces whatever is in slot 0, so a second call moves no earlier deck out of the way.
        player.method_31548().method_5447(0, deck);
        return deck;
    }

    /** The starter deck of jobs.md §0.3: 5 strike_ironclad, 5 defend_ironclad, burning_blood. */
    protected class_1799 starterDeck() {
        return deck("burning_blood", "strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad", "strike_ironclad",
                "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad", "defend_ironclad");
    }

    /**
     * A deck whose given cards ("id+" upgraded) sit in slots 10.. behind 4 strikes and 4 defends (the starter gate),
     * drawn into the hand in that order by swift potions.
     */
    protected void hand(String relic, String... cards) {
        int n = cards.length;
        // The array is padded to n + 8, and the padding is filled with the gate cards below. For
        // example, with cards "bash+" and "inflame", n is 2 and the list becomes bash, inflame, 4
        // strikes, 4 defends.
        String[] all = Arrays.copyOf(cards, n + 8);
        for (int i = 0; i < n; i++) all[i] = cards[i].replace("+", "");
        Arrays.fill(all, n, n + 4, "strike_ironclad");
        Arrays.fill(all, n + 4, n + 8, "defend_ironclad");
        class_2499 inv = deck(relic, all).method_7969().method_10554("Inventory", 10);
        // Only the Slot values change, not the list order. Continuing the example, bash gets slot
        // 10, inflame 11, the strikes 0-3 and the defends 4-7.
        for (int i = 0; i < all.length; i++) inv.method_10602(i).method_10567("Slot", (byte) (i < n ? 10 + i : i - n));
        for (int i = 0; i < n; i++) {
            // The first n list entries are still the given cards, so the "+" marks line up with
            // them.
            if (cards[i].endsWith("+")) inv.method_10602(i).method_10566("tag", upgraded());
        }
        // One potion per three cards, rounded up. For example, 7 cards take 3 potions, at i = 0, 3
        // and 6.
        for (int i = 0; i < n; i += 3) drink("swift_potion");
    }

    private static class_2487 upgraded() {
        class_2487 tag = new class_2487();
        tag.method_10556("Upgraded", true);
        return tag;
    }

    /** Gives the potion (beside the deck, if any), holds it, right-clicks it and holds hotbar slot 0 again. */
    protected String drink(String potion) {
        // With the deck in slot 0, the potion is expected to go to slot 1.
        int slot = player.method_31548().method_5438(0).method_7960() ? 0 : 1;
        return run("give " + potion, "select " + slot, "use", "select 0");
    }

    /** As a player plays a card: selection mode (H), the digit of the first hand card with this id, right click, H again. */
    protected String play(String id) {
        List<class_1799> hand = HandClientData.getHand();
        int i = 0;
        while (hand.get(i).method_7909() != stack(id).method_7909()) i++;
        if (!HandClientData.isSelectionMode()) run("key key.solvetix.toggle_selection_mode");
        // Hand index 0-8 maps to keys '1'-'9' (codes 49-57), and index 9 maps to '0' (code 48).
        // The key is pressed only when that card isn't already selected, because pressing the same
        // digit again deselects it.
        if (HandClientData.getSelectedIndex() != i) run("press " + (i == 9 ? 48 : 49 + i));
        String out = run("mouse right");
        // Always leaves selection mode off, whether or not it was on before.
        run("key key.solvetix.toggle_selection_mode");
        return out;
    }

    protected int power(String id) {
        return StatusManager.getPower(player.method_5667(), id);
    }

    protected UUID id() {
        return player.method_5667();
    }

    protected int energy() {
        return EnergyManager.getEnergy(player.method_5667());
    }

    /** A deck of 4 strikes and 4 defends of a class, so that every five-card hand holds both kinds. */
    protected void deck4(String relic, String cls) {
        String s = "strike_" + cls, d = "defend_" + cls;
        // Eight cards exactly meet the starter gate of four strikes and four defends.
        deck(relic, s, s, s, s, d, d, d, d);
    }

    /** The deck's card entries (the held deck in slot 0). */
    protected class_2499 deckEntries() {
        return player.method_31548().method_5438(0).method_7969().method_10554("Inventory", 10);
    }

    /** The n-th mob of the example's numbering. */
    protected class_1309 mob(int n) {
        return game.mobs.get(n);
    }

    protected float mobHealth() {
        return mob(0).method_6032();
    }

    /** A second player (with no client here) joining beside the first, holding a copy of the first player's held deck. */
    protected class_3222 secondPlayer() {
        // The name-based UUID gives the same second-player id for the same first player in every
        // run.
        class_3222 other = new class_3222(game.level(), UUID.nameUUIDFromBytes(("Second beside " + id()).getBytes(StandardCharsets.UTF_8)));
        other.method_31548().method_5447(0, player.method_6047().method_7972());
        game.server.join(other);
        return other;
    }
}
