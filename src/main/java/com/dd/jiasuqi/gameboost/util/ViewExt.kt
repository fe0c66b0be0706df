/*
 * Routes a tapped activity banner to its destination. acClick checks the login requirement, logs
 * an analytics event, then branches on skip_type to an in-app web view, an in-app route chosen by
 * openAppActivity, or an external view intent. getHideStr masks part of a string.
 */
package com.dd.jiasuqi.gameboost.util

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.navigation.NavController
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.mode.GetActivityData
import com.dd.jiasuqi.gameboost.user.UserInfo
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

fun acClick(data: GetActivityData.Data,index: Int=0,navController: NavController) {
    // When login is required and the user is logged out, only the login screen opens and no banner
    // event is logged.
    if (data.is_login==2&&!UserInfo.isLogin)
        startLoginActivity(navController)
    else{
        addSensorsEventV2("APP_BannerClick", mapOf("AdId" to data.id.toString(),"type" to "活动","address" to "游戏库","AdOrder" to index.toString()))

        when(data.skip_type){
            10->{
                if(!TextUtils.isEmpty(data.link_html)){
                    // The link is URL-encoded so any slashes in it stay inside one route segment.
                    navController.navigate("webView/${URLEncoder.encode(data.link_html,StandardCharsets.UTF_8.toString())}/${data.share_type}/1") {
                        launchSingleTop = true
                    }
                }
            }
            20->{
                if(!TextUtils.isEmpty(data.link_app)){
                    openAppActivity(navController, data.link_app.toString())
                }
            }
            30->{
                // Any exception from parsing or starting the intent is discarded, so a link no app
                // can handle does nothing.
                try {
                    if(!TextUtils.isEmpty(data.link_html)){
                        val uri = Uri.parse(data.link_html)
                        val intent = Intent(Intent.ACTION_VIEW,uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // If mainActivity is null, nothing is started.
                        MainActivity.mainActivity?.startActivity(intent)
                    }
                }catch (e: Exception){}
            }
        }
    }
}

fun openAppActivity(navController: NavController, linkApp:String){
    // For "login" and "charge" a logged-in user gets no navigation at all.
    when(linkApp){
        "login"->{
            if (!UserInfo.isLogin)
                startLoginActivity(navController)
        }
        "charge"->{
            if (!UserInfo.isLogin)
                startLoginActivity(navController)
        }
        "pubg"->{
            if (!UserInfo.isLogin)
                startLoginActivity(navController)
            else {
                navController.navigate("pubgPage")
            }
        }
    }

    // This check runs after the when, whatever linkApp matched. For example, "gamedetail_x_42"
    // splits into three parts and opens gameDetails/42; any other part count is ignored.
    if(linkApp.contains("gamedetail")){
        val gameId = linkApp.split("_")
        if(gameId.size==3){
            navController.navigate("gameDetails/${gameId[2]}"){ launchSingleTop = true }
        }
    }
}

// Masks the characters at positions 3 to 6 with '*'
fun getHideStr(string: String)=
    buildString {
        // For example, "abcdefghi" becomes "abc****hi", and strings of three or fewer characters
        // come back unchanged.
        string.forEachIndexed{ index, c->
            if(index in 3..6)
                append("*")
            else
                append(c)
        }
    }
