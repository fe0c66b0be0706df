/*
 * A private suspend function whose body is empty, so calling it does nothing.
 */
package com.dd.jiasuqi.gameboost.viewmodel

private suspend fun getApplyGamesErrorHandler() {
}
