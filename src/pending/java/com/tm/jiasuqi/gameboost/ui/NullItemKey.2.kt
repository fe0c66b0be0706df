package com.tm.jiasuqi.gameboost.ui

/**
 * Key provider that gives every item a null key, so the grid falls back to its default
 * position-based keys.
 */
internal class NullItemKey(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is still read, so an index out of range fails here
        items[index]
        return null
    }
}
