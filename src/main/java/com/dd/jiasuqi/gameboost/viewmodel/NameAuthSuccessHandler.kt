/*
 * Runs onSuccess on the main dispatcher through NameAuthSuccessAction; the data argument does not
 * change what happens.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NameAuthSuccessHandler(private val onSuccess: ()->Unit) {
    suspend operator fun invoke(scope : CoroutineScope, data : Any?) = withContext(Dispatchers.Main){
        NameAuthSuccessAction(onSuccess).invoke()
    }
}
