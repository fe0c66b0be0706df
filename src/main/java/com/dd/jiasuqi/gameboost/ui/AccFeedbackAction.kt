/*
 * Row-scoped composable with an empty body; it emits no UI.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
fun RowScope.AccFeedbackAction() {
}
