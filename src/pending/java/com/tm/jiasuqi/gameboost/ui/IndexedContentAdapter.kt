/*
 * Turns an (index, item) callback into one that takes only the index.
 */
package com.tm.jiasuqi.gameboost.ui

private class IndexedContentAdapter<T>(
    private val content: (Int, T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = content(index, items[index])
}
