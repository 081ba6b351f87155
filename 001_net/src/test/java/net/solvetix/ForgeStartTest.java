package net.solvetix;

import static org.junit.jupiter.api.Assertions.*;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import host.Example;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.solvetix.client.gui.CardDeckScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts the mod the Forge way (its @Mod class, then FMLClientSetupEvent); not a GameTest, which starts it the Fabric way. */
class ForgeStartTest {
    @BeforeAll
    static void loadMod() throws Exception {
        // true starts the mod through Forge. GameTest passes false for the Fabric start.
        Example.load(true);
    }

    @Test // SU-2
    void su2_forgeStartRegistersTheModAndRunsItsClientSetup() {
        Example game = new Example("forge player");
        assertSame(ModItems.STRIKE_IRONCLAD.get(), class_7923.field_41178.method_10223(new class_2960("solvetix", "strike_ironclad")));
        // This count would differ if client setup had registered its keys more than once.
        assertEquals(6, KeyMappingRegistry.MAPPINGS.size()); // client setup ran once
        String out = game.run("give card_deck") + game.run("use");
        assertTrue(out.contains("screen: item.solvetix.card_deck"), out);
        assertInstanceOf(CardDeckScreen.class, game.client.field_1755);
    }

    @Test // the example's start command with the argument "forge"
    void su2_exampleStartedWithForgeTakesCommands() throws Exception {
        // The string is fed to the example as typed input lines, and quit ends it.
        String out = StartupTest.mainWith(new String[]{"forge"}, "give card_deck\nuse\nquit\n");
        assertTrue(out.contains("screen: item.solvetix.card_deck"), out);
    }
}
