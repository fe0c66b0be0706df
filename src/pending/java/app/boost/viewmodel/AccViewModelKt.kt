/*
 * Holds a package-wide suspend action, empty by default, and a shared Compose boolean flag
 * starting false.
 */
package app.boost.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

var nameAuthLaterAction: suspend CoroutineScope.() -> Unit = {}

val flagState: MutableState<Boolean> = mutableStateOf(false)
