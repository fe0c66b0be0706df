// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): what a rewarded video sends for
// the server-side reward check.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    private String userId;

    private ServerSideVerificationOptions() {
    }

    public static class Builder {
        private final ServerSideVerificationOptions options = new ServerSideVerificationOptions();

        /**
         * The real Builder also has setCustomData, which this stub lacks.
         */
        public Builder setUserId(String userId) {
            options.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return options;
        }
    }
}
