/*
 * Lazy-list item that only inserts a fixed 24 dp vertical gap; with no width set, it takes no
 * horizontal space.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.ActivityCenterSpacer() {
    Spacer(Modifier.height(24.dp))
}
