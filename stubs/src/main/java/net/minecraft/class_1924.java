// Stand-in for Minecraft 1.20.1 (EntityView / EntityGetter): not the real game; only what the mod calls.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public interface class_1924 {
    <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box);

    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);
}
