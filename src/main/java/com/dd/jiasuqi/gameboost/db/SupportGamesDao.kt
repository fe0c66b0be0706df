/*
 * Room DAO for the AllSupportGames table: reads all rows, inserts rows while replacing any with
 * the same primary key, and deletes given rows or every row.
 */
package com.dd.jiasuqi.gameboost.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SupportGamesDao {

    @Query("SELECT * FROM AllSupportGames")
    fun getAll(): List<AllSupportGames>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(games: List<AllSupportGames>?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(game: AllSupportGames?)

    /**
     * Rows are matched by each given entity's primary key.
     */
    @Delete
    fun delete(vararg games: AllSupportGames)

    @Query("DELETE FROM AllSupportGames")
    fun deleteAll()

}
