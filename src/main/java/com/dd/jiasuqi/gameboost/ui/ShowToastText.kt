/*
 * Callback adapter that shows the given text as a toast.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.util.toast

internal object ShowToastText : (String) -> Unit {
    override fun invoke(text: String) {
        text.toast()
    }
}
