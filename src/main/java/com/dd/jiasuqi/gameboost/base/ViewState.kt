/*
 * States a screen can render: loaded list, error text, loading, or empty.
 */
package com.dd.jiasuqi.gameboost.base

/**
 * 定义视图状态
 */
sealed class ViewState {
    data class Success(val data: List<Any>?) : ViewState()
    data class Error(val exception: String) : ViewState()
    object Loading: ViewState()
    object Empty: ViewState()
}
