/*
 * Gives Room-backed access to the AllSupportGames table, where each row holds an integer id and a
 * nullable app_name. The constructor builds three reusable statements on the same database: an
 * insert-or-replace adapter, a delete-by-id adapter and a shared statement that deletes every row.
 * Each write method first checks that it is not inside a suspending transaction, then runs its
 * statement in a transaction that it ends in finally. If a statement throws,
 * setTransactionSuccessful is skipped and the work is not committed. getAll reads every row
 * through a cursor and maps its columns by position into new objects.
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

public final class SupportGamesDao_Impl implements SupportGamesDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AllSupportGames> __insertionAdapterOfAllSupportGames;

  public final EntityDeletionOrUpdateAdapter<AllSupportGames> __deletionAdapterOfAllSupportGames;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SupportGamesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllSupportGames = new EntityInsertionAdapter<AllSupportGames>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means inserting an id that already exists overwrites that row's
        // app_name instead of failing.
        return "INSERT OR REPLACE INTO `AllSupportGames` (`id`,`app_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllSupportGames value) {
        stmt.bindLong(1, value.getId());
        // A null app_name is bound as SQL NULL, and getAll reads such a column back as null.
        if (value.getApp_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApp_name());
        }
      }
    };
    this.__deletionAdapterOfAllSupportGames = new EntityDeletionOrUpdateAdapter<AllSupportGames>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AllSupportGames` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllSupportGames value) {
        // Only the id is bound, so rows are matched by primary key alone and the object's app_name
        // has no effect on what is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AllSupportGames";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AllSupportGames game) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllSupportGames.insert(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<AllSupportGames> games) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllSupportGames.insert(games);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AllSupportGames... search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element, so an empty array deletes nothing but
      // still commits an empty transaction.
      __deletionAdapterOfAllSupportGames.handleMultiple(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the shared slot even if the delete throws.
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
  public List<AllSupportGames> getAll() {
    final String _sql = "SELECT `AllSupportGames`.`id` AS `id`, `AllSupportGames`.`app_name` AS `app_name` FROM AllSupportGames";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AllSupportGames> _result = new ArrayList<AllSupportGames>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AllSupportGames _item;
        final int _tmpId;
        // Index 0 is id and index 1 is app_name, matching the SELECT column order; changing the
        // query's column order would break this mapping.
        _tmpId = _cursor.getInt(0);
        final String _tmpApp_name;
        if (_cursor.isNull(1)) {
          _tmpApp_name = null;
        } else {
          _tmpApp_name = _cursor.getString(1);
        }
        _item = new AllSupportGames(_tmpId,_tmpApp_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because both columns map directly to int and String.
    return Collections.emptyList();
  }
}
