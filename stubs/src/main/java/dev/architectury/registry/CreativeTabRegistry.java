// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.registry;

import java.util.function.Consumer;
import net.minecraft.class_1761;

public final class CreativeTabRegistry {
    public static class_1761 create(Consumer<class_1761.class_7913> callback) {
        class_1761.class_7913 builder = class_1761.method_47307(null, -1);
        callback.accept(builder);
        return builder.method_47324();
    }
}
