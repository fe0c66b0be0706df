/*
 * Content-type function that ignores its item and always returns null.
 */
package com.tm.jiasuqi.gameboost.ui

import kotlin.jvm.internal.Lambda

object HelperNullTypeLambda : Lambda<Any?>(1), (Any?, ) -> Any? {

    override fun invoke(item: Any?): Any? {
        return null
    }
}
