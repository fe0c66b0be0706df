// Stand-in for the Kuaishou ad SDK (not served): how a video ad plays (sound, landscape), made by
// its Builder.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private boolean videoSoundEnable;
    private boolean showLandscape;

    private KsVideoPlayConfig() {
    }

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            config.showLandscape = landscape;
            return this;
        }

        /**
         * Nothing reads these settings back, whereas the real SDK applies them when the video
         * plays.
         */
        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
