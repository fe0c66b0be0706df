/*
 * Callback that hides the dialog first and then pops the navigation back stack by one entry.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class DismissAndPopBack(
    private val dialogShow: MutableState<Boolean>,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        dialogShow.value = false
        navController.popBackStack()
    }
}
