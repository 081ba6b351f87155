/*
 * Client entry point for the Fabric loader; its single step hands off to CommonClient.init().
 */
package net.solvetix.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.solvetix.client.CommonClient;

public class TemplateModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        CommonClient.init();
    }
}
