/*
 * Maps a grid index to a key derived from the string at that index alone.
 */
package com.dd.jiasuqi.gameboost.ui

class BeforeSearchViewKey(
    private val key: (String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
