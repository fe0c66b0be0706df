// Stand-in for the Pangle ad SDK (not served): mediation part of an ad request (mute, reward, extra
// data).
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    /**
     * Only the extras are read back; the mute flag is kept but, unlike the real SDK, never
     * silences anything.
     */
    private boolean muted;
    private String rewardName;
    private int rewardAmount;
    private final Map<String, Object> extras = new HashMap<>();

    private MediationAdSlot() {
    }

    public Object getExtraObject(String key) {
        return extras.get(key);
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            slot.extras.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
