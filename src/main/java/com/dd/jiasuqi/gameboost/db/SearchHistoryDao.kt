/*
 * Room access to search history: read everything, add one entry, delete chosen entries or all of
 * them.
 */
package com.dd.jiasuqi.gameboost.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchHistoryDao {
    /**
     * Has no ORDER BY, so rows come back in no defined order. Saving a term that already exists
     * replaces it rather than adding a duplicate.
     */
    @Query("SELECT * FROM SearchHistory")
    fun getAll(): List<SearchHistory>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(history: SearchHistory?)

    @Delete
    fun delete(vararg history: SearchHistory)

    @Query("DELETE FROM SearchHistory")
    fun deleteAll()
}
