/*
 * Fills a shared dialog state with the no-network title and a single "好的" button whose click does
 * nothing. The empty negBtnText replaces any label left from an earlier configuration.
 */
package com.dd.jiasuqi.gameboost.ui

object NoNetTipsConfig : (CommonDialogState) -> Unit {

    override fun invoke(commonDialog: CommonDialogState) {
        //当前网络不可用，请检查网络环境
        commonDialog.title = "当前网络不可用，请检查网络环境"
        commonDialog.posBtnText = "好的"
        commonDialog.posBtnClick = EmptyClick
        commonDialog.negBtnText = ""
    }
}
