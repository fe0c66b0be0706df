/*
 * Keeps one nullable ADIdsResp per named ad placement in static fields, each with a plain getter
 * and setter, so one part of the app can store a fetched slot configuration and another can read
 * it back later. Every field starts as null and stays null until its setter runs; nothing here
 * validates, copies or synchronizes the values. The stored type is the same ADIdsResp that
 * AdShowManager.showOrCacheAd accepts, whose source list and id drive its loader fallback.
 */
package app.ad;

import com.tm.jiasuqi.gameboost.mode.ADIdsResp;

import org.jetbrains.annotations.Nullable;

/**
 * All members are static, so state is shared across the whole process rather than held per
 * instance.
 */
public final class AdSlots {
    /**
     * Null means no configuration has been stored for that placement, so every reader has to
     * handle null.
     */
    @Nullable
    public static ADIdsResp splashAd;
    @Nullable
    public static ADIdsResp bannerAd;
    @Nullable
    public static ADIdsResp interstitialAd;
    @Nullable
    public static ADIdsResp rewardVideoAd;
    @Nullable
    public static ADIdsResp feedAd;
    @Nullable
    public static ADIdsResp nativeAd;
    @Nullable
    public static ADIdsResp drawAd;
    @Nullable
    public static ADIdsResp exitAd;
    @Nullable
    public static ADIdsResp gameStartAd;
    @Nullable
    public static ADIdsResp gameEndAd;
    @Nullable
    public static ADIdsResp pauseAd;

    /**
     * Getters hand back the stored reference itself, so changes made through it, such as the
     * choose marks set by showOrCacheAd, are visible to later readers.
     */
    @Nullable
    public static final ADIdsResp getSplashAd() {
        return splashAd;
    }

    @Nullable
    public static final ADIdsResp getGameEndAd() {
        return gameEndAd;
    }

    @Nullable
    public static final ADIdsResp getPauseAd() {
        return pauseAd;
    }

    @Nullable
    public static final ADIdsResp getBannerAd() {
        return bannerAd;
    }

    @Nullable
    public static final ADIdsResp getInterstitialAd() {
        return interstitialAd;
    }

    @Nullable
    public static final ADIdsResp getRewardVideoAd() {
        return rewardVideoAd;
    }

    @Nullable
    public static final ADIdsResp getFeedAd() {
        return feedAd;
    }

    @Nullable
    public static final ADIdsResp getNativeAd() {
        return nativeAd;
    }

    @Nullable
    public static final ADIdsResp getDrawAd() {
        return drawAd;
    }

    @Nullable
    public static final ADIdsResp getExitAd() {
        return exitAd;
    }

    @Nullable
    public static final ADIdsResp getGameStartAd() {
        return gameStartAd;
    }

    /**
     * Setters overwrite the field without checks, and passing null clears that placement.
     */
    public static final void setSplashAd(@Nullable ADIdsResp aDIdsResp) {
        splashAd = aDIdsResp;
    }

    public static final void setGameEndAd(@Nullable ADIdsResp aDIdsResp) {
        gameEndAd = aDIdsResp;
    }

    public static final void setPauseAd(@Nullable ADIdsResp aDIdsResp) {
        pauseAd = aDIdsResp;
    }

    public static final void setBannerAd(@Nullable ADIdsResp aDIdsResp) {
        bannerAd = aDIdsResp;
    }

    public static final void setInterstitialAd(@Nullable ADIdsResp aDIdsResp) {
        interstitialAd = aDIdsResp;
    }

    public static final void setRewardVideoAd(@Nullable ADIdsResp aDIdsResp) {
        rewardVideoAd = aDIdsResp;
    }

    public static final void setFeedAd(@Nullable ADIdsResp aDIdsResp) {
        feedAd = aDIdsResp;
    }

    public static final void setNativeAd(@Nullable ADIdsResp aDIdsResp) {
        nativeAd = aDIdsResp;
    }

    public static final void setDrawAd(@Nullable ADIdsResp aDIdsResp) {
        drawAd = aDIdsResp;
    }

    public static final void setExitAd(@Nullable ADIdsResp aDIdsResp) {
        exitAd = aDIdsResp;
    }

    public static final void setGameStartAd(@Nullable ADIdsResp aDIdsResp) {
        gameStartAd = aDIdsResp;
    }
}
