/*
 * Renders a fixed 40 dp vertical gap as a lazy-list item; it is the default for SearchComposables'
 * spacer slot.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItemLambda {

  @Composable
  fun renderSpacerItem(itemScope: LazyItemScope) {
    Spacer(modifier = Modifier.height(40.dp))
  }
}
