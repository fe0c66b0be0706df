/*
 * Navigation options builder that makes the target destination launch single top.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavOptionsBuilder

internal object SingleTopNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(op: NavOptionsBuilder) { op.launchSingleTop = true }
}
