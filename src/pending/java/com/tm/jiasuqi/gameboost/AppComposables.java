/*
 * Holds one wrapped composable lambda per screen object, each built once at class load by
 * composableLambdaInstance around that object's singleton Instance with a fixed integer key. Two
 * fields, homeContent and navHostRoot, use the two-argument root shape; every other field uses the
 * four-argument shape of a Navigation Compose destination body, taking the animation scope and the
 * back-stack entry. The getters on Instance return the static fields. NavProviderContent reads
 * homeContent through getHomeContent and renders it beneath its navigation controller provider.
 */
package com.tm.jiasuqi.gameboost;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.NotNull;

// Shared composable lambda instances for the root content and the navigation destinations.
public final class AppComposables {

    /**
     * Singleton through which the getters are reached; it holds no state of its own, since every
     * lambda lives in a static field.
     */
    @NotNull
    public static final AppComposables Instance = new AppComposables();

    /**
     * Wraps HomeContent, whose render calls NavInit unless skipped; the cast through the raw type
     * lets the factory result be stored under the typed function interface.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> homeContent = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-985010327,
            false, HomeContent.Instance);

    /**
     * Wraps NavHostRoot, the top of the root chain: it creates the navigation controller and hands
     * it down through NavScaffoldContent and NavProviderContent to homeContent.
     */
    @NotNull
    public static Function2<Composer, Integer, Unit> navHostRoot = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(2027493035,
            false, NavHostRoot.Instance);

    /**
     * Wraps DownloadStatusContent, whose render draws DownloadStatusScreen without reading the
     * back-stack entry.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> downloadStatusContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(1597750523,
            false, DownloadStatusContent.Instance);

    /**
     * Wraps ProfileContent, whose render draws LaunchPage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> profileContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-2083351580,
            false, ProfileContent.Instance);

    /**
     * Wraps AboutContent, whose render draws AboutScreen.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> aboutContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(876241987,
            false, AboutContent.Instance);

    /**
     * Wraps GameListContent, whose render draws FeedBackPage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> gameListContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-459131742,
            false, GameListContent.Instance);

    /**
     * Wraps AccountContent, whose render draws AimSettingScreen.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> accountContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1794505471,
            false, AccountContent.Instance);

    /**
     * Wraps NotifyContent, whose render draws accStopPage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> notifyContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(1165088096,
            false, NotifyContent.Instance);

    /**
     * Wraps SearchContent, whose render draws CodeExchangePage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> searchContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-170285633,
            false, SearchContent.Instance);

    /**
     * Wraps SettingsContent, whose render draws AdRewardState.AdRewardPage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> settingsContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1505659362,
            false, SettingsContent.Instance);

    /**
     * Wraps HelpContent, whose render draws SearchPage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> helpContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(1453934205,
            false, HelpContent.Instance);

    /**
     * Wraps BoostContent, whose render draws MsgPage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> boostContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(118560476,
            false, BoostContent.Instance);

    /**
     * Wraps CacheContent, whose render clears the list from getCacheList on every call before
     * drawing CacheScreen.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> cacheContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1808561970,
            false, CacheContent.Instance);

    /**
     * Wraps EmptyContent, whose render emits nothing.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> emptyContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(1151031597,
            false, EmptyContent.Instance);

    /**
     * Wraps WebContent, whose render draws SettingScreen.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> webContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-184342132,
            false, WebContent.Instance);

    /**
     * Wraps BoostAltContent, whose render draws MsgDetail.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> boostAltContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1519715861,
            false, BoostAltContent.Instance);

    /**
     * Wraps StatusContent, whose render draws StatusScreen.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> statusContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(1439877706,
            false, StatusContent.Instance);

    /**
     * Wraps LoginContent, whose render draws DownloadListPage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> loginContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(104503977,
            false, LoginContent.Instance);

    /**
     * Wraps DetailContent, whose render draws DetailScreen.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> detailContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1230869752,
            false, DetailContent.Instance);

    /**
     * Holds PrivacyDetailContent, whose render draws ChargeItemPage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> privacyContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(1728723815,
            false, PrivacyDetailContent.Instance);

    /**
     * Wraps ThemeContent, whose render draws FreeTimePage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> themeContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(393350086,
            false, ThemeContent.Instance);

    /**
     * Holds PrivacyContent, whose render draws BottomSheetHostPage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> privacyDetailContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-942023643,
            false, PrivacyContent.Instance);

    /**
     * Wraps ErrorContent, whose render draws AuthStateHolder.UserInfoPage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> errorContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-255474609,
            false, ErrorContent.Instance);

    /**
     * Wraps RankContent, whose render draws AccountDestoryScreen.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> rankContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1590848338,
            false, RankContent.Instance);

    /**
     * Wraps ToolsContent, whose render draws FeedbackScreen.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> toolsContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(1368745229,
            false, ToolsContent.Instance);

    /**
     * Wraps ContentArgContent, whose render looks up the "content" argument and calls no screen.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> contentArgContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(33371500,
            false, ContentArgContent.Instance);

    /**
     * Wraps DownloadContent, which passes the entry's "id" argument, or 0, to DownloadScreen.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> downloadContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1302002229,
            false, DownloadContent.Instance);

    /**
     * Wraps SpeedContent, which passes the entry's "id" argument, or 0, to FloatWindowPage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> speedContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(1657591338,
            false, SpeedContent.Instance);

    /**
     * Wraps WebAltContent, whose render draws MyYuyuePage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> webAltContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(322217609,
            false, WebAltContent.Instance);

    /**
     * Wraps TaskContent, which passes the entry's "id" argument, or 0, to FinishInstall.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> taskContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1013156120,
            false, TaskContent.Instance);

    /**
     * Wraps DetailTypeContent, which reads "title" and "type" from the entry and passes them to
     * DetailTypeScreen.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> detailTypeContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(1946437447,
            false, DetailTypeContent.Instance);

    /**
     * Wraps ShareAltContent, which opens WebViewPage from the entry's url, showShare and hastoken
     * arguments.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> shareAltContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(611063718,
            false, ShareAltContent.Instance);

    /**
     * Wraps ShareContent, which reads the same three arguments as shareAltContent but passes
     * different trailing integers to WebViewPage.
     */
    @NotNull
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> shareContent = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(1297612752,
            false, ShareContent.Instance);

    /**
     * The getters read the non-final static fields at call time, so a field reassigned elsewhere
     * changes what later calls return; no getter builds a lambda.
     */
    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getShareContent() {
        return shareContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getProfileContent() {
        return profileContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getAboutContent() {
        return aboutContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getGameListContent() {
        return gameListContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getAccountContent() {
        return accountContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getNotifyContent() {
        return notifyContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getSearchContent() {
        return searchContent;
    }

    /**
     * NavProviderContent calls this on each non-skipped pass to get the body it renders inside the
     * controller provider.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getHomeContent() {
        return homeContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getSettingsContent() {
        return settingsContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getHelpContent() {
        return helpContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getBoostContent() {
        return boostContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getCacheContent() {
        return cacheContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getEmptyContent() {
        return emptyContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getWebContent() {
        return webContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getBoostAltContent() {
        return boostAltContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getStatusContent() {
        return statusContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getLoginContent() {
        return loginContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getDetailContent() {
        return detailContent;
    }

    /**
     * The only getter besides getHomeContent that returns the two-argument root shape rather than
     * a destination body.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getNavHostRoot() {
        return navHostRoot;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getPrivacyContent() {
        return privacyContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getThemeContent() {
        return themeContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getPrivacyDetailContent() {
        return privacyDetailContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getErrorContent() {
        return errorContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getRankContent() {
        return rankContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getToolsContent() {
        return toolsContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getContentArgContent() {
        return contentArgContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getDownloadContent() {
        return downloadContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getSpeedContent() {
        return speedContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getWebAltContent() {
        return webAltContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getDownloadStatusContent() {
        return downloadStatusContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getTaskContent() {
        return taskContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getDetailTypeContent() {
        return detailTypeContent;
    }

    @NotNull
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getShareAltContent() {
        return shareAltContent;
    }
}
