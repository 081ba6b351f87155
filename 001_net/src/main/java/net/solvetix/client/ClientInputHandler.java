/*
 * Turns client input into card-hand actions. Each client tick drains the queued presses of the
 * mod's key bindings, which either flip client-side hand and HUD state or send end-turn and
 * silent-state messages through ModNetworking. While selection mode is on, a raw key listener
 * takes over the number-row keys to pick a card index. In the same mode, the tick handler polls
 * the mouse so that right-click plays the selected card and left-click toggles the selection
 * tooltip. The two static "was down" flags carry button state from one tick to the next.
 */
package net.solvetix.client;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.event.events.client.ClientTickEvent;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.solvetix.network.ModNetworking;

import org.lwjgl.glfw.GLFW;

public class ClientInputHandler {
    /**
     * These hold the previous tick's button states, so a held button counts as one press instead
     * of firing every tick.
     */
    private static boolean rightClickWasDown = false;
    private static boolean leftClickWasDown = false;

    public static void init() {
        ClientTickEvent.CLIENT_POST.register(client -> {
            // All input is skipped while there is no player or while any screen is open.
            if (client.field_1724 == null || client.field_1755 != null) return;

            // Each of these loops drains every press queued since the last tick, so two quick
            // presses toggle visibility twice.
            while (ModKeyBindings.TOGGLE_VISIBILITY.method_1436()) {
                HandClientData.toggleVisibility();
            }

            while (ModKeyBindings.TOGGLE_SELECTION_MODE.method_1436()) {
                HandClientData.toggleSelectionMode();
                boolean mode = HandClientData.isSelectionMode();
                class_2561 msg = class_2561.method_43471(mode ? "msg.solvetix.selection_mode_on" : "msg.solvetix.selection_mode_off");
                client.field_1724.method_7353(msg, true);
            }

            while (ModKeyBindings.CYCLE_SCALE.method_1436()) {
                HandClientData.cycleScale();
            }
            while (ModKeyBindings.END_TURN.method_1436()) {
                ModNetworking.sendEndTurn();
            }
            while (ModKeyBindings.SILENT_STATE.method_1436()) {
                ModNetworking.sendSilentState();
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43471("msg.solvetix.silent_state_triggered"), true);
                }
            }
            while(ModKeyBindings.TOGGLE_HUD.method_1436()) {
                ClientStatusData.toggleHud();
            }
            if (HandClientData.isSelectionMode()) {
                handleRightClick(client);
            }
        });

        ClientRawInputEvent.KEY_PRESSED.register((client, keyCode, scanCode, action, modifiers) -> {
            if (client.field_1724 != null && client.field_1755 == null && HandClientData.isSelectionMode()) {
                // GLFW codes 49 to 57 are the keys 1 to 9 and map to indices 0 to 8; for example,
                // key 3 (code 51) selects index 2.
                if (keyCode >= 49 && keyCode <= 57) {
                    // Only action 1 (press) selects a card. Repeats and releases fall through to
                    // the interrupt and are still swallowed.
                    if (action == 1) {
                        HandClientData.setSelectedIndex(keyCode - 49);
                    }
                    // Cancelling the event keeps the digit from also reaching other key handlers
                    // while selection mode is on.
                    return EventResult.interruptFalse();
                }
                // Key 0 (code 48) selects the tenth card, index 9.
                if (keyCode == 48) {
                    if (action == 1) {
                        HandClientData.setSelectedIndex(9);
                    }
                    return EventResult.interruptFalse();
                }
                return EventResult.pass();
            }
            return EventResult.pass();
        });
    }

    private static void handleRightClick(class_310 client) {
        // Reads the live button state from the window handle; button 1 is right, button 0 is left,
        // and a result of 1 means pressed.
        boolean rightClickIsDown = GLFW.glfwGetMouseButton(client.method_22683().method_4490(), 1) == 1;
        // Acts only on the rising edge, the tick where the button goes from up to down.
        if (rightClickIsDown && !rightClickWasDown) {
            int selected = HandClientData.getSelectedIndex();
            // An index of -1 means no card is selected, so nothing is sent.
            if (selected != -1) {
                ModNetworking.sendPlayCard(selected);
            }
        }
        rightClickWasDown = rightClickIsDown;

        boolean leftClickIsDown = GLFW.glfwGetMouseButton(client.method_22683().method_4490(), 0) == 1;
        if (leftClickIsDown && !leftClickWasDown) {
            HandClientData.toggleSelectionTooltip();
        }
        leftClickWasDown = leftClickIsDown;
    }
}
