/*
 * Fills a shared dialog state for a game that is not installed, pointing its positive button at
 * customer service.
 */
package com.dd.jiasuqi.gameboost.ui

internal object NoAppInstalledDialogConfig : (CommonDialogState) -> Unit {
    override fun invoke(commonDialogState: CommonDialogState) {
        commonDialogState.title = "游戏未安装"
        commonDialogState.posBtnText = "联系客服"
        commonDialogState.posBtnClick = ContactCustomerServiceAction
    }
}
