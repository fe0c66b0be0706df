/*
 * Navigation options that reuse the top destination instead of stacking a duplicate.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavOptionsBuilder

val PubgSingleTopNavOptions: (NavOptionsBuilder) -> Unit = { it.launchSingleTop = true }
