/*
 * Room data access for ServerData rows. Inserts and updates replace a row that shares its key, and
 * deletes take any number of rows. Reads come as one-shot lists or as Flows. getAllList returns
 * every row, newest lastAcTime first, while getAll and getAllFlow run the same query and leave out
 * rows whose isDelete is not 0. The default method and the nested helper both pass getAll through
 * FlowKt.g0.
 */
package com.tm.jiasuqi.gameboost.db;

import aa.a2_2;

import androidx.annotation.Keep;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.tm.jiasuqi.gameboost.mode.ServerData;

import fa.Flow;
import fa.FlowKt;

import java.util.List;

import ob.NotNull;

@Keep
@Dao
public interface GameAccListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull ServerData game);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(@NotNull List<ServerData> game);

    @Delete
    void delete(@NotNull ServerData... game);

    @Query("SELECT * FROM ServerData ORDER by lastAcTime desc")
    @NotNull
    List<ServerData> getAllList();

    @NotNull
    @a2_2
    default Flow<List<ServerData>> getAllDistinctUntilChanged() {
        return FlowKt.g0(getAll());
    }

    @Query("SELECT * FROM ServerData WHERE isDelete = 0 ORDER by lastAcTime desc")
    @NotNull
    Flow<List<ServerData>> getAll();

    /**
     * Returns the row count Room reports, which is 0 when no stored row matches the entity's key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(@NotNull ServerData it);

    @Query("SELECT * FROM ServerData WHERE isDelete = 0 ORDER by lastAcTime desc")
    @NotNull
    Flow<List<ServerData>> getAllFlow();

    @Query("SELECT * FROM ServerData WHERE game_id = :id")
    @NotNull
    ServerData getGameById(int id);

    final static class GameAccListDaoFlows {
        @a2_2
        @NotNull
        public static Flow<List<ServerData>> asDistinctFlow(@NotNull GameAccListDao gamePackageDao) {
            return FlowKt.g0(gamePackageDao.getAll());
        }
    }
}
