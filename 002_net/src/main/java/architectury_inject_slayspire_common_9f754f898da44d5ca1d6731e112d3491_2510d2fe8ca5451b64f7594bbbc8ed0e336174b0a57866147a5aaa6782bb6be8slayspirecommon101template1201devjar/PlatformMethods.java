/*
 * Names the platform this build targets: getCurrentTarget returns the constant "fabric" and
 * inspects nothing at runtime.
 */
package architectury_inject_slayspire_common_9f754f898da44d5ca1d6731e112d3491_2510d2fe8ca5451b64f7594bbbc8ed0e336174b0a57866147a5aaa6782bb6be8slayspirecommon101template1201devjar;

public final class PlatformMethods {

    public static String getCurrentTarget() {
        return "fabric";
    }
}
