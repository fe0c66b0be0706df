/*
 * Renders a "history orders" text label inside a row; tapping it sends the NavHostController given
 * at construction to the chargeHis route.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

class HistoryOrderButton(private val navController: NavHostController) {
    @Composable
    fun RowScope.HistoryOrderText() {
        Text(
            text = "历史订单 ",
            modifier = Modifier.clickable {
                // The click lambda passes the stored controller on, so every tap reuses the same
                // navigation graph.
                openChargeHistory(navController)
            },
            color = Color(0xFFD0A474),
            fontSize = 14.sp,
            lineHeight = 16.sp,
        )
    }

    private fun openChargeHistory(navController: NavHostController) {
        // launchSingleTop stops repeated taps from stacking a second chargeHis entry when that
        // route is already on top.
        navController.navigate("chargeHis") { launchSingleTop = true }
    }
}
