// Stand-in for the market helper library (not served): opens the app's store page only when some
// installed app handles a market:// link; with no store app it opens nothing and returns false.
package me.simple.markethelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class MarketHelper {
    private MarketHelper() {
    }

    public static boolean open(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w("MarketHelper", "no store app to open " + packageName);
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
