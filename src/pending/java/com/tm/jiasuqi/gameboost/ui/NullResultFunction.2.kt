/*
 * Its companion is a one-argument function that ignores its input and returns null.
 */
package com.tm.jiasuqi.gameboost.ui

class NullResultFunction {
    companion object : Function1<Any?, Void?> {
        override fun invoke(p1: Any?): Void? {
            return null
        }
    }
}
