// Stand-in for the GroMore mediation ad SDK (not served): the reward reported to a listener;
// whether it was verified.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    private final boolean verified;

    public RewardItem(boolean verified) {
        this.verified = verified;
    }

    public boolean rewardVerify() {
        return verified;
    }
}
