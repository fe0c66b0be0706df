/*
 * Declares a suspend function whose empty body returns as soon as it is called.
 */
package app.boost.viewmodel

suspend fun lotteryCoroutine() {


}
