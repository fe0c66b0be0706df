/*
 * Room data access for AllSupportGames rows: unordered full reads, single or batch inserts that
 * replace rows sharing a key, deletes of given rows, and a full clear. getAll is declared
 * nullable.
 */
package com.tm.jiasuqi.gameboost.db;

import androidx.annotation.Keep;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import ob.NotNull;
import ob.Nullable;

@Keep
@Dao
public interface SupportGamesDao {
    @Query("SELECT * FROM AllSupportGames")
    @Nullable
    List<AllSupportGames> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull AllSupportGames history);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(@NotNull List<AllSupportGames> histories);

    @Delete
    void delete(@NotNull AllSupportGames... history);

    @Query("DELETE FROM AllSupportGames")
    void deleteAll();
}
