package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lazy list item that adds a fixed 24 dp gap.
 */
private val msgCenterSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(24.dp)
    )
}

/**
 * Empty so the message center app bar gets no action buttons.
 */
private val msgCenterAppBar: @Composable RowScope.() -> Unit = {
}
