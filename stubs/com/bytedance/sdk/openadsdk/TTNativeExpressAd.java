// Stand-in for the Pangle ad SDK (not served): a banner. Its view is the placeholder; once that
// view is attached to a window the ad reports render success and then show (once).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import stubs.ads.AdStandIn;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final View view;
    private final MediationManager mediationManager;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, String codeId) {
        mediationManager = new MediationManager(codeId);
        view = AdStandIn.placeholder(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mediationManager.shown) {
                    return;
                }
                mediationManager.shown = true;
                AdStandIn.post(() -> {
                    if (listener != null) {
                        listener.onRenderSuccess(v, v.getWidth(), v.getHeight());
                        listener.onAdShow(v, 0);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and the callback is never called, whereas in the real SDK the ad's
     * close control opens the dislike menu over that activity and reports the choice here.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public View getExpressAdView() {
        return view;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }
}
