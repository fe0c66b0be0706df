/*
 * Adapts an (index, item) content-type function into the index-only form by reading items[index]
 * on each call.
 */
package com.dd.jiasuqi.gameboost.ui

private fun AccelerateViewItemContentType(contentType: (Int, Any?) -> Any?, items: List<Any?>): (Int) -> Any? {
    return { index ->
        contentType(
            index,
            items[index]
        )
    }
}
