/*
 * Ignores its argument, null included, and always returns null.
 */
package com.dd.jiasuqi.gameboost.ui

object BeforeSearchViewNullKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
