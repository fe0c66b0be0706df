/*
 * Shows the mode-choose dialog. If bsShow is true, it first clears the flag and waits for the hide
 * to finish.
 */
package com.dd.jiasuqi.gameboost.ui

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.showModeChooseAfterHide(){
    if (bsShow.value){
        bsShow.value = false
        hideBottomSheet()
        showModeChooseDialog()
    }else{
        showModeChooseDialog()
    }
}
