/*
 * Adapts an (index, item) key function to index-only form by looking up items[index] first.
 */
package com.dd.jiasuqi.gameboost.ui

class HotGamesListItemKey(private val key: (Int, Any)-> Any, private val items: List<Any>) : (Int) ->Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
