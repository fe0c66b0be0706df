/*
 * Turns a list index into a non-null key by mapping that element; out-of-range indexes throw.
 */
package com.tm.jiasuqi.gameboost.ui

class IndexedItemKeyMapper<From, To : Any>(
    private val mapper: (From) -> To,
    private val values: List<From>,
) : (Int) -> To {
    override fun invoke(index: Int): To {
        return mapper(values[index])
    }
}
