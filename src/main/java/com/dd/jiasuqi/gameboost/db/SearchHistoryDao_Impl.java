/*
 * Stores search-history entries, one gameText string per row, in the SearchHistory table through
 * Room. The constructor prepares three statements: insert-or-replace, delete by gameText, and
 * clear the table. Each write method runs its statement inside a transaction on the shared
 * database, and getAll reads every row back as a list in one blocking query.
 */
package com.dd.jiasuqi.gameboost.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  public final EntityDeletionOrUpdateAdapter<SearchHistory> __deletionAdapterOfSearchHistory;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the table's key or a unique index already holds the value,
        // the insert replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `SearchHistory` (`gameText`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        if (value.getGameText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameText());
        }
      }
    };
    this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by their text; a null gameText binds NULL, and gameText = NULL matches
        // no row, so such an entity deletes nothing.
        return "DELETE FROM `SearchHistory` WHERE `gameText` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        if (value.getGameText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameText());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchHistory";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final SearchHistory search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts only the one entity passed; if it throws, setTransactionSuccessful is skipped and
      // the insert is rolled back.
      __insertionAdapterOfSearchHistory.insert(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchHistory... search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per entity, all in one transaction; an empty array deletes nothing.
      __deletionAdapterOfSearchHistory.handleMultiple(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it in finally, so the shared statement is
    // returned even when the DELETE fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SearchHistory> getAll() {
    // The single aliased column sits at index 0, which the loop reads by position.
    final String _sql = "SELECT `SearchHistory`.`gameText` AS `gameText` FROM SearchHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list, and a SQL NULL text is mapped to a null gameText
      // rather than skipped.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        final String _tmpGameText;
        if (_cursor.isNull(0)) {
          _tmpGameText = null;
        } else {
          _tmpGameText = _cursor.getString(0);
        }
        _item = new SearchHistory(_tmpGameText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the one column is plain text, so no converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
