/*
 * Stores DownLoadGameInfo rows in the SQLite table of that name through Room. The constructor
 * builds one statement object per write: insert-or-replace, delete by id, update by id, and clear
 * the table. Each write method runs its statement inside a transaction on the shared database.
 * Reads turn cursor rows into DownLoadGameInfo objects column by column, mapping SQL NULL to null
 * only for the four string fields. getAll and getGameById run once on the calling thread, while
 * getAllFlow and getGameFlowById return flows that rerun the same query after Room reports a
 * change to the DownLoadGameInfo table.
 */
package com.dd.jiasuqi.gameboost.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * The six blocking methods each call assertNotSuspendingTransaction before touching the database;
 * the two flow methods do not.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownGameInfoDao_Impl implements DownGameInfoDao {
  // Database that every adapter and query here is bound to; it supplies the transactions and the
  // table-change tracking the flows rely on.
  public final RoomDatabase __db;

  // Built once in the constructor and reused; as a SharedSQLiteStatement it keeps its compiled
  // INSERT across calls instead of recompiling it for each insert.
  public final EntityInsertionAdapter<DownLoadGameInfo> __insertionAdapterOfDownLoadGameInfo;

  public final EntityDeletionOrUpdateAdapter<DownLoadGameInfo> __deletionAdapterOfDownLoadGameInfo;

  public final EntityDeletionOrUpdateAdapter<DownLoadGameInfo> __updateAdapterOfDownLoadGameInfo;

  // Compiled DELETE with no WHERE clause, lent out by acquire and handed back by release in
  // deleteAll.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DownGameInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownLoadGameInfo = new EntityInsertionAdapter<DownLoadGameInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose id is already in the table remove the old row and write
        // the new one, so inserting id 7 twice leaves one row holding the second call's values
        // instead of failing on the key.
        return "INSERT OR REPLACE INTO `DownLoadGameInfo` (`id`,`gameName`,`gameIcon`,`downProgress`,`downLoadState`,`url`,`totalSize`,`currentSize`,`packageName`,`versionCode`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadGameInfo value) {
        // Placeholder positions must match the column list above: 1 id, 2 gameName, 3 gameIcon, 4
        // downProgress, 5 downLoadState, 6 url, 7 totalSize, 8 currentSize, 9 packageName, 10
        // versionCode.
        stmt.bindLong(1, value.getId());
        // String getters may return null, so each one is bound as SQL NULL instead of being passed
        // to bindString; the numeric fields are bound with bindLong without a null check.
        if (value.getGameName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameName());
        }
        if (value.getGameIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameIcon());
        }
        stmt.bindLong(4, value.getDownProgress());
        stmt.bindLong(5, value.getDownLoadState());
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        stmt.bindLong(7, value.getTotalSize());
        stmt.bindLong(8, value.getCurrentSize());
        if (value.getPackageName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPackageName());
        }
        stmt.bindLong(10, value.getVersionCode());
      }
    };
    this.__deletionAdapterOfDownLoadGameInfo = new EntityDeletionOrUpdateAdapter<DownLoadGameInfo>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so the other fields of an entity passed to delete have no
        // effect.
        return "DELETE FROM `DownLoadGameInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadGameInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDownLoadGameInfo = new EntityDeletionOrUpdateAdapter<DownLoadGameInfo>(__db) {
      @Override
      public String createQuery() {
        // Parameter 11 in the WHERE clause carries the same id as parameter 1, so the row is found
        // by its id and its id stays unchanged; OR REPLACE lets the update overwrite a row that
        // would clash on a uniqueness rule instead of aborting.
        return "UPDATE OR REPLACE `DownLoadGameInfo` SET `id` = ?,`gameName` = ?,`gameIcon` = ?,`downProgress` = ?,`downLoadState` = ?,`url` = ?,`totalSize` = ?,`currentSize` = ?,`packageName` = ?,`versionCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadGameInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getGameName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameName());
        }
        if (value.getGameIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameIcon());
        }
        stmt.bindLong(4, value.getDownProgress());
        stmt.bindLong(5, value.getDownLoadState());
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        stmt.bindLong(7, value.getTotalSize());
        stmt.bindLong(8, value.getCurrentSize());
        if (value.getPackageName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPackageName());
        }
        stmt.bindLong(10, value.getVersionCode());
        // Bound separately from position 1 because the WHERE placeholder is its own parameter,
        // even though it holds the same value.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownLoadGameInfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DownLoadGameInfo search) {
    // Room's guard against running this blocking call while a suspending transaction is active on
    // the database.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped
    // and endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadGameInfo.insert(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DownLoadGameInfo... search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity, all inside this one transaction, so either
      // every listed row is removed or none is; an empty array deletes nothing and still commits.
      __deletionAdapterOfDownLoadGameInfo.handleMultiple(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final DownLoadGameInfo item) {
    __db.assertNotSuspendingTransaction();
    // _total becomes the number of rows the UPDATE changed: 1 when a row with the item's id
    // exists, 0 when none does, so callers can tell a missed update from a hit.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDownLoadGameInfo.handle(item);
      __db.setTransactionSuccessful();
      // The value is returned before finally runs endTransaction, which then commits because
      // setTransactionSuccessful has already been called.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it is handed back even if the DELETE throws; the deleted-row count from
    // executeUpdateDelete is discarded.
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
  public List<DownLoadGameInfo> getAll() {
    // Columns are listed and aliased explicitly, so their order is fixed and the loop below can
    // read them by position 0 to 9 without looking up indexes.
    final String _sql = "SELECT `DownLoadGameInfo`.`id` AS `id`, `DownLoadGameInfo`.`gameName` AS `gameName`, `DownLoadGameInfo`.`gameIcon` AS `gameIcon`, `DownLoadGameInfo`.`downProgress` AS `downProgress`, `DownLoadGameInfo`.`downLoadState` AS `downLoadState`, `DownLoadGameInfo`.`url` AS `url`, `DownLoadGameInfo`.`totalSize` AS `totalSize`, `DownLoadGameInfo`.`currentSize` AS `currentSize`, `DownLoadGameInfo`.`packageName` AS `packageName`, `DownLoadGameInfo`.`versionCode` AS `versionCode` FROM DownLoadGameInfo";
    // Pooled query with zero bind arguments, released in finally so Room can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // List sized to the row count up front; an empty table yields an empty list, never null.
      final List<DownLoadGameInfo> _result = new ArrayList<DownLoadGameInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownLoadGameInfo _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        final String _tmpGameName;
        // Only the string columns are checked with isNull first, so a SQL NULL becomes a Java
        // null; the int and long columns are read directly.
        if (_cursor.isNull(1)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(1);
        }
        final String _tmpGameIcon;
        if (_cursor.isNull(2)) {
          _tmpGameIcon = null;
        } else {
          _tmpGameIcon = _cursor.getString(2);
        }
        final int _tmpDownProgress;
        _tmpDownProgress = _cursor.getInt(3);
        final int _tmpDownLoadState;
        _tmpDownLoadState = _cursor.getInt(4);
        final String _tmpUrl;
        if (_cursor.isNull(5)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(5);
        }
        final long _tmpTotalSize;
        // totalSize and currentSize are read with getLong, so values beyond the int range are read
        // back whole.
        _tmpTotalSize = _cursor.getLong(6);
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(7);
        final String _tmpPackageName;
        if (_cursor.isNull(8)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(8);
        }
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(9);
        // Constructor arguments follow the column order of the SELECT, and reordering either side
        // would put values into the wrong fields.
        _item = new DownLoadGameInfo(_tmpId,_tmpGameName,_tmpGameIcon,_tmpDownProgress,_tmpDownLoadState,_tmpUrl,_tmpTotalSize,_tmpCurrentSize,_tmpPackageName,_tmpVersionCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<DownLoadGameInfo>> getAllFlow() {
    final String _sql = "SELECT `DownLoadGameInfo`.`id` AS `id`, `DownLoadGameInfo`.`gameName` AS `gameName`, `DownLoadGameInfo`.`gameIcon` AS `gameIcon`, `DownLoadGameInfo`.`downProgress` AS `downProgress`, `DownLoadGameInfo`.`downLoadState` AS `downLoadState`, `DownLoadGameInfo`.`url` AS `url`, `DownLoadGameInfo`.`totalSize` AS `totalSize`, `DownLoadGameInfo`.`currentSize` AS `currentSize`, `DownLoadGameInfo`.`packageName` AS `packageName`, `DownLoadGameInfo`.`versionCode` AS `versionCode` FROM DownLoadGameInfo";
    // Acquired once for each call to getAllFlow and shared by every rerun of the query below; it
    // is released only in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each collector gets a first list and then a fresh one after writes to the DownLoadGameInfo
    // table are committed, including writes made through this DAO's insert, update and delete
    // methods; the false argument runs each query without wrapping it in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DownLoadGameInfo"}, new Callable<List<DownLoadGameInfo>>() {
      @Override
      public List<DownLoadGameInfo> call() throws Exception {
        // The cursor is closed after every run, but the statement is kept for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DownLoadGameInfo> _result = new ArrayList<DownLoadGameInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownLoadGameInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpGameName;
            if (_cursor.isNull(1)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(1);
            }
            final String _tmpGameIcon;
            if (_cursor.isNull(2)) {
              _tmpGameIcon = null;
            } else {
              _tmpGameIcon = _cursor.getString(2);
            }
            final int _tmpDownProgress;
            _tmpDownProgress = _cursor.getInt(3);
            final int _tmpDownLoadState;
            _tmpDownLoadState = _cursor.getInt(4);
            final String _tmpUrl;
            if (_cursor.isNull(5)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(5);
            }
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(6);
            final long _tmpCurrentSize;
            _tmpCurrentSize = _cursor.getLong(7);
            final String _tmpPackageName;
            if (_cursor.isNull(8)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(8);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(9);
            _item = new DownLoadGameInfo(_tmpId,_tmpGameName,_tmpGameIcon,_tmpDownProgress,_tmpDownLoadState,_tmpUrl,_tmpTotalSize,_tmpCurrentSize,_tmpPackageName,_tmpVersionCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DownLoadGameInfo getGameById(final int id) {
    // SELECT * gives no fixed column order, so the indexes are looked up by name below;
    // getColumnIndexOrThrow throws if the result lacks one of the expected columns.
    final String _sql = "SELECT * FROM DownLoadGameInfo WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is bound as an integer, the same way insert binds the id column.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfGameIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIcon");
      final int _cursorIndexOfDownProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downProgress");
      final int _cursorIndexOfDownLoadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadState");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final DownLoadGameInfo _result;
      // Only the first row is read; when no row matches, the method returns null, so callers must
      // handle a missing game.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGameIcon;
        if (_cursor.isNull(_cursorIndexOfGameIcon)) {
          _tmpGameIcon = null;
        } else {
          _tmpGameIcon = _cursor.getString(_cursorIndexOfGameIcon);
        }
        final int _tmpDownProgress;
        _tmpDownProgress = _cursor.getInt(_cursorIndexOfDownProgress);
        final int _tmpDownLoadState;
        _tmpDownLoadState = _cursor.getInt(_cursorIndexOfDownLoadState);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _result = new DownLoadGameInfo(_tmpId,_tmpGameName,_tmpGameIcon,_tmpDownProgress,_tmpDownLoadState,_tmpUrl,_tmpTotalSize,_tmpCurrentSize,_tmpPackageName,_tmpVersionCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<DownLoadGameInfo> getGameFlowById(final String id) {
    final String _sql = "SELECT * FROM DownLoadGameInfo WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and id = NULL is never true in SQL, so the flow then always emits
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Unlike in getGameById, the id arrives as a String and is bound as text.
      _statement.bindString(_argIndex, id);
    }
    // Emits the mapped row, or null when no row matches, and emits again after changes to the
    // table, even a change to a different row.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DownLoadGameInfo"}, new Callable<DownLoadGameInfo>() {
      @Override
      public DownLoadGameInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfGameIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIcon");
          final int _cursorIndexOfDownProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downProgress");
          final int _cursorIndexOfDownLoadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadState");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
          final DownLoadGameInfo _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpGameName;
            if (_cursor.isNull(_cursorIndexOfGameName)) {
              _tmpGameName = null;
            } else {
              _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            }
            final String _tmpGameIcon;
            if (_cursor.isNull(_cursorIndexOfGameIcon)) {
              _tmpGameIcon = null;
            } else {
              _tmpGameIcon = _cursor.getString(_cursorIndexOfGameIcon);
            }
            final int _tmpDownProgress;
            _tmpDownProgress = _cursor.getInt(_cursorIndexOfDownProgress);
            final int _tmpDownLoadState;
            _tmpDownLoadState = _cursor.getInt(_cursorIndexOfDownLoadState);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final long _tmpCurrentSize;
            _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            _result = new DownLoadGameInfo(_tmpId,_tmpGameName,_tmpGameIcon,_tmpDownProgress,_tmpDownLoadState,_tmpUrl,_tmpTotalSize,_tmpCurrentSize,_tmpPackageName,_tmpVersionCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the statement to Room's pool once the callable is garbage-collected, because the
        // flow may rerun the query any number of times before that.
        _statement.release();
      }
    });
  }

  // Empty because every field maps straight to an SQLite integer or text column, so no
  // TypeConverter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
