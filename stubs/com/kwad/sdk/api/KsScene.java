// Stand-in for the Kuaishou ad SDK (not served): one ad request (position id, orientation, reward
// callback data).
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads use only the position id; the orientation and reward data that the real SDK applies are
 * stored here unread.
 */
public class KsScene {
    private final long posId;
    private int screenOrientation;
    private final Map<String, String> rewardCallbackExtraData = new HashMap<>();

    private KsScene(long posId) {
        this.posId = posId;
    }

    long getPosId() {
        return posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder screenOrientation(int orientation) {
            scene.screenOrientation = orientation;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            scene.rewardCallbackExtraData.putAll(extraData);
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
