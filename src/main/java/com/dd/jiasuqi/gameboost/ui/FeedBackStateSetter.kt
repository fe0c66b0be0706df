/*
 * Marks feedback as wanted with the given time threshold; a null argument throws
 * NullPointerException.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState

internal class FeedBackStateSetter(private val goFeedBack: MutableState<Pair<Boolean, Int>>) : (Int?) -> Unit {
    override fun invoke(feedBackTime: Int?) {
        goFeedBack.value = true to feedBackTime!!
    }
}
