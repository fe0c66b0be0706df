/*
 * Closed set of states: initial, success, failure, or loading with a float progress value.
 */
package com.dd.jiasuqi.gameboost.acc

sealed class AccState {
    object Init : AccState()
    object Success : AccState()
    object Fail : AccState()
    data class Loading(val progress: Float) : AccState()
}
