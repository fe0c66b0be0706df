/*
 * Handles share callbacks. Start, error and cancel are only logged. A successful result logs the
 * platform, then runs createChance(1) in mWebView if it is set, and always calls
 * viewModel.addLottery(1).
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareLogFirstListener(private val viewModel: UserCenterViewModel) : UMShareListener {
    override fun onStart(media: SHARE_MEDIA?) {
        logD("ShareAction onStart")
    }

    override fun onResult(media: SHARE_MEDIA?) {
        logD("ShareAction onResult  ：" + media)
        mWebView?.evaluateJavascript("createChance(1)", null)
        viewModel.addLottery(1)
    }

    override fun onError(media: SHARE_MEDIA?, e: Throwable?) {
        logD("ShareAction onError p1 : " + e)
    }

    override fun onCancel(media: SHARE_MEDIA?) {
        logD("ShareAction onCancel")
    }
}
