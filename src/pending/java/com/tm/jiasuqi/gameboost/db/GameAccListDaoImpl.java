/*
 * Stores and reads game records in the `ServerData` table through Room's SQLite layer, turning
 * each record's 25 fields into column values and back. The constructor builds three statement
 * adapters (insert-or-replace, delete by `game_id`, full-row update by `game_id`), and the write
 * methods run them inside a transaction on the shared `__db`. The read methods either return a
 * plain list or single row, or wrap the query in a Flow that runs it again whenever the
 * `ServerData` table changes. The list columns and the version column are stored as strings
 * through three converter instances shared by all methods. The same converter is used in both
 * directions for each column.
 */
package com.tm.jiasuqi.gameboost.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tm.jiasuqi.gameboost.db.converters.GameVersionConverters;
import com.tm.jiasuqi.gameboost.db.converters.ServerConverters;
import com.tm.jiasuqi.gameboost.db.converters.ToolDataV2Converters;
import com.tm.jiasuqi.gameboost.mode.GameVersion;
import com.tm.jiasuqi.gameboost.mode.ServerData;
import com.tm.jiasuqi.gameboost.mode.ToolDataV2;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked-cast warnings for the whole class. None of the shown statements depends on
 * it at runtime.
 */
@SuppressWarnings(value = "unchecked")
public final class GameAccListDaoImpl implements GameAccListDao {
  /**
   * Database that every adapter, query and transaction in this class runs against. Every write
   * method opens and ends its transaction here, and the Flow queries watch its tables for changes.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole `ServerData` rows with INSERT OR REPLACE. It holds one reusable prepared
   * statement, so `insert` and `insertList` do not prepare the SQL again for each row.
   */
  private final EntityInsertionAdapter<ServerData> __insertionAdapterOfServerData;

  /**
   * Removes rows by their `game_id` only. The other fields of the passed object are not read.
   */
  private final EntityDeletionOrUpdateAdapter<ServerData> __deletionAdapterOfServerData;

  /**
   * Rewrites every column of the row whose `game_id` matches, using the 26-placeholder UPDATE
   * built in the constructor.
   */
  private final EntityDeletionOrUpdateAdapter<ServerData> __updateAdapterOfServerData;

  /**
   * Turns the `servers` list into the string held in column 7 and turns that string back into a
   * list. One instance serves all reads and writes.
   */
  private final ServerConverters __serverConverters = new ServerConverters();

  /**
   * Turns the `game_version` object into the string in column 10 and back. It is shared across all
   * reads and writes.
   */
  private final GameVersionConverters __gameVersionConverters = new GameVersionConverters();

  /**
   * Converts both `toolData` and `activityList`, since both are `List<ToolDataV2>`. The same
   * instance handles the two columns.
   */
  private final ToolDataV2Converters __toolDataV2Converters = new ToolDataV2Converters();

  /**
   * Builds the three adapters against the given database. Their SQL and their bind order must
   * match the column order of the `ServerData` table, or values land in the wrong columns.
   */
  public GameAccListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter. An existing row with the same `game_id` is replaced rather than causing a
    // constraint failure, so inserting the same game twice leaves one row holding the newer data.
    this.__insertionAdapterOfServerData = new EntityInsertionAdapter<ServerData>(__db) {
      @Override
      public String createQuery() {
        // Lists the 25 columns in the order that `bind` fills placeholders 1 to 25. Adding a
        // column needs a matching change here, in `bind`, in the update SQL and in every read
        // path.
        return "INSERT OR REPLACE INTO `ServerData` (`game_id`,`game_name`,`game_package`,`is_appointment`,`game_icon`,`game_type`,`servers`,`lastAcTime`,`isDelete`,`game_version`,`home_type`,`game_status`,`domain_confuse`,`up_stream`,`down_stream`,`cn2_down_stream`,`udp_version`,`udp_size`,`node_priority`,`is_speed_gp`,`is_speed`,`support_double_channel`,`toolData`,`activityList`,`game_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the insert placeholders from one `ServerData`. Nullable strings and converter output
      // go in as SQL NULL when null, and numbers and flags are bound as longs.
      @Override
      public void bind(SupportSQLiteStatement stmt, ServerData value) {
        // `game_id` is bound as a number with no null check, so a row always has a key value.
        stmt.bindLong(1, value.getGame_id());
        // Nullable text: a null name is stored as SQL NULL rather than as the text "null", and the
        // read side turns NULL back into a Java null.
        if (value.getGame_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGame_name());
        }
        if (value.getGame_package() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGame_package());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. Readers
        // treat any nonzero value as true.
        final int _tmp;
        _tmp = value.is_appointment() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getGame_icon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGame_icon());
        }
        // `game_type` and the other integer fields below are bound directly as longs, with no
        // conversion.
        stmt.bindLong(6, value.getGame_type());
        // The server list is stored as a single string. If the converter returns null, the column
        // is written as NULL.
        final String _tmp_1 = __serverConverters.objectToString(value.getServers());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // `lastAcTime` is a long. The list queries sort on it in descending order, so a larger
        // value puts the game nearer the front.
        stmt.bindLong(8, value.getLastAcTime());
        // `isDelete` is stored as a plain number rather than a 0/1 flag. `getAll` and `getAllFlow`
        // keep only rows where it is 0.
        stmt.bindLong(9, value.isDelete());
        // The game version is stored as text produced by its converter. A null result becomes SQL
        // NULL.
        final String _tmp_2 = __gameVersionConverters.objectToString(value.getGame_version());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        stmt.bindLong(11, value.getHome_type());
        stmt.bindLong(12, value.getGame_status());
        stmt.bindLong(13, value.getDomain_confuse());
        stmt.bindLong(14, value.getUp_stream());
        stmt.bindLong(15, value.getDown_stream());
        stmt.bindLong(16, value.getCn2_down_stream());
        stmt.bindLong(17, value.getUdp_version());
        stmt.bindLong(18, value.getUdp_size());
        stmt.bindLong(19, value.getNode_priority());
        stmt.bindLong(20, value.is_speed_gp());
        stmt.bindLong(21, value.is_speed());
        stmt.bindLong(22, value.getSupport_double_channel());
        // Column 23 holds the tool data list as a string, written by the same converter that
        // `activityList` uses next.
        final String _tmp_3 = __toolDataV2Converters.objectToString(value.getToolData());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        // `activityList` has the same `List<ToolDataV2>` type as `toolData`, so it reuses that
        // converter.
        final String _tmp_4 = __toolDataV2Converters.objectToString(value.getActivityList());
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        // The last insert placeholder, number 25, takes the game URL, or NULL if it is absent.
        if (value.getGame_url() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGame_url());
        }
      }
    };
    // Deletion adapter. Its statement binds only the primary key, so any object carrying the right
    // `game_id` deletes that row, whatever its other fields hold.
    this.__deletionAdapterOfServerData = new EntityDeletionOrUpdateAdapter<ServerData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ServerData` WHERE `game_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerData value) {
        stmt.bindLong(1, value.getGame_id());
      }
    };
    // Update adapter. It sets all 25 columns and matches the row by the `game_id` bound at
    // placeholder 26.
    this.__updateAdapterOfServerData = new EntityDeletionOrUpdateAdapter<ServerData>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE resolves a uniqueness conflict caused by the new values by deleting
        // the conflicting row instead of failing. `game_id` is set to the same value it is matched
        // on, so the key itself does not change.
        return "UPDATE OR REPLACE `ServerData` SET `game_id` = ?,`game_name` = ?,`game_package` = ?,`is_appointment` = ?,`game_icon` = ?,`game_type` = ?,`servers` = ?,`lastAcTime` = ?,`isDelete` = ?,`game_version` = ?,`home_type` = ?,`game_status` = ?,`domain_confuse` = ?,`up_stream` = ?,`down_stream` = ?,`cn2_down_stream` = ?,`udp_version` = ?,`udp_size` = ?,`node_priority` = ?,`is_speed_gp` = ?,`is_speed` = ?,`support_double_channel` = ?,`toolData` = ?,`activityList` = ?,`game_url` = ? WHERE `game_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerData value) {
        // Placeholders 1 to 25 are bound in the same order and way as the insert adapter. Only
        // placeholder 26 differs.
        stmt.bindLong(1, value.getGame_id());
        if (value.getGame_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGame_name());
        }
        if (value.getGame_package() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGame_package());
        }
        // Same 1/0 encoding as the insert path, so a row read back yields the same boolean
        // whichever statement wrote it.
        final int _tmp;
        _tmp = value.is_appointment() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getGame_icon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGame_icon());
        }
        stmt.bindLong(6, value.getGame_type());
        // The update writes the servers list through the same converter as the insert, so rows
        // stay readable however they were written.
        final String _tmp_1 = __serverConverters.objectToString(value.getServers());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getLastAcTime());
        stmt.bindLong(9, value.isDelete());
        final String _tmp_2 = __gameVersionConverters.objectToString(value.getGame_version());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        stmt.bindLong(11, value.getHome_type());
        stmt.bindLong(12, value.getGame_status());
        stmt.bindLong(13, value.getDomain_confuse());
        stmt.bindLong(14, value.getUp_stream());
        stmt.bindLong(15, value.getDown_stream());
        stmt.bindLong(16, value.getCn2_down_stream());
        stmt.bindLong(17, value.getUdp_version());
        stmt.bindLong(18, value.getUdp_size());
        stmt.bindLong(19, value.getNode_priority());
        stmt.bindLong(20, value.is_speed_gp());
        stmt.bindLong(21, value.is_speed());
        stmt.bindLong(22, value.getSupport_double_channel());
        final String _tmp_3 = __toolDataV2Converters.objectToString(value.getToolData());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        final String _tmp_4 = __toolDataV2Converters.objectToString(value.getActivityList());
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        if (value.getGame_url() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGame_url());
        }
        // Placeholder 26 is the WHERE key. It takes the same `game_id` as placeholder 1, so the
        // statement updates the row for this object's own id. If no such row exists, it changes
        // nothing.
        stmt.bindLong(26, value.getGame_id());
      }
    };
  }

  /**
   * Writes one record in its own transaction. An existing row with the same `game_id` is replaced.
   */
  @Override
  public void insert(final ServerData game) {
    // Room's check that this blocking call is not made from inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after the insert returns. If the insert throws,
    // the `finally` block ends it without that mark and the change is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfServerData.insert(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes a whole list in one transaction, so either every row is stored or, on an exception,
   * none are. With an empty list the transaction commits with no change.
   */
  @Override
  public void insertList(final List<ServerData> game) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses its one prepared statement for each element. Duplicate `game_id` values
      // in the list leave the row from the later element.
      __insertionAdapterOfServerData.insert(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes any number of records in one transaction. Passing no arguments does nothing.
   */
  @Override
  public void delete(final ServerData... game) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element, matched by `game_id`. Ids with no row are skipped
      // without an error, and the count of removed rows is not returned.
      __deletionAdapterOfServerData.handleMultiple(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one record and returns how many rows changed: 1 when a row with its `game_id` exists
   * and 0 when none does.
   */
  @Override
  public int update(final ServerData item) {
    __db.assertNotSuspendingTransaction();
    // The counter starts at 0, so if `handle` throws, nothing is returned and the `finally` block
    // rolls the update back.
    int _total = 0;
    __db.beginTransaction();
    try {
      // `handle` returns the number of rows the UPDATE touched. For example, updating id 7 when
      // only ids 3 and 5 exist gives 0.
      _total += __updateAdapterOfServerData.handle(item);
      __db.setTransactionSuccessful();
      // The value is returned from inside `try`, but the transaction is still ended by the
      // `finally` block before control leaves the method.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a Flow that emits the list of rows whose `isDelete` is 0, newest `lastAcTime` first,
   * and emits again each time `ServerData` changes.
   */
  @Override
  public Flow<List<ServerData>> getAll() {
    // Names all 25 columns in a fixed order, so the row mapping below can read them by position 0
    // to 24 without looking up names.
    final String _sql = "SELECT `ServerData`.`game_id` AS `game_id`, `ServerData`.`game_name` AS `game_name`, `ServerData`.`game_package` AS `game_package`, `ServerData`.`is_appointment` AS `is_appointment`, `ServerData`.`game_icon` AS `game_icon`, `ServerData`.`game_type` AS `game_type`, `ServerData`.`servers` AS `servers`, `ServerData`.`lastAcTime` AS `lastAcTime`, `ServerData`.`isDelete` AS `isDelete`, `ServerData`.`game_version` AS `game_version`, `ServerData`.`home_type` AS `home_type`, `ServerData`.`game_status` AS `game_status`, `ServerData`.`domain_confuse` AS `domain_confuse`, `ServerData`.`up_stream` AS `up_stream`, `ServerData`.`down_stream` AS `down_stream`, `ServerData`.`cn2_down_stream` AS `cn2_down_stream`, `ServerData`.`udp_version` AS `udp_version`, `ServerData`.`udp_size` AS `udp_size`, `ServerData`.`node_priority` AS `node_priority`, `ServerData`.`is_speed_gp` AS `is_speed_gp`, `ServerData`.`is_speed` AS `is_speed`, `ServerData`.`support_double_channel` AS `support_double_channel`, `ServerData`.`toolData` AS `toolData`, `ServerData`.`activityList` AS `activityList`, `ServerData`.`game_url` AS `game_url` FROM ServerData WHERE isDelete = 0 ORDER by lastAcTime desc";
    // Takes a pooled query object with no bound arguments. It is kept for the life of the Flow
    // because the query may run many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Not run inside a transaction. The table list tells Room to run `call` again and emit a new
    // list whenever a write touches `ServerData`.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ServerData"}, new Callable<List<ServerData>>() {
      @Override
      public List<ServerData> call() throws Exception {
        // Runs on each emission. It opens a fresh cursor over the current table contents.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sizes the list to the row count up front. With no matching rows, the Flow emits an
          // empty list, not null.
          final List<ServerData> _result = new ArrayList<ServerData>(_cursor.getCount());
          // Builds one `ServerData` per row, in the cursor's `lastAcTime`-descending order. For
          // example, stored times 100, 300 and 200 come out as 300, 200, 100.
          while(_cursor.moveToNext()) {
            final ServerData _item;
            final int _tmpGame_id;
            // Position 0 is `game_id`, matching the SELECT order. Reordering the SELECT without
            // changing these indexes would read the wrong columns.
            _tmpGame_id = _cursor.getInt(0);
            final String _tmpGame_name;
            if (_cursor.isNull(1)) {
              _tmpGame_name = null;
            } else {
              _tmpGame_name = _cursor.getString(1);
            }
            final String _tmpGame_package;
            if (_cursor.isNull(2)) {
              _tmpGame_package = null;
            } else {
              _tmpGame_package = _cursor.getString(2);
            }
            // Rebuilds the boolean from the stored integer: 0 gives false, and any other value
            // gives true, so a stored 2 would read as true.
            final boolean _tmp_is_appointment;
            final int _tmp;
            _tmp = _cursor.getInt(3);
            _tmp_is_appointment = _tmp != 0;
            final String _tmpGame_icon;
            if (_cursor.isNull(4)) {
              _tmpGame_icon = null;
            } else {
              _tmpGame_icon = _cursor.getString(4);
            }
            final int _tmpGame_type;
            _tmpGame_type = _cursor.getInt(5);
            final List<ServerData.Server> _tmpServers;
            final String _tmp_1;
            // NULL in the servers column is passed to the converter as a Java null. What it
            // returns for null depends on the converter.
            if (_cursor.isNull(6)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(6);
            }
            // Turns the stored string back into the server list, mirroring the converter call used
            // when writing.
            _tmpServers = __serverConverters.stringToObject(_tmp_1);
            final long _tmpLastAcTime;
            // Read with `getLong` because `lastAcTime` is a long. The other numeric columns here
            // are read with `getInt`.
            _tmpLastAcTime = _cursor.getLong(7);
            final int _tmpIsDelete;
            // The raw `isDelete` value is kept. This query only returns rows where it is 0.
            _tmpIsDelete = _cursor.getInt(8);
            final GameVersion _tmpGame_version;
            final String _tmp_2;
            if (_cursor.isNull(9)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(9);
            }
            // Turns the stored version text back into a `GameVersion` through the same converter
            // that wrote it.
            _tmpGame_version = __gameVersionConverters.stringToObject(_tmp_2);
            final int _tmpHome_type;
            _tmpHome_type = _cursor.getInt(10);
            final int _tmpGame_status;
            _tmpGame_status = _cursor.getInt(11);
            final int _tmpDomain_confuse;
            _tmpDomain_confuse = _cursor.getInt(12);
            final int _tmpUp_stream;
            _tmpUp_stream = _cursor.getInt(13);
            final int _tmpDown_stream;
            _tmpDown_stream = _cursor.getInt(14);
            final int _tmpCn2_down_stream;
            _tmpCn2_down_stream = _cursor.getInt(15);
            final int _tmpUdp_version;
            _tmpUdp_version = _cursor.getInt(16);
            final int _tmpUdp_size;
            _tmpUdp_size = _cursor.getInt(17);
            final int _tmpNode_priority;
            _tmpNode_priority = _cursor.getInt(18);
            final int _tmp_is_speed_gp;
            _tmp_is_speed_gp = _cursor.getInt(19);
            final int _tmp_is_speed;
            _tmp_is_speed = _cursor.getInt(20);
            final int _tmpSupport_double_channel;
            _tmpSupport_double_channel = _cursor.getInt(21);
            final List<ToolDataV2> _tmpToolData;
            final String _tmp_3;
            if (_cursor.isNull(22)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(22);
            }
            // Turns the tool data string back into a list. NULL in the column passes a Java null
            // to the converter.
            _tmpToolData = __toolDataV2Converters.stringToObject(_tmp_3);
            final List<ToolDataV2> _tmpActivityList;
            final String _tmp_4;
            if (_cursor.isNull(23)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(23);
            }
            // `activityList` is decoded by the same converter as `toolData`, since both hold
            // `List<ToolDataV2>`.
            _tmpActivityList = __toolDataV2Converters.stringToObject(_tmp_4);
            final String _tmpGame_url;
            if (_cursor.isNull(24)) {
              _tmpGame_url = null;
            } else {
              _tmpGame_url = _cursor.getString(24);
            }
            // Builds the object through its 25-argument constructor, in the same field order as
            // the SELECT. The argument order must follow the constructor's parameter order.
            _item = new ServerData(_tmpGame_id,_tmpGame_name,_tmpGame_package,_tmp_is_appointment,_tmpGame_icon,_tmpGame_type,_tmpServers,_tmpLastAcTime,_tmpIsDelete,_tmpGame_version,_tmpHome_type,_tmpGame_status,_tmpDomain_confuse,_tmpUp_stream,_tmpDown_stream,_tmpCn2_down_stream,_tmpUdp_version,_tmpUdp_size,_tmpNode_priority,_tmp_is_speed_gp,_tmp_is_speed,_tmpSupport_double_channel,_tmpToolData,_tmpActivityList,_tmpGame_url);
            _result.add(_item);
          }
          // The list returned here becomes the value the Flow emits for this run of the query.
          return _result;
        } finally {
          // Closes the cursor on every run, including when a converter throws, so cursors do not
          // pile up across emissions.
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable is finalized, not after each run,
      // because later table changes run the same statement again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Gives callers a version of the live list that is built by `asDistinctFlow` from this DAO.
   */
  @Override
  public Flow<List<ServerData>> getAllDistinctUntilChanged() {
    // Passes this instance so the helper can build on this DAO's other queries.
    return GameAccListDao.GameAccListDaoFlows.asDistinctFlow(this);
  }

  /**
   * Same query and mapping as `getAll`: rows with `isDelete` = 0, newest `lastAcTime` first,
   * emitted again on every `ServerData` change.
   */
  @Override
  public Flow<List<ServerData>> getAllFlow() {
    final String _sql = "SELECT `ServerData`.`game_id` AS `game_id`, `ServerData`.`game_name` AS `game_name`, `ServerData`.`game_package` AS `game_package`, `ServerData`.`is_appointment` AS `is_appointment`, `ServerData`.`game_icon` AS `game_icon`, `ServerData`.`game_type` AS `game_type`, `ServerData`.`servers` AS `servers`, `ServerData`.`lastAcTime` AS `lastAcTime`, `ServerData`.`isDelete` AS `isDelete`, `ServerData`.`game_version` AS `game_version`, `ServerData`.`home_type` AS `home_type`, `ServerData`.`game_status` AS `game_status`, `ServerData`.`domain_confuse` AS `domain_confuse`, `ServerData`.`up_stream` AS `up_stream`, `ServerData`.`down_stream` AS `down_stream`, `ServerData`.`cn2_down_stream` AS `cn2_down_stream`, `ServerData`.`udp_version` AS `udp_version`, `ServerData`.`udp_size` AS `udp_size`, `ServerData`.`node_priority` AS `node_priority`, `ServerData`.`is_speed_gp` AS `is_speed_gp`, `ServerData`.`is_speed` AS `is_speed`, `ServerData`.`support_double_channel` AS `support_double_channel`, `ServerData`.`toolData` AS `toolData`, `ServerData`.`activityList` AS `activityList`, `ServerData`.`game_url` AS `game_url` FROM ServerData WHERE isDelete = 0 ORDER by lastAcTime desc";
    // Kept alive across emissions and released in `finalize` below, as in `getAll`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the `ServerData` table. Writes through the adapters above trigger a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ServerData"}, new Callable<List<ServerData>>() {
      @Override
      public List<ServerData> call() throws Exception {
        // A new cursor is opened for each emission and closed in the `finally` block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ServerData> _result = new ArrayList<ServerData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ServerData _item;
            final int _tmpGame_id;
            _tmpGame_id = _cursor.getInt(0);
            final String _tmpGame_name;
            if (_cursor.isNull(1)) {
              _tmpGame_name = null;
            } else {
              _tmpGame_name = _cursor.getString(1);
            }
            final String _tmpGame_package;
            if (_cursor.isNull(2)) {
              _tmpGame_package = null;
            } else {
              _tmpGame_package = _cursor.getString(2);
            }
            final boolean _tmp_is_appointment;
            final int _tmp;
            _tmp = _cursor.getInt(3);
            // Stored 0 gives false, and any other value gives true.
            _tmp_is_appointment = _tmp != 0;
            final String _tmpGame_icon;
            if (_cursor.isNull(4)) {
              _tmpGame_icon = null;
            } else {
              _tmpGame_icon = _cursor.getString(4);
            }
            final int _tmpGame_type;
            _tmpGame_type = _cursor.getInt(5);
            final List<ServerData.Server> _tmpServers;
            final String _tmp_1;
            if (_cursor.isNull(6)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(6);
            }
            // Decodes the server list with the same converter used in `bind`.
            _tmpServers = __serverConverters.stringToObject(_tmp_1);
            final long _tmpLastAcTime;
            _tmpLastAcTime = _cursor.getLong(7);
            final int _tmpIsDelete;
            _tmpIsDelete = _cursor.getInt(8);
            final GameVersion _tmpGame_version;
            final String _tmp_2;
            if (_cursor.isNull(9)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(9);
            }
            _tmpGame_version = __gameVersionConverters.stringToObject(_tmp_2);
            final int _tmpHome_type;
            _tmpHome_type = _cursor.getInt(10);
            final int _tmpGame_status;
            _tmpGame_status = _cursor.getInt(11);
            final int _tmpDomain_confuse;
            _tmpDomain_confuse = _cursor.getInt(12);
            final int _tmpUp_stream;
            _tmpUp_stream = _cursor.getInt(13);
            final int _tmpDown_stream;
            _tmpDown_stream = _cursor.getInt(14);
            final int _tmpCn2_down_stream;
            _tmpCn2_down_stream = _cursor.getInt(15);
            final int _tmpUdp_version;
            _tmpUdp_version = _cursor.getInt(16);
            final int _tmpUdp_size;
            _tmpUdp_size = _cursor.getInt(17);
            final int _tmpNode_priority;
            _tmpNode_priority = _cursor.getInt(18);
            final int _tmp_is_speed_gp;
            _tmp_is_speed_gp = _cursor.getInt(19);
            final int _tmp_is_speed;
            _tmp_is_speed = _cursor.getInt(20);
            final int _tmpSupport_double_channel;
            _tmpSupport_double_channel = _cursor.getInt(21);
            final List<ToolDataV2> _tmpToolData;
            final String _tmp_3;
            if (_cursor.isNull(22)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(22);
            }
            _tmpToolData = __toolDataV2Converters.stringToObject(_tmp_3);
            final List<ToolDataV2> _tmpActivityList;
            final String _tmp_4;
            if (_cursor.isNull(23)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(23);
            }
            _tmpActivityList = __toolDataV2Converters.stringToObject(_tmp_4);
            final String _tmpGame_url;
            if (_cursor.isNull(24)) {
              _tmpGame_url = null;
            } else {
              _tmpGame_url = _cursor.getString(24);
            }
            // Field order must match the `ServerData` constructor, as in `getAll`.
            _item = new ServerData(_tmpGame_id,_tmpGame_name,_tmpGame_package,_tmp_is_appointment,_tmpGame_icon,_tmpGame_type,_tmpServers,_tmpLastAcTime,_tmpIsDelete,_tmpGame_version,_tmpHome_type,_tmpGame_status,_tmpDomain_confuse,_tmpUp_stream,_tmpDown_stream,_tmpCn2_down_stream,_tmpUdp_version,_tmpUdp_size,_tmpNode_priority,_tmp_is_speed_gp,_tmp_is_speed,_tmpSupport_double_channel,_tmpToolData,_tmpActivityList,_tmpGame_url);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released here rather than per run, because the Flow re-executes it on
      // later table changes.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row once, as a plain list, with no `isDelete` filter, so rows marked deleted are
   * included. Rows are ordered newest `lastAcTime` first, and the call blocks its thread while it
   * runs.
   */
  @Override
  public List<ServerData> getAllList() {
    // Differs from the Flow query only by having no WHERE clause. The column order, and so the
    // positional reads below, is the same.
    final String _sql = "SELECT `ServerData`.`game_id` AS `game_id`, `ServerData`.`game_name` AS `game_name`, `ServerData`.`game_package` AS `game_package`, `ServerData`.`is_appointment` AS `is_appointment`, `ServerData`.`game_icon` AS `game_icon`, `ServerData`.`game_type` AS `game_type`, `ServerData`.`servers` AS `servers`, `ServerData`.`lastAcTime` AS `lastAcTime`, `ServerData`.`isDelete` AS `isDelete`, `ServerData`.`game_version` AS `game_version`, `ServerData`.`home_type` AS `home_type`, `ServerData`.`game_status` AS `game_status`, `ServerData`.`domain_confuse` AS `domain_confuse`, `ServerData`.`up_stream` AS `up_stream`, `ServerData`.`down_stream` AS `down_stream`, `ServerData`.`cn2_down_stream` AS `cn2_down_stream`, `ServerData`.`udp_version` AS `udp_version`, `ServerData`.`udp_size` AS `udp_size`, `ServerData`.`node_priority` AS `node_priority`, `ServerData`.`is_speed_gp` AS `is_speed_gp`, `ServerData`.`is_speed` AS `is_speed`, `ServerData`.`support_double_channel` AS `support_double_channel`, `ServerData`.`toolData` AS `toolData`, `ServerData`.`activityList` AS `activityList`, `ServerData`.`game_url` AS `game_url` FROM ServerData ORDER by lastAcTime desc";
    // Used once and released in the `finally` block below, unlike the long-lived statements in the
    // Flow methods.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read, so it is refused when called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list, not null.
      final List<ServerData> _result = new ArrayList<ServerData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServerData _item;
        final int _tmpGame_id;
        _tmpGame_id = _cursor.getInt(0);
        final String _tmpGame_name;
        if (_cursor.isNull(1)) {
          _tmpGame_name = null;
        } else {
          _tmpGame_name = _cursor.getString(1);
        }
        final String _tmpGame_package;
        if (_cursor.isNull(2)) {
          _tmpGame_package = null;
        } else {
          _tmpGame_package = _cursor.getString(2);
        }
        final boolean _tmp_is_appointment;
        final int _tmp;
        _tmp = _cursor.getInt(3);
        _tmp_is_appointment = _tmp != 0;
        final String _tmpGame_icon;
        if (_cursor.isNull(4)) {
          _tmpGame_icon = null;
        } else {
          _tmpGame_icon = _cursor.getString(4);
        }
        final int _tmpGame_type;
        _tmpGame_type = _cursor.getInt(5);
        final List<ServerData.Server> _tmpServers;
        final String _tmp_1;
        if (_cursor.isNull(6)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(6);
        }
        _tmpServers = __serverConverters.stringToObject(_tmp_1);
        final long _tmpLastAcTime;
        _tmpLastAcTime = _cursor.getLong(7);
        final int _tmpIsDelete;
        // `isDelete` is returned as stored, so callers can tell marked rows apart from live ones.
        _tmpIsDelete = _cursor.getInt(8);
        final GameVersion _tmpGame_version;
        final String _tmp_2;
        if (_cursor.isNull(9)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(9);
        }
        _tmpGame_version = __gameVersionConverters.stringToObject(_tmp_2);
        final int _tmpHome_type;
        _tmpHome_type = _cursor.getInt(10);
        final int _tmpGame_status;
        _tmpGame_status = _cursor.getInt(11);
        final int _tmpDomain_confuse;
        _tmpDomain_confuse = _cursor.getInt(12);
        final int _tmpUp_stream;
        _tmpUp_stream = _cursor.getInt(13);
        final int _tmpDown_stream;
        _tmpDown_stream = _cursor.getInt(14);
        final int _tmpCn2_down_stream;
        _tmpCn2_down_stream = _cursor.getInt(15);
        final int _tmpUdp_version;
        _tmpUdp_version = _cursor.getInt(16);
        final int _tmpUdp_size;
        _tmpUdp_size = _cursor.getInt(17);
        final int _tmpNode_priority;
        _tmpNode_priority = _cursor.getInt(18);
        final int _tmp_is_speed_gp;
        _tmp_is_speed_gp = _cursor.getInt(19);
        final int _tmp_is_speed;
        _tmp_is_speed = _cursor.getInt(20);
        final int _tmpSupport_double_channel;
        _tmpSupport_double_channel = _cursor.getInt(21);
        final List<ToolDataV2> _tmpToolData;
        final String _tmp_3;
        if (_cursor.isNull(22)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(22);
        }
        _tmpToolData = __toolDataV2Converters.stringToObject(_tmp_3);
        final List<ToolDataV2> _tmpActivityList;
        final String _tmp_4;
        if (_cursor.isNull(23)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(23);
        }
        _tmpActivityList = __toolDataV2Converters.stringToObject(_tmp_4);
        final String _tmpGame_url;
        if (_cursor.isNull(24)) {
          _tmpGame_url = null;
        } else {
          _tmpGame_url = _cursor.getString(24);
        }
        // Same 25-argument construction and field order as the Flow mappers.
        _item = new ServerData(_tmpGame_id,_tmpGame_name,_tmpGame_package,_tmp_is_appointment,_tmpGame_icon,_tmpGame_type,_tmpServers,_tmpLastAcTime,_tmpIsDelete,_tmpGame_version,_tmpHome_type,_tmpGame_status,_tmpDomain_confuse,_tmpUp_stream,_tmpDown_stream,_tmpCn2_down_stream,_tmpUdp_version,_tmpUdp_size,_tmpNode_priority,_tmp_is_speed_gp,_tmp_is_speed,_tmpSupport_double_channel,_tmpToolData,_tmpActivityList,_tmpGame_url);
        _result.add(_item);
      }
      // The `finally` block still runs after this return, closing the cursor and freeing the
      // statement.
      return _result;
    } finally {
      // Closed before the statement is released, so the statement is not handed back to the pool
      // while a cursor still reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one record by its key. Returns null when no row has that `game_id`, whether or not
   * the row is marked deleted.
   */
  @Override
  public ServerData getGameById(final int id) {
    // `SELECT *` does not fix the column order, so the mapping below finds each column by name
    // instead of by position.
    final String _sql = "SELECT * FROM ServerData WHERE game_id = ?";
    // Takes a pooled query with room for one argument, the id bound next.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so index 1 is the single `?` in the WHERE clause.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column index by name. A missing column throws, so the table schema must
      // still have all 25 names.
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
      final int _cursorIndexOfGamePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package");
      final int _cursorIndexOfIsAppointment = CursorUtil.getColumnIndexOrThrow(_cursor, "is_appointment");
      final int _cursorIndexOfGameIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "game_icon");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
      final int _cursorIndexOfServers = CursorUtil.getColumnIndexOrThrow(_cursor, "servers");
      final int _cursorIndexOfLastAcTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAcTime");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfGameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "game_version");
      final int _cursorIndexOfHomeType = CursorUtil.getColumnIndexOrThrow(_cursor, "home_type");
      final int _cursorIndexOfGameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "game_status");
      final int _cursorIndexOfDomainConfuse = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_confuse");
      final int _cursorIndexOfUpStream = CursorUtil.getColumnIndexOrThrow(_cursor, "up_stream");
      final int _cursorIndexOfDownStream = CursorUtil.getColumnIndexOrThrow(_cursor, "down_stream");
      final int _cursorIndexOfCn2DownStream = CursorUtil.getColumnIndexOrThrow(_cursor, "cn2_down_stream");
      final int _cursorIndexOfUdpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "udp_version");
      final int _cursorIndexOfUdpSize = CursorUtil.getColumnIndexOrThrow(_cursor, "udp_size");
      final int _cursorIndexOfNodePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "node_priority");
      final int _cursorIndexOfIsSpeedGp = CursorUtil.getColumnIndexOrThrow(_cursor, "is_speed_gp");
      final int _cursorIndexOfIsSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_speed");
      final int _cursorIndexOfSupportDoubleChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "support_double_channel");
      final int _cursorIndexOfToolData = CursorUtil.getColumnIndexOrThrow(_cursor, "toolData");
      final int _cursorIndexOfActivityList = CursorUtil.getColumnIndexOrThrow(_cursor, "activityList");
      final int _cursorIndexOfGameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "game_url");
      final ServerData _result;
      // `game_id` is the key, so at most one row is expected. Only the first row is read, and an
      // empty result falls to the null branch.
      if (_cursor.moveToFirst()) {
        final int _tmpGame_id;
        _tmpGame_id = _cursor.getInt(_cursorIndexOfGameId);
        final String _tmpGame_name;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGame_name = null;
        } else {
          _tmpGame_name = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGame_package;
        if (_cursor.isNull(_cursorIndexOfGamePackage)) {
          _tmpGame_package = null;
        } else {
          _tmpGame_package = _cursor.getString(_cursorIndexOfGamePackage);
        }
        final boolean _tmp_is_appointment;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAppointment);
        // Nonzero gives true, as in the list queries, so a single lookup and a list read agree on
        // the flag.
        _tmp_is_appointment = _tmp != 0;
        final String _tmpGame_icon;
        if (_cursor.isNull(_cursorIndexOfGameIcon)) {
          _tmpGame_icon = null;
        } else {
          _tmpGame_icon = _cursor.getString(_cursorIndexOfGameIcon);
        }
        final int _tmpGame_type;
        _tmpGame_type = _cursor.getInt(_cursorIndexOfGameType);
        final List<ServerData.Server> _tmpServers;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServers)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServers);
        }
        // Decodes the server list the same way as the list queries, but reads it at the index
        // found by name.
        _tmpServers = __serverConverters.stringToObject(_tmp_1);
        final long _tmpLastAcTime;
        _tmpLastAcTime = _cursor.getLong(_cursorIndexOfLastAcTime);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final GameVersion _tmpGame_version;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGameVersion)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGameVersion);
        }
        _tmpGame_version = __gameVersionConverters.stringToObject(_tmp_2);
        final int _tmpHome_type;
        _tmpHome_type = _cursor.getInt(_cursorIndexOfHomeType);
        final int _tmpGame_status;
        _tmpGame_status = _cursor.getInt(_cursorIndexOfGameStatus);
        final int _tmpDomain_confuse;
        _tmpDomain_confuse = _cursor.getInt(_cursorIndexOfDomainConfuse);
        final int _tmpUp_stream;
        _tmpUp_stream = _cursor.getInt(_cursorIndexOfUpStream);
        final int _tmpDown_stream;
        _tmpDown_stream = _cursor.getInt(_cursorIndexOfDownStream);
        final int _tmpCn2_down_stream;
        _tmpCn2_down_stream = _cursor.getInt(_cursorIndexOfCn2DownStream);
        final int _tmpUdp_version;
        _tmpUdp_version = _cursor.getInt(_cursorIndexOfUdpVersion);
        final int _tmpUdp_size;
        _tmpUdp_size = _cursor.getInt(_cursorIndexOfUdpSize);
        final int _tmpNode_priority;
        _tmpNode_priority = _cursor.getInt(_cursorIndexOfNodePriority);
        final int _tmp_is_speed_gp;
        _tmp_is_speed_gp = _cursor.getInt(_cursorIndexOfIsSpeedGp);
        final int _tmp_is_speed;
        _tmp_is_speed = _cursor.getInt(_cursorIndexOfIsSpeed);
        final int _tmpSupport_double_channel;
        _tmpSupport_double_channel = _cursor.getInt(_cursorIndexOfSupportDoubleChannel);
        final List<ToolDataV2> _tmpToolData;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfToolData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfToolData);
        }
        _tmpToolData = __toolDataV2Converters.stringToObject(_tmp_3);
        final List<ToolDataV2> _tmpActivityList;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfActivityList)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfActivityList);
        }
        _tmpActivityList = __toolDataV2Converters.stringToObject(_tmp_4);
        final String _tmpGame_url;
        if (_cursor.isNull(_cursorIndexOfGameUrl)) {
          _tmpGame_url = null;
        } else {
          _tmpGame_url = _cursor.getString(_cursorIndexOfGameUrl);
        }
        // Builds the result with the same constructor and argument order as the list mappers.
        _result = new ServerData(_tmpGame_id,_tmpGame_name,_tmpGame_package,_tmp_is_appointment,_tmpGame_icon,_tmpGame_type,_tmpServers,_tmpLastAcTime,_tmpIsDelete,_tmpGame_version,_tmpHome_type,_tmpGame_status,_tmpDomain_confuse,_tmpUp_stream,_tmpDown_stream,_tmpCn2_down_stream,_tmpUdp_version,_tmpUdp_size,_tmpNode_priority,_tmp_is_speed_gp,_tmp_is_speed,_tmpSupport_double_channel,_tmpToolData,_tmpActivityList,_tmpGame_url);
      } else {
        // No row matched the id, so the caller gets null and must check for it.
        _result = null;
      }
      // Returned before cleanup. The `finally` block closes the cursor and then releases the
      // statement back to the pool.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes that must be supplied from outside. The three converters used
   * here are created as fields of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    // `Collections.emptyList()` is immutable, so callers cannot add entries to it.
    return Collections.emptyList();
  }
}
