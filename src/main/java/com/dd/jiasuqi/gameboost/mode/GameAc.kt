/*
 * Wraps a single game id, which is nullable and may be absent.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class GameAc(val gameId: Int?)
