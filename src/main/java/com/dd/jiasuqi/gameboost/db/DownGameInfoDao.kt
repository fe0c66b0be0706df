/*
 * Room access to download records, offering one-shot and Flow reads, replace-on-conflict writes,
 * and deletes.
 */
package com.dd.jiasuqi.gameboost.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface DownGameInfoDao {
    /**
     * One-shot read on the calling thread, which the database allows to be the main thread.
     */
    @Query("SELECT * FROM DownLoadGameInfo")
    fun getAll(): List<DownLoadGameInfo>?

    @Query("SELECT * FROM DownLoadGameInfo")
    fun getAllFlow(): Flow<List<DownLoadGameInfo>>?

    @Query("SELECT * FROM DownLoadGameInfo WHERE id = :id")
    fun getGameById(id: Int): DownLoadGameInfo


    /**
     * Inserting an id that already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: DownLoadGameInfo?)

    /**
     * Returns how many rows changed, which is zero when no row has that id.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update( info: DownLoadGameInfo):Int

    @Delete
    fun delete(vararg info: DownLoadGameInfo)

    @Query("DELETE FROM DownLoadGameInfo")
    fun deleteAll()


    @Query("SELECT * FROM DownLoadGameInfo WHERE id = :id")
    fun getGameFlowById(id: String): Flow<DownLoadGameInfo>?

}
