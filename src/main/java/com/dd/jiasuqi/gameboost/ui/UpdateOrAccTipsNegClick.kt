/*
 * Negative-button handler: hides the update tip, then runs accUpdateAction's first action.
 */
package com.dd.jiasuqi.gameboost.ui

val UpdateOrAccTipsNegClick: () -> Unit = {
    showUpdateOrAccTips.value = false
    accUpdateAction.first.invoke()
}
