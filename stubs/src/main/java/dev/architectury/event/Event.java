// Stand-in for Architectury API 9 (Minecraft 1.20.1): not the real library; only what the mod calls.
package dev.architectury.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Keeps its listeners in order; the host calls them all through {@link #invoker()}. */
public interface Event<T> {
    /**
     * Architectury's Event also offers unregister and clearListeners; here listeners can only be
     * added.
     */
    void register(T listener);

    T invoker();

    /** A new event whose invoker calls each listener in turn; a listener that returns an interrupting EventResult stops the rest. */
    @SuppressWarnings("unchecked")
    static <T> Event<T> of(Class<T> type) {
        List<T> listeners = new ArrayList<>();
        T invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(listeners, args);
            for (T listener : new ArrayList<>(listeners)) {
                Object result = method.invoke(listener, args);
                if (result instanceof EventResult r && r.isInterrupted()) return r;
            }
            return method.getReturnType() == EventResult.class ? EventResult.pass() : null;
        });
        return new Event<>() {
            public void register(T listener) { listeners.add(listener); }
            public T invoker() { return invoker; }
        };
    }
}
