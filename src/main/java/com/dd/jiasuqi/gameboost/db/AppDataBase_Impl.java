/*
 * Builds and opens the SQLite database behind AppDataBase, with four tables: ServerData,
 * SearchHistory, AllSupportGames and DownLoadGameInfo. createOpenHelper gives a RoomOpenHelper a
 * delegate that creates, drops, validates and opens the schema at version 11, then passes it to
 * the open-helper factory from the configuration. The invalidation tracker watches the same four
 * table names, and clearAllTables empties all four in one transaction. Each DAO accessor builds
 * its implementation at most once per database instance, caching it in a volatile field under
 * double-checked locking.
 */
package com.dd.jiasuqi.gameboost.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Cached DAO, null until searchHistoryDao() first runs; volatile so a thread that reads it
  // outside the lock sees a fully constructed instance.
  public volatile SearchHistoryDao _searchHistoryDao;

  // Same lazy cache rule as _searchHistoryDao, filled only by downGameInfoDao().
  public volatile DownGameInfoDao _downGameInfoDao;

  // Filled only by gameAccListDao(), under the same locking rule.
  public volatile GameAccListDao _gameAccListDao;

  // Filled only by supportGamesDao(), under the same locking rule.
  public volatile SupportGamesDao _supportGamesDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 11 is the schema version: when the stored version differs, RoomOpenHelper looks for
    // migrations in config and falls back to dropAllTables plus createAllTables only where config
    // allows destructive migration. The two strings after the delegate are the identity values
    // checked against room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Columns without NOT NULL here (servers, game_version, toolData, activityList, game_url)
        // must be the same ones marked nullable in onValidateSchema, or every open fails
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ServerData` (`game_id` INTEGER NOT NULL, `game_name` TEXT NOT NULL, `game_package` TEXT NOT NULL, `is_appointment` INTEGER NOT NULL, `game_icon` TEXT NOT NULL, `game_type` INTEGER NOT NULL, `servers` TEXT, `lastAcTime` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `game_version` TEXT, `home_type` INTEGER NOT NULL, `game_status` INTEGER NOT NULL, `domain_confuse` INTEGER NOT NULL, `up_stream` INTEGER NOT NULL, `down_stream` INTEGER NOT NULL, `cn2_down_stream` INTEGER NOT NULL, `udp_size` INTEGER NOT NULL, `node_priority` INTEGER NOT NULL, `is_speed_gp` INTEGER NOT NULL, `is_speed` INTEGER NOT NULL, `support_double_channel` INTEGER NOT NULL, `toolData` TEXT, `activityList` TEXT, `game_url` TEXT, PRIMARY KEY(`game_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`gameText` TEXT NOT NULL, PRIMARY KEY(`gameText`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AllSupportGames` (`id` INTEGER NOT NULL, `app_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownLoadGameInfo` (`id` INTEGER NOT NULL, `gameName` TEXT, `gameIcon` TEXT, `downProgress` INTEGER NOT NULL, `downLoadState` INTEGER NOT NULL, `url` TEXT NOT NULL, `totalSize` INTEGER NOT NULL, `currentSize` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds one row, id 42, whose identity value RoomOpenHelper compares on
        // each open with the one passed to its constructor; INSERT OR REPLACE keeps it a single
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb531f58c4d6eb766928433a7b93131e')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays and is rewritten by the
        // following createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `ServerData`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `AllSupportGames`");
        _db.execSQL("DROP TABLE IF EXISTS `DownLoadGameInfo`");
        // Listeners are told of the destructive migration only after the tables are gone;
        // mCallbacks is null when no callback was added to the builder, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, after createAllTables, so callbacks
        // can seed rows into existing tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // The base class needs the open connection before the tracker is set up on it, and both
        // happen before user onOpen callbacks, so a callback that queries already has change
        // tracking in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Removes FTS content-sync triggers before any migration SQL runs, so those triggers do
        // not act on tables a migration alters.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work after migration; validation follows in onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Checks the four tables in order and returns at the first mismatch; RoomOpenHelper turns an
      // invalid result into an exception, so the database does not open with a schema that differs
      // from these entities.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Capacity 24 is the ServerData column count. Column arguments are name, SQL type,
        // not-null flag, primary-key position (1 for the key, 0 otherwise), default value and
        // origin; for example game_id is INTEGER, not null, key position 1, while servers is TEXT,
        // nullable, position 0.
        final HashMap<String, TableInfo.Column> _columnsServerData = new HashMap<String, TableInfo.Column>(24);
        _columnsServerData.put("game_id", new TableInfo.Column("game_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("game_name", new TableInfo.Column("game_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("game_package", new TableInfo.Column("game_package", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("is_appointment", new TableInfo.Column("is_appointment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("game_icon", new TableInfo.Column("game_icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("game_type", new TableInfo.Column("game_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("servers", new TableInfo.Column("servers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("lastAcTime", new TableInfo.Column("lastAcTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("game_version", new TableInfo.Column("game_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("home_type", new TableInfo.Column("home_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("game_status", new TableInfo.Column("game_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("domain_confuse", new TableInfo.Column("domain_confuse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("up_stream", new TableInfo.Column("up_stream", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("down_stream", new TableInfo.Column("down_stream", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("cn2_down_stream", new TableInfo.Column("cn2_down_stream", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("udp_size", new TableInfo.Column("udp_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("node_priority", new TableInfo.Column("node_priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("is_speed_gp", new TableInfo.Column("is_speed_gp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("is_speed", new TableInfo.Column("is_speed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("support_double_channel", new TableInfo.Column("support_double_channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("toolData", new TableInfo.Column("toolData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("activityList", new TableInfo.Column("activityList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerData.put("game_url", new TableInfo.Column("game_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the table on disk must also have none, because
        // TableInfo.equals compares them too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServerData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServerData = new TableInfo("ServerData", _columnsServerData, _foreignKeysServerData, _indicesServerData);
        final TableInfo _existingServerData = TableInfo.read(_db, "ServerData");
        if (!_infoServerData.equals(_existingServerData)) {
          // The message names the table and its entity class, then prints expected and found
          // structures so a schema drift can be compared by eye.
          return new RoomOpenHelper.ValidationResult(false, "ServerData(com.dd.jiasuqi.gameboost.mode.ServerData).\n"
                  + " Expected:\n" + _infoServerData + "\n"
                  + " Found:\n" + _existingServerData);
        }
        // SearchHistory has one column, gameText, which is both the primary key and not null.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(1);
        _columnsSearchHistory.put("gameText", new TableInfo.Column("gameText", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistory(com.dd.jiasuqi.gameboost.db.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // AllSupportGames: id as key at position 1, app_name not null.
        final HashMap<String, TableInfo.Column> _columnsAllSupportGames = new HashMap<String, TableInfo.Column>(2);
        _columnsAllSupportGames.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllSupportGames.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllSupportGames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllSupportGames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllSupportGames = new TableInfo("AllSupportGames", _columnsAllSupportGames, _foreignKeysAllSupportGames, _indicesAllSupportGames);
        final TableInfo _existingAllSupportGames = TableInfo.read(_db, "AllSupportGames");
        if (!_infoAllSupportGames.equals(_existingAllSupportGames)) {
          return new RoomOpenHelper.ValidationResult(false, "AllSupportGames(com.dd.jiasuqi.gameboost.db.AllSupportGames).\n"
                  + " Expected:\n" + _infoAllSupportGames + "\n"
                  + " Found:\n" + _existingAllSupportGames);
        }
        // DownLoadGameInfo has ten columns, only gameName and gameIcon nullable; url and
        // packageName are TEXT NOT NULL, so rows without them cannot be stored.
        final HashMap<String, TableInfo.Column> _columnsDownLoadGameInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsDownLoadGameInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownLoadGameInfo.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownLoadGameInfo.put("gameIcon", new TableInfo.Column("gameIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownLoadGameInfo.put("downProgress", new TableInfo.Column("downProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownLoadGameInfo.put("downLoadState", new TableInfo.Column("downLoadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownLoadGameInfo.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownLoadGameInfo.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownLoadGameInfo.put("currentSize", new TableInfo.Column("currentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownLoadGameInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownLoadGameInfo.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownLoadGameInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownLoadGameInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownLoadGameInfo = new TableInfo("DownLoadGameInfo", _columnsDownLoadGameInfo, _foreignKeysDownLoadGameInfo, _indicesDownLoadGameInfo);
        final TableInfo _existingDownLoadGameInfo = TableInfo.read(_db, "DownLoadGameInfo");
        if (!_infoDownLoadGameInfo.equals(_existingDownLoadGameInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DownLoadGameInfo(com.dd.jiasuqi.gameboost.db.DownLoadGameInfo).\n"
                  + " Expected:\n" + _infoDownLoadGameInfo + "\n"
                  + " Found:\n" + _existingDownLoadGameInfo);
        }
        // Reached only after all four tables match; the null message is unused on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eb531f58c4d6eb766928433a7b93131e", "6e47bc5b4b603b12e4feff3bf5a82143");
    // The database file name comes from config; a null name yields an in-memory database in
    // SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Whatever factory the builder configured creates the concrete helper, so the callback above
    // runs inside that helper's open sequence.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist here, so both maps stay empty; the listed names must
    // match the CREATE TABLE names exactly or observers of that table never fire.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ServerData","SearchHistory","AllSupportGames","DownLoadGameInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deleting inside one transaction means a failure in any DELETE leaves all four tables
    // unchanged, and observers see a single change.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ServerData`");
      _db.execSQL("DELETE FROM `SearchHistory`");
      _db.execSQL("DELETE FROM `AllSupportGames`");
      _db.execSQL("DELETE FROM `DownLoadGameInfo`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise the deletes
      // roll back.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file first, so the following
      // VACUUM can shrink it; the cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, which is still open here when the caller holds an outer
      // one, so it is skipped in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, letting Room
    // match them against converter instances given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownGameInfoDao.class, DownGameInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GameAccListDao.class, GameAccListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupportGamesDao.class, SupportGamesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist; upgrades to version 11 depend on migrations supplied through the
    // configuration.
    return Arrays.asList();
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Fast path without locking once the field is set, which is every call after the first.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      // The second null check inside the lock keeps two threads that both saw null from building
      // two implementations.
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public DownGameInfoDao downGameInfoDao() {
    // Same double-checked pattern as searchHistoryDao(), caching in _downGameInfoDao.
    if (_downGameInfoDao != null) {
      return _downGameInfoDao;
    } else {
      synchronized(this) {
        if(_downGameInfoDao == null) {
          _downGameInfoDao = new DownGameInfoDao_Impl(this);
        }
        return _downGameInfoDao;
      }
    }
  }

  @Override
  public GameAccListDao gameAccListDao() {
    // Same double-checked pattern, caching in _gameAccListDao.
    if (_gameAccListDao != null) {
      return _gameAccListDao;
    } else {
      synchronized(this) {
        if(_gameAccListDao == null) {
          _gameAccListDao = new GameAccListDao_Impl(this);
        }
        return _gameAccListDao;
      }
    }
  }

  @Override
  public SupportGamesDao supportGamesDao() {
    // Same double-checked pattern, caching in _supportGamesDao; each implementation receives this
    // database as its owner.
    if (_supportGamesDao != null) {
      return _supportGamesDao;
    } else {
      synchronized(this) {
        if(_supportGamesDao == null) {
          _supportGamesDao = new SupportGamesDao_Impl(this);
        }
        return _supportGamesDao;
      }
    }
  }
}
