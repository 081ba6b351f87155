// Stand-in for Minecraft 1.20.1 (StringVisitable / FormattedText): not the real game; only what the mod calls.
package net.minecraft;

public interface class_5348 {
}
