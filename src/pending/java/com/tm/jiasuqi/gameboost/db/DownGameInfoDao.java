/*
 * Room DAO for the DownLoadGameInfo table. It reads rows once or as Flows that emit again when the
 * table changes, and it inserts, updates or deletes rows matched by the primary key id.
 */
package com.tm.jiasuqi.gameboost.db;

import androidx.annotation.Keep;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import fa.Flow;

import java.util.List;

import ob.NotNull;

@Keep
@Dao
public interface DownGameInfoDao {
    @Delete
    void delete(@NotNull DownLoadGameInfo... gameInfo);

    @Query("DELETE FROM DownLoadGameInfo")
    void deleteAll();

    @Query("SELECT * FROM DownLoadGameInfo")
    @NotNull
    List<DownLoadGameInfo> getAll();

    @Query("SELECT * FROM DownLoadGameInfo")
    @NotNull
    Flow<List<DownLoadGameInfo>> getAllFlow();

    @Query("SELECT * FROM DownLoadGameInfo WHERE id = :id")
    @NotNull
    DownLoadGameInfo getGameById(int id);

    @Query("SELECT * FROM DownLoadGameInfo WHERE id = :id")
    @NotNull
    Flow<DownLoadGameInfo> getGameFlowById(@NotNull String id);

    @Insert(onConflict = 1)
    void insert(@NotNull DownLoadGameInfo gameInfo);

    /**
     * Returns the number of rows changed, so 0 means no stored row had this entity's id.
     */
    @Update(onConflict = 1)
    int update(@NotNull DownLoadGameInfo gameInfo);
}
