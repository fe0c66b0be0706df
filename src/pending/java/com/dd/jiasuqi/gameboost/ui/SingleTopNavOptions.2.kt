/*
 * Navigation option block that sets launchSingleTop, the same as AccelerateSingleTopNavOptions.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavOptionsBuilder

val SingleTopNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
