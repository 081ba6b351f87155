// Stand-in for Minecraft 1.20.1 (ItemConvertible / ItemLike): not the real game; only what the mod calls.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
