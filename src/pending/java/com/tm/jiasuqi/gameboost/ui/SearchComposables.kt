/*
 * Holds reassignable composable slots for lazy-list items, defaulting to the spacer and not-found
 * renderers.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object SearchComposables {
  var spacerLambda: @Composable LazyItemScope.() -> Unit = { SpacerItemLambda.renderSpacerItem(this) }

  var notFoundLambda: @Composable LazyItemScope.() -> Unit = { NotFoundItemLambda.renderNotFoundItem(this) }
}
