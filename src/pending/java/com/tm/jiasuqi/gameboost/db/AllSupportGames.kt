/*
 * Room entity storing one app name per game, keyed by integer id.
 */
package com.tm.jiasuqi.gameboost.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class AllSupportGames(
    @PrimaryKey
    val id: Int,
    val app_name: String)
