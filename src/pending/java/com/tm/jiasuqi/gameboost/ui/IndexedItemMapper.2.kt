/*
 * Same index-to-element mapping without the non-null bound, so results may be null.
 */
package com.tm.jiasuqi.gameboost.ui

class IndexedItemMapper<From, To>(
    private val mapper: (From) -> To,
    private val values: List<From>,
) : (Int) -> To {
    override fun invoke(index: Int): To {
        return mapper(values[index])
    }
}
