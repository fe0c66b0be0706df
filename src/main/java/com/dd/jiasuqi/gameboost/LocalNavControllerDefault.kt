/*
 * Fails with an error whenever asked for a NavHostController instead of returning one.
 */
package com.dd.jiasuqi.gameboost

import androidx.navigation.NavHostController

object LocalNavControllerDefault : () -> NavHostController{
    override fun invoke(): NavHostController {
        error("No NavController  provided!")
    }
}
