// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): a rewarded video. loadAD answers
// on the main looper (loaded, then cached; or onError when AdStandIn.failNextLoad is set). showAD
// lays the placeholder over the activity the ad was made with and reports show and expose, then
// (after AdStandIn.watchMillis) reward and video complete, then removes it and reports close. It
// grants nothing itself.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import stubs.ads.AdStandIn;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    /**
     * These options are kept but never sent anywhere, unlike the real SDK, which passes the user
     * id on to the ad network's server-side reward callback.
     */
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                listener.onError(new AdError(AdStandIn.failCode, AdStandIn.failMessage));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Reports onError when nothing is loaded or the ad was not made with an activity. */
    public void showAD() {
        if (!loaded || !(context instanceof Activity)) {
            AdStandIn.post(() -> listener.onError(
                    new AdError(AdStandIn.failCode, "ad " + posId + " cannot show")));
            return;
        }
        AdStandIn.play((Activity) context, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, () -> {
            // The extra map is always empty here, whereas the real SDK puts the reward's
            // transaction id in it under ServerSideVerificationOptions.TRANS_ID, so code that
            // reads that key gets null from this stub.
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
        }, () -> {
            listener.onADClose();
        });
    }

    /** The stand-in has no price. */
    public int getEcpm() {
        return 0;
    }
}
