/*
 * Gives view models two coroutine helpers: launch runs work in viewModelScope, so it is cancelled
 * when the view model is cleared, and withIO moves a block onto the IO dispatcher.
 */
package com.dd.jiasuqi.gameboost.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dd.jiasuqi.gameboost.util.logD
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The view-models' common ground: coroutines in [viewModelScope] whose failures go to a handler. */
open class BaseGameViewModel : ViewModel() {

    /**
     * An uncaught failure in block goes to the handler, which by default only logs it, instead of
     * crashing the app.
     */
    fun launch(
        coroutineExceptionHandler: (CoroutineContext, Throwable) -> Unit = { _, e -> logD("launch failed: $e") },
        block: suspend CoroutineScope.() -> Unit,
    ): Job = viewModelScope.launch(CoroutineExceptionHandler(coroutineExceptionHandler), block = block)

    /**
     * Suspends the caller until block finishes on Dispatchers.IO, then hands back its result.
     */
    suspend fun <T> withIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
}
