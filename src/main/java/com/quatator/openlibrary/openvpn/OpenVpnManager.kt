/*
 * Runs a block on the main thread after the given delay in milliseconds.
 */
package com.quatator.openlibrary.openvpn

import android.os.Handler
import android.os.Looper

fun postDelay(delay: Long, r: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({
        r()
    }, delay)
}
