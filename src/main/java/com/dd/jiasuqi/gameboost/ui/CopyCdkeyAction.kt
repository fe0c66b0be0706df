/*
 * Click handler that copies one gift's cdkey to the clipboard, then shows a success toast.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.PubgMyGiftListData
import com.dd.jiasuqi.gameboost.util.copeStr2Clipboard
import com.dd.jiasuqi.gameboost.util.toast

class CopyCdkeyAction(private val item: PubgMyGiftListData.PubgGift) : () -> Unit {
    override fun invoke() {
        copeStr2Clipboard(item.cdkey)
        "复制成功".toast()
    }
}
