/*
 * Receives a drawn index, passes it to setGiftData at once, then launches choujiang with it on the
 * supplied scope.
 */
package com.dd.jiasuqi.gameboost.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PubgGiftDrawLambda(private val scope: CoroutineScope) : (Int) -> Unit {
    override fun invoke(index: Int) {
        setGiftData(index)
        scope.launch {
            choujiang(index)
        }
    }
}
