/*
 * Draws the footer of a lazy list item: a SettingRow handed this class's NavController, then 30dp
 * of blank space beneath it so the list doesn't end flush.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

class UserCenterFooter(private val controller: NavController) {

    @Composable
    fun LazyItemScope.renderFooter() {
        SettingRow(controller = controller)
        Spacer(modifier = Modifier.height(30.dp))
    }
}
