/*
 * Key function that returns null for every input value.
 */
package com.tm.jiasuqi.gameboost.ui

object NullKeyFunction : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}
