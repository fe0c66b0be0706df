// Stand-in support shared by the ad SDK stand-ins (Pangle, GroMore, GDT, Kuaishou; none is served):
// the test switches, posting to the main looper and the plain placeholder view that stands for an
// ad.
package stubs.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class AdStandIn {
    /** Test switch: the next ad load of any stand-in SDK fails (once) with failCode and failMessage. */
    public static volatile boolean failNextLoad;
    public static volatile int failCode = -1;
    public static volatile String failMessage = "no ad (stand-in)";
    /** How long a shown ad stays on screen before it counts as watched to the end, in milliseconds. */
    public static volatile long watchMillis = 0;

    /** Tag on every placeholder view, so a test can find it. */
    public static final String PLACEHOLDER_TAG = "ad-stand-in";

    private AdStandIn() {
    }

    /** Reads and clears failNextLoad. */
    public static synchronized boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }

    /**
     * The ad network's server-side reward callback: tells the backend (the gameboost.backend
     * setting) that the user with this id watched a reward video. Blocks; true when it took it
     * (its answer has code 0).
     */
    public static boolean reportReward(String userId) {
        String backend = System.getProperty("gameboost.backend");
        if (backend == null) {
            return false;
        }
        try {
            HttpURLConnection link = (HttpURLConnection) new URL(backend + (backend.endsWith("/") ? "" : "/")
                    + "ad/reward_callback?user_id=" + URLEncoder.encode(userId, "UTF-8")).openConnection();
            try {
                String body = new String(link.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                return new JSONObject(body).optInt("code", -1) == 0;
            } finally {
                link.disconnect();
            }
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Runs task on the main looper once the ad has been watched for watchMillis. */
    public static void postWatched(Runnable task) {
        new Handler(Looper.getMainLooper()).postDelayed(task, watchMillis);
    }

    /** A plain grey frame with the word "广告" in its middle. */
    public static View placeholder(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setTag(PLACEHOLDER_TAG);
        frame.setBackgroundColor(0xFFE0E0E0);
        frame.setClickable(true);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    /** Adds a placeholder filling container and returns it. */
    public static View showIn(ViewGroup container) {
        View view = placeholder(container.getContext());
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Lays a placeholder over the activity's content; null when the activity has no content view. */
    public static View showOver(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content == null ? null : showIn(content);
    }

    /**
     * Plays an ad over the activity as the SDKs do: the placeholder shows and shown runs; once the
     * ad has been watched for watchMillis, watched runs, then the placeholder goes and closed runs.
     */
    public static void play(Activity activity, Runnable shown, Runnable watched, Runnable closed) {
        View overlay = showOver(activity);
        post(shown);
        postWatched(() -> {
            watched.run();
            post(() -> {
                remove(overlay);
                closed.run();
            });
        });
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
