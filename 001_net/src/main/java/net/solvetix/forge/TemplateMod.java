/*
 * Forge entry point for the "solvetix" mod: the constructor gives the mod event bus to
 * Architectury, runs shared initialisation, then registers a listener so client-only
 * initialisation waits for client setup.
 */
package net.solvetix.forge;

import dev.architectury.platform.forge.EventBuses;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.solvetix.CommonClass;
import net.solvetix.client.CommonClient;

@Mod("solvetix")
public class TemplateMod {
    public TemplateMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Registered before CommonClass.init so shared code can reach this bus through
        // Architectury.
        EventBuses.registerModEventBus("solvetix", modEventBus);
        CommonClass.init();
        modEventBus.addListener(this::onClientSetup);
    }

    private void onClientSetup(final FMLClientSetupEvent event) {
        // Forge fires FMLClientSetupEvent only on the physical client, so client initialisation
        // never runs on a dedicated server.
        CommonClient.init();
    }
}
