/*
 * Exposes a lazy-list item lambda that runs GameItemLambda's Content inside the receiving
 * LazyItemScope.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object GameItemComposables {
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        with(GameItemLambda) {
            Content()
        }
    }
}
