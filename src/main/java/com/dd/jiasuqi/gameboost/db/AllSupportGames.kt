/*
 * Room table holding one app name per supported game id.
 */
package com.dd.jiasuqi.gameboost.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AllSupportGames(
        @PrimaryKey val id: Int,
        val app_name: String,
)
