/*
 * Declares the mod's six key bindings, each with a translation key, the keyboard input type, a
 * default GLFW key code and the shared category. init registers them through Architectury's
 * KeyMappingRegistry. ClientInputHandler polls these bindings every client tick.
 */
package net.solvetix.client;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import net.minecraft.class_304;
import net.minecraft.class_3675;

public class ModKeyBindings {
    public static final class_304 TOGGLE_VISIBILITY = new class_304(
            "key.solvetix.toggle_visibility",
            class_3675.class_307.field_1668,
            82, // R
            "category.solvetix"
    );

    /**
     * Entering selection mode through this binding also rebinds the hotbar keys until the mode is
     * turned off.
     */
    public static final class_304 TOGGLE_SELECTION_MODE = new class_304(
            "key.solvetix.toggle_selection_mode",
            class_3675.class_307.field_1668,
            72, // H
            "category.solvetix"
    );

    public static final class_304 CYCLE_SCALE = new class_304(
            "key.solvetix.cycle_scale",
            class_3675.class_307.field_1668,
            74, // J
            "category.solvetix"
    );

    /**
     * Each press sends one end-turn message through ModNetworking.
     */
    public static final class_304 END_TURN = new class_304(
            "key.solvetix.end_turn",
            class_3675.class_307.field_1668,
            71, // G（可自定义）
            "category.solvetix"
    );

    /**
     * Each press sends a silent-state message and shows a confirmation above the hotbar.
     */
    public static final class_304 SILENT_STATE = new class_304(
            "key.solvetix.silent_state",
            class_3675.class_307.field_1668,
            92, // 反斜杠
            "category.solvetix"
    );
    public static final class_304 TOGGLE_HUD = new class_304(
            "key.solvetix.toggle_hud",
            class_3675.class_307.field_1668,
            75, // K
            "category.solvetix"
    );

    /**
     * CommonClient.init calls this first, before registering the input handler that polls these
     * bindings.
     */
    public static void init() {
        KeyMappingRegistry.register(TOGGLE_VISIBILITY);
        KeyMappingRegistry.register(TOGGLE_SELECTION_MODE);
        KeyMappingRegistry.register(CYCLE_SCALE);
        KeyMappingRegistry.register(END_TURN);
        KeyMappingRegistry.register(SILENT_STATE);
        KeyMappingRegistry.register(TOGGLE_HUD);
    }
}
