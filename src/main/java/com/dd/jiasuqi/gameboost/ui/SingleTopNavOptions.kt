/*
 * Navigation options block that sets launchSingleTop, so the destination already on top is reused
 * rather than stacked again.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavOptionsBuilder

object SingleTopNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.launchSingleTop = true
    }
}
