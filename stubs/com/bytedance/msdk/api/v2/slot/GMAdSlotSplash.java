// Stand-in for the GroMore mediation ad SDK (not served): a splash request, made by its Builder;
// the stand-in keeps the settings but shows the same placeholder whatever they are (and never times
// out).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    private int imageWidth;
    private int imageHeight;
    private boolean splashPreLoad;
    private boolean muted;
    private float volume;
    private int timeOutMillis;
    private int splashButtonType;
    private int downloadType;
    private boolean splashShakeButton;

    private GMAdSlotSplash() {
    }

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setSplashPreLoad(boolean preLoad) {
            slot.splashPreLoad = preLoad;
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public Builder setTimeOut(int timeOutMillis) {
            slot.timeOutMillis = timeOutMillis;
            return this;
        }

        public Builder setSplashButtonType(int type) {
            slot.splashButtonType = type;
            return this;
        }

        public Builder setDownloadType(int type) {
            slot.downloadType = type;
            return this;
        }

        public Builder setSplashShakeButton(boolean shake) {
            slot.splashShakeButton = shake;
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
