/*
 * Key function that returns null for every item, supplying no key.
 */
package com.dd.jiasuqi.gameboost.ui

object ItemsDefaultKey : Function1<Any, Void?> {
    override fun invoke(it: Any) = null
}
