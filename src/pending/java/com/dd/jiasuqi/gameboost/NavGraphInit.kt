package com.dd.jiasuqi.gameboost

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.compose.composable

/**
 * Registers every route on the graph; a route string must match the one passed to navigate
 * exactly, including case, or navigation fails.
 */
object NavGraphInit : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        with(navHost) {
            composable("main") { MainPage() }
            composable("launch") { LaunchPage() }
            composable("about") { AboutPage() }
            composable("FeedBackPage") { FeedBackPage() }
            composable("aimSetting") { AimSettingPage() }
            composable("accStop") { AccelerationEndPage() }
            composable("codeExchange") { CodeExchangePage() }
            composable(
                "accelerate",
                deepLinks = listOf(navDeepLink {
                    // Opening this URI from outside the app lands on the accelerate route.
                    uriPattern = "tm://www.tm.com/acc"
                })
            ) { AccelerationPage() }
            composable("login") { LoginPage() }
            composable("search") { SearchPage() }
            composable("msgCenter") { MsgCenterPage() }
            composable("applyGamelist") { ImportGameListPage() }
            composable("applyTransList") { ImportTransListPage() }
            composable("setting") { SettingPage() }
            composable("msgDetailPage") { MsgDetailPage() }
            composable("activityCenter") { ActivityCenterPage() }
            composable("downLoadList") { DownLoadListPage() }
            composable("helpCenter") { HelpCenterPage() }
            composable("useHistory") { UseHistoryPage() }
            composable("transBallInfo") { TransBallIntroducePage() }
            composable("userInfo") { UserInfoPage() }
            composable("accountDestory") { AccountDestoryPage() }
            composable("accFeedBackPage") { AccelerationFeedbackPage() }
            composable(
                "duckPlayWay/{content}",
                arguments = listOf(
                    navArgument("content") {
                        type = NavType.StringType
                    }
                )) {
                // Content may be null here; DuckPlayWayPage receives it unchecked.
                DuckPlayWayPage(content = it.arguments?.getString("content"))
            }
            composable(
                "morelist/{id}",
                arguments = listOf(
                    navArgument("id") {
                        type = NavType.IntType
                    }
                )) {
                // The !! relies on the IntType argument always being present, since the id segment
                // is required by the route.
                MoreListPage(tagId = it.arguments?.getInt("id")!!)
            }
            composable(
                "gameDetails/{id}",
                arguments = listOf(
                    navArgument("id") { type = NavType.IntType }
                )) {
                // onBack does nothing here, so going back from this page has to be handled
                // elsewhere.
                GameDetailsPage(gameId = it.arguments?.getInt("id")!!, onBack = {})
            }
            composable(
                "finishInstall/{id}",
                arguments = listOf(
                    navArgument("id") { type = NavType.IntType }
                )) {
                InstallFinishPage(gameId = it.arguments?.getInt("id")!!)
            }
            composable(
                "helpCenterDetails/{type}/{title}",
                arguments = listOf(
                    navArgument("type") { type = NavType.IntType },
                    navArgument("title") { type = NavType.StringType }
                )) {
                // The title arrives as a path segment and must be encoded by the caller if it
                // holds slashes.
                HelpCenterDetailsPage(
                    type = it.arguments?.getInt("type")!!,
                    title = it.arguments?.getString("title")!!
                )
            }
            // Each segment is a single path part, so a url containing slashes must be encoded
            // before building the route.
            composable(
                "webView/{url}/{showShare}/{hastoken}",
                arguments = listOf(
                    navArgument("url") { type = NavType.StringType },
                    navArgument("showShare") { type = NavType.IntType },
                    navArgument("hastoken") { type = NavType.IntType }
                )) {
                WebViewPage(
                    url = it.arguments?.getString("url")!!,
                    showtoken = it.arguments?.getInt("showShare") == 1 ,
                    hasToken = it.arguments?.getInt("hastoken") == 1,
                )
            }

        }
    }
}
