/*
 * Stores and reads ServerData rows in a SQLite table named ServerData, managed through Room. The
 * constructor builds three statement adapters: insert-or-replace, delete by game_id and update by
 * game_id. Each adapter binds every entity field to a numbered placeholder, storing booleans as
 * 1/0 and turning the server list, game version and tool/activity lists into strings through three
 * converter objects held in fields. Writes run in their own transaction on the shared database.
 * Reads map cursor columns back through the same converters into new ServerData objects, either
 * once (getAllList, getGameById) or as a Flow that Room re-runs whenever the ServerData table
 * changes.
 */
package com.dd.jiasuqi.gameboost.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dd.jiasuqi.gameboost.db.converters.GameVersionConverters;
import com.dd.jiasuqi.gameboost.db.converters.ServerConverters;
import com.dd.jiasuqi.gameboost.db.converters.ToolDataV2Converters;
import com.dd.jiasuqi.gameboost.mode.GameVersion;
import com.dd.jiasuqi.gameboost.mode.ServerData;
import com.dd.jiasuqi.gameboost.mode.ToolDataV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements GameAccListDao against one RoomDatabase. Each write method wraps its adapter call in
 * a transaction that commits only when setTransactionSuccessful is reached, so an exception from
 * any bind, converter or statement rolls the whole call back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameAccListDao_Impl implements GameAccListDao {
  // Database that every statement, transaction and query in this class goes through; the Flow
  // queries watch its ServerData table for changes.
  public final RoomDatabase __db;

  // Insert adapter shared by insert and insertList; the adapter keeps its compiled INSERT for
  // reuse across calls.
  public final EntityInsertionAdapter<ServerData> __insertionAdapterOfServerData;

  // Turns the List of ServerData.Server into the text stored in the servers column, and turns that
  // text back into a list when reading.
  public final ServerConverters __serverConverters = new ServerConverters();

  // Same role for the game_version column, converting a GameVersion object to and from its stored
  // string.
  public final GameVersionConverters __gameVersionConverters = new GameVersionConverters();

  // One converter instance serves two columns, toolData and activityList, because both hold a List
  // of ToolDataV2.
  public final ToolDataV2Converters __toolDataV2Converters = new ToolDataV2Converters();

  // Deletes by game_id alone; every other field of the passed object is ignored.
  public final EntityDeletionOrUpdateAdapter<ServerData> __deletionAdapterOfServerData;

  // Rewrites all 24 columns of the row whose game_id matches the passed object's game_id.
  public final EntityDeletionOrUpdateAdapter<ServerData> __updateAdapterOfServerData;

  // Builds the three adapters up front. Their SQL text and bind order must match the ServerData
  // columns exactly, or values land in the wrong column without any error.
  public GameAccListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies only the SQL and the binding; the adapter base class compiles
    // the statement and executes it for each entity.
    this.__insertionAdapterOfServerData = new EntityInsertionAdapter<ServerData>(__db) {
      @Override
      public String createQuery() {
        // Placeholder i receives the value bound at index i in bind below, so the column list and
        // the bind calls must stay in the same order. With OR REPLACE, a new row that conflicts
        // with an existing one on a unique key (such as game_id, which the delete and update
        // statements match on) deletes the old row and stores the new one, instead of failing.
        return "INSERT OR REPLACE INTO `ServerData` (`game_id`,`game_name`,`game_package`,`is_appointment`,`game_icon`,`game_type`,`servers`,`lastAcTime`,`isDelete`,`game_version`,`home_type`,`game_status`,`domain_confuse`,`up_stream`,`down_stream`,`cn2_down_stream`,`udp_size`,`node_priority`,`is_speed_gp`,`is_speed`,`support_double_channel`,`toolData`,`activityList`,`game_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity before each execution. It fills all 24 placeholders so that no
      // value from the previous entity is left bound.
      @Override
      public void bind(SupportSQLiteStatement stmt, ServerData value) {
        // game_id is a primitive int and is always bound, never NULL.
        stmt.bindLong(1, value.getGame_id());
        // Nullable strings go through this bindNull/bindString pair because bindString does not
        // accept null; without the check, a missing name would throw instead of storing NULL.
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
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp = value.is_appointment() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getGame_icon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGame_icon());
        }
        stmt.bindLong(6, value.getGame_type());
        // The server list is stored as text. Whatever string the converter returns is written, and
        // a null result is stored as SQL NULL.
        final String _tmp_1 = __serverConverters.objectToString(value.getServers());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // lastAcTime is bound as a 64-bit long; the list queries sort on this column, largest
        // first.
        stmt.bindLong(8, value.getLastAcTime());
        // isDelete is stored as an integer, not a boolean. getAllFlow and getAll return only rows
        // where it equals 0, so any other value hides the row from them but not from getAllList.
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
        stmt.bindLong(17, value.getUdp_size());
        stmt.bindLong(18, value.getNode_priority());
        stmt.bindLong(19, value.is_speed_gp());
        stmt.bindLong(20, value.is_speed());
        stmt.bindLong(21, value.getSupport_double_channel());
        // toolData and activityList share the one ToolDataV2 converter and are bound to
        // placeholders 22 and 23 respectively.
        final String _tmp_3 = __toolDataV2Converters.objectToString(value.getToolData());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        final String _tmp_4 = __toolDataV2Converters.objectToString(value.getActivityList());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        // game_url is the last of the 24 insert placeholders; adding a column means extending the
        // SQL text, this bind method and every reader below together.
        if (value.getGame_url() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getGame_url());
        }
      }
    };
    // The row is found by game_id alone, so two objects with the same game_id delete the same row.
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
    // Binds the same 24 values in the same order as the insert adapter, plus one more for the
    // WHERE clause.
    this.__updateAdapterOfServerData = new EntityDeletionOrUpdateAdapter<ServerData>(__db) {
      @Override
      public String createQuery() {
        // The 24 SET placeholders mirror the insert order, and the 25th selects the row by
        // game_id. With OR REPLACE, a unique-constraint conflict caused by the new values removes
        // the conflicting row instead of aborting the update.
        return "UPDATE OR REPLACE `ServerData` SET `game_id` = ?,`game_name` = ?,`game_package` = ?,`is_appointment` = ?,`game_icon` = ?,`game_type` = ?,`servers` = ?,`lastAcTime` = ?,`isDelete` = ?,`game_version` = ?,`home_type` = ?,`game_status` = ?,`domain_confuse` = ?,`up_stream` = ?,`down_stream` = ?,`cn2_down_stream` = ?,`udp_size` = ?,`node_priority` = ?,`is_speed_gp` = ?,`is_speed` = ?,`support_double_channel` = ?,`toolData` = ?,`activityList` = ?,`game_url` = ? WHERE `game_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerData value) {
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
        final int _tmp = value.is_appointment() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getGame_icon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGame_icon());
        }
        stmt.bindLong(6, value.getGame_type());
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
        stmt.bindLong(17, value.getUdp_size());
        stmt.bindLong(18, value.getNode_priority());
        stmt.bindLong(19, value.is_speed_gp());
        stmt.bindLong(20, value.is_speed());
        stmt.bindLong(21, value.getSupport_double_channel());
        final String _tmp_3 = __toolDataV2Converters.objectToString(value.getToolData());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        final String _tmp_4 = __toolDataV2Converters.objectToString(value.getActivityList());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        if (value.getGame_url() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getGame_url());
        }
        // Placeholder 25 takes the same game_id again for the WHERE clause, so SET game_id leaves
        // the key unchanged. An object whose game_id matches no row updates nothing.
        stmt.bindLong(25, value.getGame_id());
      }
    };
  }

  // Writes one row in its own transaction. If binding or the statement throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public void insert(final ServerData game) {
    // Room's guard that throws if this blocking write is attempted from inside a coroutine-based
    // transaction on the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServerData.insert(game);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the write succeeded; it commits only if setTransactionSuccessful was
      // reached and otherwise rolls back.
      __db.endTransaction();
    }
  }

  // Inserts every element of the list in one transaction, so a failure on any element leaves none
  // of them stored. Elements sharing a game_id replace each other in list order: two entries with
  // game_id 7 leave only the second one in the table.
  @Override
  public void insertList(final List<ServerData> game) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's Iterable overload executes the same compiled INSERT once per element; an
      // empty list executes nothing and commits an empty transaction.
      __insertionAdapterOfServerData.insert(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Takes any number of objects. handleMultiple runs the DELETE once per element inside this
  // single transaction. An empty array runs no DELETE, and an object whose game_id has no row is
  // passed over without error.
  @Override
  public void delete(final ServerData... game) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple also returns how many rows were removed, but that count is discarded here,
      // so callers cannot tell whether anything was deleted.
      __deletionAdapterOfServerData.handleMultiple(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows the UPDATE changed, as reported by the adapter: 1 when a row with
  // the item's game_id existed and 0 when none did.
  @Override
  public int update(final ServerData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // _total starts at 0 and receives the single handle result, so the returned value is exactly
      // that one count.
      _total += __updateAdapterOfServerData.handle(item);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the commit happens before the caller
      // receives the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a cold Flow that runs the query when collected and again each time Room reports a
  // change to the ServerData table, emitting a fresh list each time. Only rows with isDelete = 0
  // are included, with the largest lastAcTime first; rows with equal lastAcTime come back in no
  // defined order.
  @Override
  public Flow<List<ServerData>> getAllFlow() {
    // The columns are listed explicitly, so the reader below can use fixed positions 0 to 23
    // instead of looking columns up by name; this order must match those indexes.
    final String _sql = "SELECT `ServerData`.`game_id` AS `game_id`, `ServerData`.`game_name` AS `game_name`, `ServerData`.`game_package` AS `game_package`, `ServerData`.`is_appointment` AS `is_appointment`, `ServerData`.`game_icon` AS `game_icon`, `ServerData`.`game_type` AS `game_type`, `ServerData`.`servers` AS `servers`, `ServerData`.`lastAcTime` AS `lastAcTime`, `ServerData`.`isDelete` AS `isDelete`, `ServerData`.`game_version` AS `game_version`, `ServerData`.`home_type` AS `home_type`, `ServerData`.`game_status` AS `game_status`, `ServerData`.`domain_confuse` AS `domain_confuse`, `ServerData`.`up_stream` AS `up_stream`, `ServerData`.`down_stream` AS `down_stream`, `ServerData`.`cn2_down_stream` AS `cn2_down_stream`, `ServerData`.`udp_size` AS `udp_size`, `ServerData`.`node_priority` AS `node_priority`, `ServerData`.`is_speed_gp` AS `is_speed_gp`, `ServerData`.`is_speed` AS `is_speed`, `ServerData`.`support_double_channel` AS `support_double_channel`, `ServerData`.`toolData` AS `toolData`, `ServerData`.`activityList` AS `activityList`, `ServerData`.`game_url` AS `game_url` FROM ServerData WHERE isDelete = 0 ORDER by lastAcTime desc";
    // Takes no bind arguments. The statement is taken from Room's pool once and reused by every
    // re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction; the table-name array is what Room
    // watches to trigger a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ServerData"}, new Callable<List<ServerData>>() {
      @Override
      public List<ServerData> call() throws Exception {
        // Each run opens a new cursor over the current table contents, and the finally block
        // closes it even when a converter throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list to the row count up front, so adding items never forces a
          // resize.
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
            final boolean _tmpIs_appointment;
            final int _tmp;
            _tmp = _cursor.getInt(3);
            // Any nonzero stored value reads back as true: bind writes 1, but a 2 or -1 written
            // elsewhere would also read as true.
            _tmpIs_appointment = _tmp != 0;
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
            // A NULL column reaches the converter as a null string, and the converter's result
            // becomes the servers list as is.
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
            // The game version is rebuilt through the same converter that produced the stored
            // text, so both directions must stay compatible.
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
            final int _tmpUdp_size;
            _tmpUdp_size = _cursor.getInt(16);
            final int _tmpNode_priority;
            _tmpNode_priority = _cursor.getInt(17);
            final int _tmpIs_speed_gp;
            _tmpIs_speed_gp = _cursor.getInt(18);
            final int _tmpIs_speed;
            _tmpIs_speed = _cursor.getInt(19);
            final int _tmpSupport_double_channel;
            _tmpSupport_double_channel = _cursor.getInt(20);
            final List<ToolDataV2> _tmpToolData;
            final String _tmp_3;
            if (_cursor.isNull(21)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(21);
            }
            _tmpToolData = __toolDataV2Converters.stringToObject(_tmp_3);
            final List<ToolDataV2> _tmpActivityList;
            final String _tmp_4;
            if (_cursor.isNull(22)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(22);
            }
            // activityList is decoded with the same converter as toolData, matching how bind
            // encoded both.
            _tmpActivityList = __toolDataV2Converters.stringToObject(_tmp_4);
            final String _tmpGame_url;
            if (_cursor.isNull(23)) {
              _tmpGame_url = null;
            } else {
              _tmpGame_url = _cursor.getString(23);
            }
            // The constructor arguments follow the column order. Swapping two of the many int
            // arguments would still compile but would mix up values.
            _item = new ServerData(_tmpGame_id,_tmpGame_name,_tmpGame_package,_tmpIs_appointment,_tmpGame_icon,_tmpGame_type,_tmpServers,_tmpLastAcTime,_tmpIsDelete,_tmpGame_version,_tmpHome_type,_tmpGame_status,_tmpDomain_confuse,_tmpUp_stream,_tmpDown_stream,_tmpCn2_down_stream,_tmpUdp_size,_tmpNode_priority,_tmpIs_speed_gp,_tmpIs_speed,_tmpSupport_double_channel,_tmpToolData,_tmpActivityList,_tmpGame_url);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the callable is garbage-collected, because the
      // Flow may re-run the query many times and cannot release the statement after a single run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same SQL and mapping as getAllFlow and returns its own independent Flow; each call
  // acquires its own pooled statement.
  @Override
  public Flow<List<ServerData>> getAll() {
    final String _sql = "SELECT `ServerData`.`game_id` AS `game_id`, `ServerData`.`game_name` AS `game_name`, `ServerData`.`game_package` AS `game_package`, `ServerData`.`is_appointment` AS `is_appointment`, `ServerData`.`game_icon` AS `game_icon`, `ServerData`.`game_type` AS `game_type`, `ServerData`.`servers` AS `servers`, `ServerData`.`lastAcTime` AS `lastAcTime`, `ServerData`.`isDelete` AS `isDelete`, `ServerData`.`game_version` AS `game_version`, `ServerData`.`home_type` AS `home_type`, `ServerData`.`game_status` AS `game_status`, `ServerData`.`domain_confuse` AS `domain_confuse`, `ServerData`.`up_stream` AS `up_stream`, `ServerData`.`down_stream` AS `down_stream`, `ServerData`.`cn2_down_stream` AS `cn2_down_stream`, `ServerData`.`udp_size` AS `udp_size`, `ServerData`.`node_priority` AS `node_priority`, `ServerData`.`is_speed_gp` AS `is_speed_gp`, `ServerData`.`is_speed` AS `is_speed`, `ServerData`.`support_double_channel` AS `support_double_channel`, `ServerData`.`toolData` AS `toolData`, `ServerData`.`activityList` AS `activityList`, `ServerData`.`game_url` AS `game_url` FROM ServerData WHERE isDelete = 0 ORDER by lastAcTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the ServerData table; changes to other tables never trigger a re-emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ServerData"}, new Callable<List<ServerData>>() {
      @Override
      public List<ServerData> call() throws Exception {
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
            final boolean _tmpIs_appointment;
            final int _tmp;
            _tmp = _cursor.getInt(3);
            _tmpIs_appointment = _tmp != 0;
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
            // isDelete is still read into the object, although the WHERE clause means it is always
            // 0 for the rows returned here.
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
            final int _tmpUdp_size;
            _tmpUdp_size = _cursor.getInt(16);
            final int _tmpNode_priority;
            _tmpNode_priority = _cursor.getInt(17);
            final int _tmpIs_speed_gp;
            _tmpIs_speed_gp = _cursor.getInt(18);
            final int _tmpIs_speed;
            _tmpIs_speed = _cursor.getInt(19);
            final int _tmpSupport_double_channel;
            _tmpSupport_double_channel = _cursor.getInt(20);
            final List<ToolDataV2> _tmpToolData;
            final String _tmp_3;
            if (_cursor.isNull(21)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(21);
            }
            _tmpToolData = __toolDataV2Converters.stringToObject(_tmp_3);
            final List<ToolDataV2> _tmpActivityList;
            final String _tmp_4;
            if (_cursor.isNull(22)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(22);
            }
            _tmpActivityList = __toolDataV2Converters.stringToObject(_tmp_4);
            final String _tmpGame_url;
            if (_cursor.isNull(23)) {
              _tmpGame_url = null;
            } else {
              _tmpGame_url = _cursor.getString(23);
            }
            _item = new ServerData(_tmpGame_id,_tmpGame_name,_tmpGame_package,_tmpIs_appointment,_tmpGame_icon,_tmpGame_type,_tmpServers,_tmpLastAcTime,_tmpIsDelete,_tmpGame_version,_tmpHome_type,_tmpGame_status,_tmpDomain_confuse,_tmpUp_stream,_tmpDown_stream,_tmpCn2_down_stream,_tmpUdp_size,_tmpNode_priority,_tmpIs_speed_gp,_tmpIs_speed,_tmpSupport_double_channel,_tmpToolData,_tmpActivityList,_tmpGame_url);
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

  // Blocking, one-shot read that, unlike getAll and getAllFlow, has no isDelete filter, so rows
  // with a nonzero isDelete are included. For example, rows with (lastAcTime, isDelete) of
  // (100,0), (300,1) and (200,0) come back as 300, 200, 100, while getAll would emit only 200 then
  // 100.
  @Override
  public List<ServerData> getAllList() {
    final String _sql = "SELECT `ServerData`.`game_id` AS `game_id`, `ServerData`.`game_name` AS `game_name`, `ServerData`.`game_package` AS `game_package`, `ServerData`.`is_appointment` AS `is_appointment`, `ServerData`.`game_icon` AS `game_icon`, `ServerData`.`game_type` AS `game_type`, `ServerData`.`servers` AS `servers`, `ServerData`.`lastAcTime` AS `lastAcTime`, `ServerData`.`isDelete` AS `isDelete`, `ServerData`.`game_version` AS `game_version`, `ServerData`.`home_type` AS `home_type`, `ServerData`.`game_status` AS `game_status`, `ServerData`.`domain_confuse` AS `domain_confuse`, `ServerData`.`up_stream` AS `up_stream`, `ServerData`.`down_stream` AS `down_stream`, `ServerData`.`cn2_down_stream` AS `cn2_down_stream`, `ServerData`.`udp_size` AS `udp_size`, `ServerData`.`node_priority` AS `node_priority`, `ServerData`.`is_speed_gp` AS `is_speed_gp`, `ServerData`.`is_speed` AS `is_speed`, `ServerData`.`support_double_channel` AS `support_double_channel`, `ServerData`.`toolData` AS `toolData`, `ServerData`.`activityList` AS `activityList`, `ServerData`.`game_url` AS `game_url` FROM ServerData ORDER by lastAcTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread; Room rejects it on the main thread unless the database
    // was built to allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list, never null.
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
        final boolean _tmpIs_appointment;
        final int _tmp;
        _tmp = _cursor.getInt(3);
        _tmpIs_appointment = _tmp != 0;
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
        final int _tmpUdp_size;
        _tmpUdp_size = _cursor.getInt(16);
        final int _tmpNode_priority;
        _tmpNode_priority = _cursor.getInt(17);
        final int _tmpIs_speed_gp;
        _tmpIs_speed_gp = _cursor.getInt(18);
        final int _tmpIs_speed;
        _tmpIs_speed = _cursor.getInt(19);
        final int _tmpSupport_double_channel;
        _tmpSupport_double_channel = _cursor.getInt(20);
        final List<ToolDataV2> _tmpToolData;
        final String _tmp_3;
        if (_cursor.isNull(21)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(21);
        }
        _tmpToolData = __toolDataV2Converters.stringToObject(_tmp_3);
        final List<ToolDataV2> _tmpActivityList;
        final String _tmp_4;
        if (_cursor.isNull(22)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(22);
        }
        _tmpActivityList = __toolDataV2Converters.stringToObject(_tmp_4);
        final String _tmpGame_url;
        if (_cursor.isNull(23)) {
          _tmpGame_url = null;
        } else {
          _tmpGame_url = _cursor.getString(23);
        }
        _item = new ServerData(_tmpGame_id,_tmpGame_name,_tmpGame_package,_tmpIs_appointment,_tmpGame_icon,_tmpGame_type,_tmpServers,_tmpLastAcTime,_tmpIsDelete,_tmpGame_version,_tmpHome_type,_tmpGame_status,_tmpDomain_confuse,_tmpUp_stream,_tmpDown_stream,_tmpCn2_down_stream,_tmpUdp_size,_tmpNode_priority,_tmpIs_speed_gp,_tmpIs_speed,_tmpSupport_double_channel,_tmpToolData,_tmpActivityList,_tmpGame_url);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the statement in finally returns it to Room's pool after this single run, unlike
      // the Flow queries, which release it in finalize.
      _statement.release();
    }
  }

  // Looks up one row by game_id and returns it, or null when no row matches; deleted-flag rows are
  // returned like any other.
  @Override
  public ServerData getGameById(final int id) {
    // SELECT * returns columns in table order, which this method does not assume; the column
    // indexes are resolved by name below.
    final String _sql = "SELECT * FROM ServerData WHERE game_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, so the id fills the single placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so a table
      // missing any of these 24 columns fails before any row is read.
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
      final int _cursorIndexOfUdpSize = CursorUtil.getColumnIndexOrThrow(_cursor, "udp_size");
      final int _cursorIndexOfNodePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "node_priority");
      final int _cursorIndexOfIsSpeedGp = CursorUtil.getColumnIndexOrThrow(_cursor, "is_speed_gp");
      final int _cursorIndexOfIsSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_speed");
      final int _cursorIndexOfSupportDoubleChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "support_double_channel");
      final int _cursorIndexOfToolData = CursorUtil.getColumnIndexOrThrow(_cursor, "toolData");
      final int _cursorIndexOfActivityList = CursorUtil.getColumnIndexOrThrow(_cursor, "activityList");
      final int _cursorIndexOfGameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "game_url");
      final ServerData _result;
      // Only the first row is read; since the delete and update statements match rows on game_id,
      // at most one row is expected per id.
      if(_cursor.moveToFirst()) {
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
        final boolean _tmpIs_appointment;
        final int _tmp;
        // As in the list readers, any nonzero integer in is_appointment becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfIsAppointment);
        _tmpIs_appointment = _tmp != 0;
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
        final int _tmpUdp_size;
        _tmpUdp_size = _cursor.getInt(_cursorIndexOfUdpSize);
        final int _tmpNode_priority;
        _tmpNode_priority = _cursor.getInt(_cursorIndexOfNodePriority);
        final int _tmpIs_speed_gp;
        _tmpIs_speed_gp = _cursor.getInt(_cursorIndexOfIsSpeedGp);
        final int _tmpIs_speed;
        _tmpIs_speed = _cursor.getInt(_cursorIndexOfIsSpeed);
        final int _tmpSupport_double_channel;
        _tmpSupport_double_channel = _cursor.getInt(_cursorIndexOfSupportDoubleChannel);
        final List<ToolDataV2> _tmpToolData;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfToolData)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfToolData);
        }
        // A NULL toolData column is passed to the converter as null, as in the list readers.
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
        _result = new ServerData(_tmpGame_id,_tmpGame_name,_tmpGame_package,_tmpIs_appointment,_tmpGame_icon,_tmpGame_type,_tmpServers,_tmpLastAcTime,_tmpIsDelete,_tmpGame_version,_tmpHome_type,_tmpGame_status,_tmpDomain_confuse,_tmpUp_stream,_tmpDown_stream,_tmpCn2_down_stream,_tmpUdp_size,_tmpNode_priority,_tmpIs_speed_gp,_tmpIs_speed,_tmpSupport_double_channel,_tmpToolData,_tmpActivityList,_tmpGame_url);
      } else {
        // When no row matches (for example an id of 42 that was never inserted), the method
        // returns null rather than throwing, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Delegates to the body that GameAccListDao declares for this method, reached through the
  // interface's DefaultImpls holder with this DAO passed as the receiver.
  @Override
  public Flow<List<ServerData>> getAllDistinctUntilChanged() {
    return GameAccListDao.DefaultImpls.getAllDistinctUntilChanged(this);
  }

  // Reports no converters that must be supplied from outside; the three converters this class uses
  // are constructed in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
