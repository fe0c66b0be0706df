/*
 * Holds one process-wide boolean switch in a mutable static field with plain accessors.
 */
package app.ad;

public final class GlobalFlags {
    public static boolean enabled;

    public static final boolean getEnabled() {
        return enabled;
    }

    public static final void setEnabled(boolean z) {
        enabled = z;
    }
}
