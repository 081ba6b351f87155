// Stand-in for Minecraft 1.20.1 (EntityLike / EntityAccess): not the real game; only what the mod calls.
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
    UUID method_5667();

    class_238 method_5829();
}
