/*
 * Keeps one process-wide Android Context in a singleton, so code that has no Context at hand can
 * call getContext. The first non-null context passed to initContext or install wins, and later
 * calls leave it unchanged. Until then, getContext returns null.
 */
package app.network;

import android.content.Context;

public class ContextHolder {
    
    public Context context;
    
    public ContextHolder() {
    }

    public static class SingletonHolder {
        public static final ContextHolder INSTANCE = new ContextHolder();

        public static ContextHolder getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Stores the application context rather than the one passed in. Returns whichever context is
     * held, or null if none was ever given.
     */
    public static Context initContext(Context context) {
        Context temp = ContextHolder.SingletonHolder.getInstance().context;
        if (temp == null && context != null) {
            temp = context.getApplicationContext();
            ContextHolder.SingletonHolder.getInstance().context = temp;
        }
        return temp;
    }

    public static ContextHolder install(Context context) {
        Context temp = ContextHolder.SingletonHolder.getInstance().context;
        if (temp == null && context != null) {
            ContextHolder.SingletonHolder.getInstance().context = context;
        }
        return ContextHolder.SingletonHolder.getInstance();
    }
    
    public static Context getContext() {
        return SingletonHolder.getInstance().context;
    }

}
