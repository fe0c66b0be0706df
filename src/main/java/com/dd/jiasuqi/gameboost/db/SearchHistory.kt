/*
 * Room table of search strings, keyed by the text so each appears once.
 */
package com.dd.jiasuqi.gameboost.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SearchHistory(
        @PrimaryKey
        var gameText: String,
)
