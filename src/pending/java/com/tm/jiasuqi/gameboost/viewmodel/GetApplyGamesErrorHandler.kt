/*
 * Takes the error and returns at once, with no effect.
 */
package com.tm.jiasuqi.gameboost.viewmodel

suspend fun getApplyGamesErrorHandler(e: Throwable) {
}
