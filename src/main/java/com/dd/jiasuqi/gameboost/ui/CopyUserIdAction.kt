/*
 * Copies the current user's id, as text, to the clipboard, then shows a short success toast.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.copeStr2Clipboard
import com.dd.jiasuqi.gameboost.util.toast

object CopyUserIdAction : () -> Unit {
    override fun invoke() {
        copeStr2Clipboard(UserInfo.userId.toString());
        "复制成功!".toast()
    }
}
