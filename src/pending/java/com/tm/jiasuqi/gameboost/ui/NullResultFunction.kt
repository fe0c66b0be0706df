/*
 * Ignores its argument and returns null for every input.
 */
package com.tm.jiasuqi.gameboost.ui

class NullResultFunction : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
