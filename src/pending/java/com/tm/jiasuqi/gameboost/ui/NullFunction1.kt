package com.tm.jiasuqi.gameboost.ui

// Maps every item to null.
object NullFunction1 : (Any?) -> Nothing? {
    /**
     * Ignores its argument, so every item, including null, yields null.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
