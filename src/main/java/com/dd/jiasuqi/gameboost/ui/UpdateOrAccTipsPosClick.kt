/*
 * Positive-button handler: hides the update tip, then runs accUpdateAction's second action.
 */
package com.dd.jiasuqi.gameboost.ui

val UpdateOrAccTipsPosClick: () -> Unit = {
    showUpdateOrAccTips.value = false
    accUpdateAction.second.invoke()
}
