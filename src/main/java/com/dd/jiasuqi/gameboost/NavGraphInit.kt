/*
 * Registers each screen route on a NavGraphBuilder and maps every route string to the composable
 * page it shows. Routes with parameters declare typed arguments. Each of those destinations reads
 * its values back from the back-stack entry's arguments bundle before calling its page. Routes
 * with empty bodies still exist as navigation targets but show nothing. The accelerate route can
 * also be opened from an outside link that matches its URI pattern.
 */
package com.dd.jiasuqi.gameboost

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.compose.composable
import com.dd.jiasuqi.gameboost.ui.*

object NavGraphInit : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        with(navHost) {
            composable("main") { HomePage() }
            composable("launch") { launchPage() }
            composable("about") { AboutPage() }
            composable("FeedBackPage") { FeedBackPage() }
            composable("aimSetting") { AimSettingPage() }
            composable("accStop") { accStopPage() }
            composable("codeExchange") { CodeExchangePage() }
            composable(
                "accelerate",
                deepLinks = listOf(navDeepLink {
                    // A URI matching this pattern opens the accelerate page directly, in addition
                    // to navigating by the route name.
                    uriPattern = "tm://www.tm.com/acc"
                })
            ) { AccelerateView() }
            composable("login") { loginPage() }
            composable("search") { SearchPage() }
            composable("msgCenter") { MsgPage() }
            composable("applyGamelist") {
                // earlier selections never carry into the page
                selectetApp.clear()
                applySpeedList()
            }
            // This is a valid navigation target, but it draws a blank screen.
            composable("applyTransList") { }
            composable("setting") { SettingPage() }
            composable("msgDetailPage") { MsgDetailPage() }
            composable("activityCenter") { ActivityCenterPage() }
            composable("downLoadList") { DownloadListPage() }
            composable("helpCenter") { HelperCenterPage() }
            composable("useHistory") { }
            composable("transBallInfo") { }
            composable("userInfo") { UserInfoPage() }
            composable("accountDestory") { accountDestroyPage() }
            composable("accFeedBackPage") { accFeedbackPage() }
            composable("pubgPage") { pubgPage() }
            composable("userPubgGiftPage") { myGiftPage() }
            composable(
                "duckPlayWay/{content}",
                arguments = listOf(
                    navArgument("content") {
                        type = NavType.StringType
                    }
                )) {
                // This route draws nothing.
            }
            composable(
                "morelist/{id}",
                arguments = listOf(
                    navArgument("id") {
                        // IntType makes the navigation library parse the {id} path segment as an
                        // integer, so "morelist/7" yields 7.
                        type = NavType.IntType
                    }
                )) {
                // Bundle.getInt returns 0 for an absent key, so the !! only throws when the
                // arguments bundle itself is null.
                MoreListPage(it.arguments?.getInt("id")!!)
            }
            composable(
                "gameDetails/{id}",
                arguments = listOf(
                    navArgument("id") { type = NavType.IntType }
                )) {
                GameDetail(it.arguments?.getInt("id")!!)
            }
            composable(
                "finishInstall/{id}",
                arguments = listOf(
                    navArgument("id") { type = NavType.IntType }
                )) {
                FinishInstall(it.arguments?.getInt("id")!!)
            }
            composable(
                "helpCenterDetails/{type}/{title}",
                arguments = listOf(
                    navArgument("type") { type = NavType.IntType },
                    navArgument("title") { type = NavType.StringType }
                )) {
                // The type segment becomes the page's id, and the title segment is passed through
                // as a string.
                HelperCenterDetailPage(
                    title = it.arguments?.getString("title")!!,
                    id = it.arguments?.getInt("type")!!
                )
            }
            // The url is a single path segment, so the caller must encode any slashes in a full
            // URL or the route will not match.
            composable(
                "webView/{url}/{showShare}/{hastoken}",
                arguments = listOf(
                    navArgument("url") { type = NavType.StringType },
                    navArgument("showShare") { type = NavType.IntType },
                    navArgument("hastoken") { type = NavType.IntType }
                )) {
                WebViewPage(
                    mUrl = it.arguments?.getString("url")!!,
                    showShare = it.arguments?.getInt("showShare") == 1 ,
                    hasToken = it.arguments?.getInt("hastoken") == 1,
                )
            }

        }
    }
}
