// Stand-in for LWJGL GLFW (not the real library): mouse buttons held down by the host, no window or natives.
package org.lwjgl.glfw;

import java.util.HashSet;
import java.util.Set;

public final class GLFW {
    private static final Set<Integer> DOWN = new HashSet<>();

    private GLFW() {
    }

    // 1 (GLFW_PRESS) while the host holds the button down, else 0 (GLFW_RELEASE).
    public static int glfwGetMouseButton(long window, int button) {
        return DOWN.contains(button) ? 1 : 0;
    }

    // Host-only: press or release a mouse button.
    public static void setMouseButton(int button, boolean down) {
        if (down) DOWN.add(button);
        else DOWN.remove(button);
    }
}
