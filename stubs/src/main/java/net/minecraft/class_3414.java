// Stand-in for Minecraft 1.20.1 (SoundEvent): not the real game; only what the mod calls.
package net.minecraft;

public class class_3414 {
    private final String id;

    class_3414(String id) {
        this.id = id;
    }
}
