/*
 * Navigates to the "accelerate" route with single-top options, so repeated calls while it is on
 * top add no duplicate entries.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavHostController

fun navigateToAccelerate(
    navController: NavHostController
){
    navController.navigate(
        "accelerate",
        AccelerateSingleTopNavOptions
    )
}
