/*
 * Route entry for the feedback screen; when invoked with a back-stack entry, it ignores the entry
 * and its arguments and composes accFeedbackPage.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.dd.jiasuqi.gameboost.ui.accFeedbackPage

/**
 *描述：反馈页面
 */
object AccFeedbackEntry : Function3<NavBackStackEntry, @ParameterName(name = "composer") Composer?, @ParameterName(name = "changed") Int, Unit> {

    @Composable
    override fun invoke(entry: NavBackStackEntry, composer: Composer?, changed: Int) {
        accFeedbackPage()
    }
}
