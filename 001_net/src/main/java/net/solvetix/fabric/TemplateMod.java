package net.solvetix.fabric;

import net.fabricmc.api.ModInitializer;
import net.solvetix.CommonClass;

/**
 * Fabric main entrypoint, run on both the client and a dedicated server.
 */
public class TemplateMod implements ModInitializer {
    @Override
    public void onInitialize() {
        // Make sure things that don't link to loader/graphics code go here
        CommonClass.init();
    }
}
