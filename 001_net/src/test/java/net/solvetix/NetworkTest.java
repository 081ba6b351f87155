/*
 * Checks that the client-side mirrors of the hand, orbs, energy, stars and powers match the server
 * after server-side changes. Each test builds a deck through the GameTest helpers, starts a turn
 * with the end_turn key and plays a card. It then compares the client copy either with fixed
 * numbers or with the server manager's view of the same player. The two helpers flatten stacks and
 * orbs into strings, so lists compare by content rather than by object identity.
 */
package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.solvetix.client.ClientOrbData;
import net.solvetix.client.ClientStatusData;
import net.solvetix.client.HandClientData;
import net.solvetix.orb.OrbInstance;
import net.solvetix.orb.OrbManager;
import net.solvetix.orb.OrbType;
import org.junit.jupiter.api.Test;

/** §17 the S2C mirrors: what the client holds after the server changes. */
class NetworkTest extends GameTest {
    /**
     * Each stack becomes the string of the compound it writes into a fresh class_2487, so a server
     * hand and a client hand compare equal when their items and tags match, even though they are
     * different objects.
     */
    private static List<String> nbt(List<class_1799> stacks) {
        return stacks.stream().map(s -> s.method_7953(new class_2487()).toString()).toList();
    }

    /**
     * Each orb becomes its type followed by its value, the same form as NW-3's expected list.
     */
    private static List<String> orbs(List<OrbInstance> orbs) {
        return orbs.stream().map(o -> o.getType() + " " + o.getValue()).toList();
    }

    @Test
    void nw1_clientEnergyFollowsAPlayedCard() { // NW-1
        deck4("burning_blood", "ironclad");
        run("spawn zombie", "key key.solvetix.end_turn");
        play("strike_ironclad");
        // One strike takes the zombie from 20 to 14 and costs one of the three energy; energy is
        // read through the client player's id.
        assertEquals(14f, game.mobs.get(0).method_6032());
        assertEquals(2, EnergyManager.getEnergy(game.client.field_1724.method_5667()));
        assertEquals(3, EnergyManager.getMaxEnergy(game.client.field_1724.method_5667()));
    }

    @Test
    void nw2_clientHandMirrorsTheServerHandAndDropsAStaleSelection() { // NW-2
        starterDeck();
        // Before the turn starts, every entry of the held deck's Inventory list (type 10,
        // compounds) gets an Upgraded tag, so the mirrored hand must carry that tag through to the
        // client.
        for (var entry : player.method_6047().method_7969().method_10554("Inventory", 10)) {
            class_2487 tag = new class_2487();
            tag.method_10556("Upgraded", true);
            ((class_2487) entry).method_10566("tag", tag);
        }
        run("spawn zombie", "key key.solvetix.end_turn");
        assertEquals(5, HandClientData.getHand().size());
        assertEquals(nbt(HandManager.getHand(id())), nbt(HandClientData.getHand()));
        assertTrue(nbt(HandClientData.getHand()).stream().allMatch(s -> s.contains("tag:{Upgraded:1b")));
        // Selection mode turns digit keys into card picks; key 53 is '5', so the fifth card is
        // selected and right-click plays it.
        run("key key.solvetix.toggle_selection_mode", "press 53", "mouse right"); // play the fifth card
        assertEquals(4, HandClientData.getHand().size());
        // The selected index pointed at a card that is gone, so the client resets it to -1 rather
        // than keeping a stale slot.
        assertEquals(-1, HandClientData.getSelectedIndex());
        run("key key.solvetix.toggle_selection_mode");
        assertEquals(nbt(HandManager.getHand(id())), nbt(HandClientData.getHand()));
    }

    @Test
    void nw3_clientOrbsMirrorTheServerOrbs() { // NW-3
        deck4("cracked_core", "defect");
        run("key key.solvetix.end_turn");
        // No card has been played yet, so the battle has not started and the core has channelled
        // nothing.
        assertTrue(ClientOrbData.getOrbs().isEmpty());
        play("defend_defect"); // the first card starts the battle: the cracked core channels lightning
        assertEquals(List.of(OrbType.LIGHTNING + " 3"), orbs(ClientOrbData.getOrbs()));
        assertEquals(orbs(OrbManager.getOrbs(id())), orbs(ClientOrbData.getOrbs()));
    }

    @Test
    void nw4_statusSyncCarriesStarsAndPowersToTheClientAndHud() throws Exception { // NW-4
        deck4("divine_right", "regent");
        run("key key.solvetix.end_turn");
        assertEquals(0, ClientStatusData.getStars());
        play("defend_regent"); // battle start: divine right gives 3 stars
        assertEquals(3, ClientStatusData.getStars());
        // The defend played to start the battle gave 5 block, mirrored along with the stars.
        assertEquals(5, ClientStatusData.getPowers().get("block"));
        assertEquals(StatusManager.getPowers(id()), ClientStatusData.getPowers());
        assertEquals(0, ClientStatusData.getFocus());
        assertEquals(3, ClientStatusData.getMaxOrbSlots());
        assertEquals(0, ClientStatusData.getOstyMaxHealth());
        // The expected drawing is the text 3 in the star colour 0xFFE97F at (90, 154), checked
        // over a 20×10 area from there.
        assertTrue(HudTest.drawn(game.client.render(), g -> g.method_25303(game.client.field_1772, "3", 90, 154, 0xFFE97F),
                0xFFE97F, 90, 154, 20, 10)); // the HUD's star counter
    }
}
