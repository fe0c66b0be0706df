/*
 * Room access to ServerData rows sorted newest lastAcTime first. The Flow queries skip rows whose
 * isDelete is set, so those rows stay stored but hidden.
 */
package com.dd.jiasuqi.gameboost.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dd.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
interface GameAccListDao {
    /**
     * Unlike the Flow queries, this read also returns rows with isDelete set.
     */
    @Query("SELECT * FROM ServerData ORDER by lastAcTime desc")
    fun getAllList(): List<ServerData>?

    @Query("SELECT * FROM ServerData WHERE isDelete = 0 ORDER by lastAcTime desc")
    fun getAllFlow(): Flow<List<ServerData>>?

    @ExperimentalCoroutinesApi
    fun getAllDistinctUntilChanged(): Flow<List<ServerData>>? = getAll()?.distinctUntilChanged()


    /**
     * Runs the same query as getAllFlow. getAllDistinctUntilChanged wraps it so collectors get a
     * list only when it differs from the last one, since Room re-emits on every write to the
     * table.
     */
    @Query("SELECT * FROM ServerData WHERE isDelete = 0 ORDER by lastAcTime desc")
    fun getAll(): Flow<List<ServerData>>?

    @Query("SELECT * FROM ServerData WHERE game_id = :id")
    fun getGameById(id: Int): ServerData?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(server: ServerData)

    /**
     * Rows whose key already exists are overwritten, so a whole list can be re-synced in one call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(server: List<ServerData>)


    /**
     * Returns the number of rows updated.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(server: ServerData): Int

    @Delete
    fun delete(vararg server: ServerData)


}
