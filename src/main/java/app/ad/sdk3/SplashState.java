/*
 * Process-wide flag that the splash ad listener sets once a splash ad has loaded.
 */
package app.ad.sdk3;

public final class SplashState {

    public static boolean splashLoaded = false;

    public static final boolean getSplashLoaded() {
        return splashLoaded;
    }

    public static final void setSplashLoaded(boolean loaded) {
        splashLoaded = loaded;
    }
}
