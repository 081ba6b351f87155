/*
 * Reports the loader target as the fixed string "fabric"; the method has no input or state.
 */
package architectury_inject_slayspire_common_9f754f898da44d5ca1d6731e112d3491_599e159a274f3de7a0254f49a5854ae60ba7f163c9092ed50aceb7681d2b4cc7slayspirecommon105slayspire1201devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
