// Stand-in for Umeng share (not served): no platform app is opened; share() reports the callbacks a
// platform would after the user shared (onStart, then onResult) on the main looper. Tests can set
// ShareAction.outcome to ERROR or CANCEL to get onError or onCancel instead of onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public enum Outcome { RESULT, ERROR, CANCEL }

    /** Test switch: how every following share() ends. */
    public static volatile Outcome outcome = Outcome.RESULT;

    private final Activity activity;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        final Outcome end = outcome;
        // With no callback nothing happens at all, whereas the real ShareAction still opens the
        // platform's app. The media set by withMedia is never read.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            switch (end) {
                case ERROR:
                    listener.onError(target, new IllegalStateException("share to " + target + " failed"));
                    break;
                case CANCEL:
                    listener.onCancel(target);
                    break;
                default:
                    listener.onResult(target);
                    break;
            }
        });
    }
}
