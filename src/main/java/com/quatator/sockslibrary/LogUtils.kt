/*
 * Thin wrappers over android.util.Log: LogUtils logs at info level under a tag that defaults to
 * "socks", with JvmOverloads giving Java a one-argument form, and LogUtil forwards to it and adds
 * verbose logging under the same tag.
 */
package com.quatator.sockslibrary

import android.util.Log

/**
 * Logging of the socks library to logcat. [logMessage] takes a tag ("socks" unless given);
 * [logDebug] logs a string at debug level.
 */
object LogUtils {
    private const val TAG = "socks"

    @JvmStatic
    @JvmOverloads
    fun logMessage(msg: String, tag: String = TAG) {
        Log.i(tag, msg)
    }

    fun String.logDebug() {
        Log.d(TAG, this)
    }
}

/**
 * The short form used by [Client] and the service's master connection.
 */
object LogUtil {
    fun logMessage(msg: String) {
        LogUtils.logMessage(msg)
    }

    fun v(msg: String) {
        Log.v("socks", msg)
    }
}
