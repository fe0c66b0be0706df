/*
 * Lazy-list item content that shows SettingView for the given NavController, followed by a 30.dp
 * gap. It can be passed wherever a LazyItemScope content lambda is expected.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

class SettingViewItem(private val navController: NavController) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        SettingView(navController)
        Spacer(modifier = Modifier.height(30.dp))
    }
}
