/*
 * Handles taps on push notifications by opening MainActivity and then closing itself. When opened
 * directly, onCreate always does this. In onMessage, MainActivity is opened only when the message
 * carries a non-empty body.
 */
package com.dd.jiasuqi.gameboost

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.dd.jiasuqi.gameboost.util.logD
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.umeng.message.UmengNotifyClickActivity

class MfrMessageActivity : UmengNotifyClickActivity() {
    companion object {
        const val TAG = "MfrMessageActivity"
    }
    /**
     * Holds the body of the most recent message. It stays empty until onMessage runs.
     */
    var body:String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent // 启动本页面的Intent
        logD("${TAG} bundle:${intent.data}")
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes this screen, so pressing back from MainActivity does not return here.
        finish()
    }

    override fun onMessage(intent: Intent) {
        // Reports the push message to the analytics SDK before the base class handles it.
        PushAutoTrackHelper.onUMengActivityMessage(intent)
        super.onMessage(intent)
        logD("${TAG} message ")
        val bundle = intent.extras
        if (null != bundle) {
            logD("${TAG} bundle: ${bundle}")
        }

        body = intent.getStringExtra("body")
        // If body is null or empty, MainActivity is not started, but the activity still finishes
        // below.
        if (!TextUtils.isEmpty(body)) {
            startActivity(Intent(this, MainActivity::class.java))
        }

        logD("${TAG} body: $body")

        finish()
    }
}
