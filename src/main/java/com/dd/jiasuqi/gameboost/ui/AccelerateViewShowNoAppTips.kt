/*
 * Click handler that sets the flag that shows the no-app tips dialog.
 */
package com.dd.jiasuqi.gameboost.ui

val showNoAppTips = {
    showNoAppTipsDialog.value = true
}
