/*
 * Adapts an (index, color) key function into one that takes only an index into items.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.graphics.Color

class ItemsIndexedKey(
    private val key: (index: Int, item: Color) -> Any,
    private val items: List<Color>
) : ((Int) -> Any) {
    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
