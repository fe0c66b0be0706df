/*
 * Wraps an (index, item) key function as an index-only key lookup over items.
 */
package com.dd.jiasuqi.gameboost.ui

private fun AccelerateViewItemKey(key: (Int, Any?) -> Any, items: List<Any?>): (Int) -> Any {
    return { index ->
        key(index, items[index])
    }
}
