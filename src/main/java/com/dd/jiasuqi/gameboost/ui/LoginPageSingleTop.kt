/*
 * Sets launchSingleTop so that navigating to the destination already on top does not stack a
 * duplicate.
 */
package com.dd.jiasuqi.gameboost.ui

internal object LoginPageSingleTop : (androidx.navigation.NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: androidx.navigation.NavOptionsBuilder) {
        navigate.launchSingleTop = true
    }
}
