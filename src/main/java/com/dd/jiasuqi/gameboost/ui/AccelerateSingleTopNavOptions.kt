/*
 * Navigation option block that sets launchSingleTop, so re-navigating to the top destination
 * reuses it.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavOptionsBuilder

val AccelerateSingleTopNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
