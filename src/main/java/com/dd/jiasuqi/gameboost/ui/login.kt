package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Empty on purpose, so the app bar's action row stays blank.
 */
private val appBarLambda: @Composable RowScope.() -> Unit = {
}
