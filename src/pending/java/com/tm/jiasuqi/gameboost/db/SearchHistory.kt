/*
 * Room entity keyed by the search text itself, so each distinct query occupies at most one row.
 */
package com.tm.jiasuqi.gameboost.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class SearchHistory(
    @PrimaryKey
    var gameText:String
)
