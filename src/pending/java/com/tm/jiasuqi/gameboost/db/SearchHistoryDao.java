/*
 * Room data access for SearchHistory rows: read all rows with no declared order, insert one row
 * and replace any row with the same key, delete given rows, or empty the table.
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

@Keep
@Dao
public interface SearchHistoryDao {
    @Query("SELECT * FROM SearchHistory")
    @NotNull
    List<SearchHistory> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(@NotNull SearchHistory history);

    @Delete
    void delete(@NotNull SearchHistory... history);

    @Query("DELETE FROM SearchHistory")
    void deleteAll();
}
