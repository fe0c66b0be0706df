/*
 * Click callback for one banner page; invoking it passes that page's activity data, its index and
 * the navigation controller to acClick.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavHostController
import com.dd.jiasuqi.gameboost.mode.GetActivityData
import com.dd.jiasuqi.gameboost.util.acClick

class BannerPageClick(private val bannerData: List<GetActivityData.Data>, private val page: Int, private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        // Throws if page is outside bannerData's bounds.
        acClick(bannerData[page], page, navController)
    }
}
