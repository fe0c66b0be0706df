/*
 * Receiver-style navigation options that set launchSingleTop, as ContextSingleTopNavOptions does.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavOptionsBuilder

object SingleTopNavOptions : NavOptionsBuilder.() -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.apply {
            launchSingleTop = true
        }
    }
}
