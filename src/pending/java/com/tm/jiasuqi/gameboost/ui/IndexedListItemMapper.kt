/*
 * Maps an index to transform applied to that list element; out-of-range indexes throw.
 */
package com.tm.jiasuqi.gameboost.ui

class IndexedListItemMapper<T, R>(
    private val transform: Function1<T, R>,
    private val list: List<T>
) : Function1<Int, R> {
    override fun invoke(index: Int): R {
        return transform(list[index])
    }
}
