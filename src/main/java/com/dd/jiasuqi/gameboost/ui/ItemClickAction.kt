/*
 * Click handler for one user-center row. A logged-in user, or any user on an item that does not
 * need login, gets the item's action. Other users are sent to login.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavController
import com.dd.jiasuqi.gameboost.mode.UserCenterItemsData
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.startLoginActivity

class ItemClickAction(private val item: UserCenterItemsData, private val navController: NavController) :
    () -> Unit {
    override fun invoke() {
        // Items that need an account send guests to the login screen instead
        if (UserInfo.isLogin || !item.needLogin) {
            if (item.route.isNotEmpty()) {
                addSensorsEventV2(
                    "my_click_page",
                    mapOf("pagename" to item.name, "result" to "1")
                )
                navController.navigate(item.route)
            } else {
                // An empty route means the item has no screen of its own, so it runs its own click
                // action.
                item.clickAction()
            }
        } else {
            startLoginActivity(navController)
        }
    }
}
