/*
 * Routes taps on activity banners to their destinations. handleBannerClick enforces the login
 * requirement, records the click, then picks a target by skip_type, passing in-app link names to
 * navigateByLink. maskMiddle is a separate helper that hides part of a string.
 */
package app.util

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.ui.accbtn.navigateToHtml
import app.ui.accbtn.navigateToUrl
import app.user.AppSettings
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.mode.GetActivityData

/**
 * 统一处理活动数据跳转
 */
fun handleBannerClick(data: GetActivityData.Data, position: Int = 0, navController: NavController) {
    val getdata = mapOf(
        "AdId" to data.id.toString(),
        "type" to "活动",
        "address" to "游戏库",
        "AdOrder" to position.toString()
    )
    // When is_login is 2, a logged-out user is sent to login and the click is not tracked.
    if (data.is_login == 2){
        if (!AppSettings.isLogin2){
            NavigationUtils.navigateToLogin(navController)
            return
        }
    }
    trackEvent("APP_BannerClick", getdata)

    // 10 opens link_html in the in-app HTML page, and 20 routes link_app through navigateByLink.
    // 30 hands link_html to an external viewer, and 50 opens link_html with the token and channel
    // appended as query parameters. Any other value does nothing.
    when (data.skip_type) {
        10 -> {
            if (!data.link_html.isNullOrEmpty()) {
                navigateToHtml(
                    navController,
                    data.link_html ?: "",
                    type = 1
                )
            }
        }

        20 -> {
            if (!data.link_app.isNullOrEmpty()) {
                navigateByLink(navController, data.link_app.toString())
            }
        }

        30 -> {
            try {
                if (!data.link_html.isNullOrEmpty()) {
                    val uri: Uri = Uri.parse(data.link_html)
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // If no current activity is set, the intent is dropped, and any parse or start
                    // failure is swallowed by the catch below.
                    MainActivity.currentActivity?.startActivity(intent)
                }
            } catch (e: Exception) {
            }
        }

        50 -> {
            val url = data.link_html + "?mobile_token=${AppSettings.token2}&channel=${App.channel}"
            navigateToUrl(navController, url)
        }
    }
}

fun maskMiddle(text: String): String {
    val result = StringBuilder()
    for ((index, char) in text.withIndex()) {
        // Indices 3 through 6 become '*', so "13812345678" gives "138****5678". Strings of three
        // characters or fewer come back unchanged.
        if (index in 3..6) {
            result.append('*')
        } else {
            result.append(char)
        }
    }
    return result.toString()
}

fun navigateByLink(navController: NavController, link: String) {
    when (link) {
        "login" -> if (!AppSettings.isLogin2) NavigationUtils.navigateToLogin(
            navController
        )

        "pubg" -> if (!AppSettings.isLogin2) NavigationUtils.navigateToLogin(
            navController
        ) else navController.navigate("pubgPage")

        "charge" -> if (!AppSettings.isLogin2) NavigationUtils.navigateToLogin(
            navController
        ) else navController.navigate("charge")
    }

    // Checked after the when and independently of it. A link such as "gamedetail_x_42" splits into
    // three parts and navigates to gameDetail/42, while any other part count is ignored.
    if (link.contains("gamedetail")){
        val mlink = link.split("_")
        if (mlink.size == 3){
            val gameId = mlink[2]
            navController.navigate("gameDetail/$gameId") {
                setSingleTop(this)
            }
        }
    }
}

private fun NavOptionsBuilder.setSingleTop(builder: NavOptionsBuilder) {
    launchSingleTop = true
}
