package com.dd.jiasuqi.gameboost.ui

// Content type per item: the item is read, but no type is given.
class PubgItemNullLambda(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items still throws here.
        items[index]
        return null
    }
}
