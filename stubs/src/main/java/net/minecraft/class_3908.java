// Stand-in for Minecraft 1.20.1 (MenuProvider / NamedScreenHandlerFactory): not the real game; only what the mod calls.
package net.minecraft;

public interface class_3908 extends class_1270 {
    class_2561 method_5476();
}
