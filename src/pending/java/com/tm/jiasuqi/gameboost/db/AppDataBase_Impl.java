/*
 * Concrete Room database behind AppDataBase: it tells Room how to create, drop and check the four
 * tables, and it lazily builds one DAO of each kind. When the file is opened, RoomOpenHelper calls
 * the delegate in createOpenHelper to create tables on a fresh file, validate the schema against
 * the expected column lists and notify registered callbacks. The identity hash written into
 * room_master_table is also passed to the helper, which compares the two to detect a schema
 * mismatch. The DAO fields are volatile and filled under a lock on this, so each getter returns
 * the same object for the life of the database.
 */
package com.tm.jiasuqi.gameboost.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import gameboost.db.impl.DownGameInfoDaoImpl;
import gameboost.db.impl.SearchHistoryDaoImpl;
import gameboost.db.impl.SupportGamesDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Each cached DAO starts null and is set once by its getter; volatile lets the unlocked fast
     * path see a fully built object.
     */
    public volatile DownGameInfoDao _downGameInfoDao;
    public volatile GameAccListDao _gameAccListDao;
    public volatile SearchHistoryDao _searchHistoryDao;
    public volatile SupportGamesDao _supportGamesDao;

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. Changes to the four
        // named tables are tracked, so observable queries such as a Flow over DownLoadGameInfo are
        // refreshed after writes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ServerData", "SearchHistory", "AllSupportGames", "DownLoadGameInfo");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 13 given to the delegate is the schema version and must match the version in the
        // @Database annotation on AppDataBase; a stored file at another version triggers
        // migration, which falls back to destroying the tables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(13) { // from class: com.tm.jiasuqi.gameboost.db.AppDataBase_Impl.1
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns, nullability and primary key here must stay identical to what
                // onValidateSchema expects for ServerData, because the helper validates right
                // after creating the tables and fails the open on any difference.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ServerData` (`game_id` INTEGER NOT NULL, `game_name` TEXT NOT NULL, `game_package` TEXT NOT NULL, `is_appointment` INTEGER NOT NULL, `game_icon` TEXT NOT NULL, `game_type` INTEGER NOT NULL, `servers` TEXT, `lastAcTime` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `game_version` TEXT, `home_type` INTEGER NOT NULL, `game_status` INTEGER NOT NULL, `domain_confuse` INTEGER NOT NULL, `up_stream` INTEGER NOT NULL, `down_stream` INTEGER NOT NULL, `cn2_down_stream` INTEGER NOT NULL, `udp_version` INTEGER NOT NULL, `udp_size` INTEGER NOT NULL, `node_priority` INTEGER NOT NULL, `is_speed_gp` INTEGER NOT NULL, `is_speed` INTEGER NOT NULL, `support_double_channel` INTEGER NOT NULL, `toolData` TEXT, `activityList` TEXT, `game_url` TEXT, PRIMARY KEY(`game_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`gameText` TEXT NOT NULL, PRIMARY KEY(`gameText`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AllSupportGames` (`id` INTEGER NOT NULL, `app_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DownLoadGameInfo` (`id` INTEGER NOT NULL, `gameName` TEXT, `gameIcon` TEXT, `downProgress` INTEGER NOT NULL, `downLoadState` INTEGER NOT NULL, `url` TEXT NOT NULL, `totalSize` INTEGER NOT NULL, `currentSize` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table stores the identity hash; on each open RoomOpenHelper reads it
                // back and compares it with the hashes passed to its constructor below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd945f98da20091edc6c1c880428ebd06')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the four entity tables are dropped; room_master_table stays and is later
                // overwritten by the INSERT OR REPLACE in createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `ServerData`");
                _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `AllSupportGames`");
                _db.execSQL("DROP TABLE IF EXISTS `DownLoadGameInfo`");
                // mCallbacks is null when no callback was added to the builder, so every
                // notification loop checks it first; here each callback learns that stored data
                // was destroyed.
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDataBase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only for a newly created file, after createAllTables, so callbacks can seed
                // initial rows.
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDataBase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set and the invalidation tracker initialised before the
                // callbacks run, so a callback that queries or observes the database finds it
                // ready.
                AppDataBase_Impl.this.mDatabase = _db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDataBase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes the triggers Room uses to keep full-text tables in sync, before any
                // table is migrated.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected ServerData schema, with capacity 25 matching its 25 columns. Each
                // Column takes the name, SQL type, not-null flag, position in the primary key (0
                // means not part of it), default value and source marker. game_id is the only
                // column at position 1, which matches PRIMARY KEY(game_id).
                HashMap map = new HashMap(25);
                map.put("game_id", new TableInfo.Column("game_id", "INTEGER", true, 1, null, 1));
                map.put("game_name", new TableInfo.Column("game_name", "TEXT", true, 0, null, 1));
                map.put("game_package", new TableInfo.Column("game_package", "TEXT", true, 0, null, 1));
                map.put("is_appointment", new TableInfo.Column("is_appointment", "INTEGER", true, 0, null, 1));
                map.put("game_icon", new TableInfo.Column("game_icon", "TEXT", true, 0, null, 1));
                map.put("game_type", new TableInfo.Column("game_type", "INTEGER", true, 0, null, 1));
                map.put("servers", new TableInfo.Column("servers", "TEXT", false, 0, null, 1));
                map.put("lastAcTime", new TableInfo.Column("lastAcTime", "INTEGER", true, 0, null, 1));
                map.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, 1));
                map.put("game_version", new TableInfo.Column("game_version", "TEXT", false, 0, null, 1));
                map.put("home_type", new TableInfo.Column("home_type", "INTEGER", true, 0, null, 1));
                map.put("game_status", new TableInfo.Column("game_status", "INTEGER", true, 0, null, 1));
                map.put("domain_confuse", new TableInfo.Column("domain_confuse", "INTEGER", true, 0, null, 1));
                map.put("up_stream", new TableInfo.Column("up_stream", "INTEGER", true, 0, null, 1));
                map.put("down_stream", new TableInfo.Column("down_stream", "INTEGER", true, 0, null, 1));
                map.put("cn2_down_stream", new TableInfo.Column("cn2_down_stream", "INTEGER", true, 0, null, 1));
                map.put("udp_version", new TableInfo.Column("udp_version", "INTEGER", true, 0, null, 1));
                map.put("udp_size", new TableInfo.Column("udp_size", "INTEGER", true, 0, null, 1));
                map.put("node_priority", new TableInfo.Column("node_priority", "INTEGER", true, 0, null, 1));
                map.put("is_speed_gp", new TableInfo.Column("is_speed_gp", "INTEGER", true, 0, null, 1));
                map.put("is_speed", new TableInfo.Column("is_speed", "INTEGER", true, 0, null, 1));
                map.put("support_double_channel", new TableInfo.Column("support_double_channel", "INTEGER", true, 0, null, 1));
                map.put("toolData", new TableInfo.Column("toolData", "TEXT", false, 0, null, 1));
                map.put("activityList", new TableInfo.Column("activityList", "TEXT", false, 0, null, 1));
                map.put("game_url", new TableInfo.Column("game_url", "TEXT", false, 0, null, 1));
                // These two empty sets are the expected foreign keys and indices; no table in this
                // schema declares either.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("ServerData", map, hashSet, hashSet2);
                // Reads the actual table layout from the open file. The first table that differs
                // ends validation with a message that shows both the expected and the found
                // layout.
                TableInfo tableInfoRead = TableInfo.read(_db, "ServerData");
                if (!tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "ServerData(com.tm.jiasuqi.gameboost.mode.ServerData).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                HashMap map2 = new HashMap(1);
                // SearchHistory's single text column is also its primary key, so each search
                // string is stored at most once.
                map2.put("gameText", new TableInfo.Column("gameText", "TEXT", true, 1, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("SearchHistory", map2, hashSet3, hashSet4);
                TableInfo tableInfoRead2 = TableInfo.read(_db, "SearchHistory");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchHistory(com.tm.jiasuqi.gameboost.db.SearchHistory).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                HashMap map3 = new HashMap(2);
                // AllSupportGames is keyed by the integer id, and app_name is required.
                map3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map3.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("AllSupportGames", map3, hashSet5, hashSet6);
                TableInfo tableInfoRead3 = TableInfo.read(_db, "AllSupportGames");
                if (!tableInfo3.equals(tableInfoRead3)) {
                    return new RoomOpenHelper.ValidationResult(false, "AllSupportGames(com.tm.jiasuqi.gameboost.db.AllSupportGames).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
                }
                HashMap map4 = new HashMap(11);
                // In DownLoadGameInfo only gameName and gameIcon may be null; every other column,
                // including url and packageName, is NOT NULL, which matches the CREATE statement
                // above.
                map4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map4.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, 1));
                map4.put("gameIcon", new TableInfo.Column("gameIcon", "TEXT", false, 0, null, 1));
                map4.put("downProgress", new TableInfo.Column("downProgress", "INTEGER", true, 0, null, 1));
                map4.put("downLoadState", new TableInfo.Column("downLoadState", "INTEGER", true, 0, null, 1));
                map4.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                map4.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0, null, 1));
                map4.put("currentSize", new TableInfo.Column("currentSize", "INTEGER", true, 0, null, 1));
                map4.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                map4.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1));
                map4.put("versionName", new TableInfo.Column("versionName", "TEXT", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo tableInfo4 = new TableInfo("DownLoadGameInfo", map4, hashSet7, hashSet8);
                TableInfo tableInfoRead4 = TableInfo.read(_db, "DownLoadGameInfo");
                // Reached only when the three earlier tables all matched; a valid result lets the
                // open finish.
                if (tableInfo4.equals(tableInfoRead4)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "DownLoadGameInfo(com.tm.jiasuqi.gameboost.db.DownLoadGameInfo).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
            }
        }, "d945f98da20091edc6c1c880428ebd06", "3916ed969286022d88fb07d368a67d87");
        // The platform open helper gets the file name from the configuration and uses
        // RoomOpenHelper as its callback, so create, upgrade and open events reach the delegate
        // above.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Guards against running on the main thread; Room skips this check when main-thread
        // queries were allowed, as they are in AppDataBase.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabaseWritableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs run in one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `ServerData`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `SearchHistory`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `AllSupportGames`");
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `DownLoadGameInfo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction ends, a full WAL checkpoint moves the deletions into the main
            // file; the cursor is closed at once because only the side effect matters.
            supportSQLiteDatabaseWritableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection; otherwise it shrinks the file.
            if (!supportSQLiteDatabaseWritableDatabase.inTransaction()) {
                supportSQLiteDatabaseWritableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.tm.jiasuqi.gameboost.db.AppDataBase
    public DownGameInfoDao getDownGameInfoDao() {
        DownGameInfoDao downGameInfoDao;
        // Fast path with no lock once the DAO exists; the check repeated inside the lock stops two
        // threads from each creating an instance.
        if (this._downGameInfoDao != null) {
            return this._downGameInfoDao;
        }
        synchronized (this) {
            try {
                if (this._downGameInfoDao == null) {
                    this._downGameInfoDao = new DownGameInfoDaoImpl(this);
                }
                downGameInfoDao = this._downGameInfoDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return downGameInfoDao;
    }

    @Override // com.tm.jiasuqi.gameboost.db.AppDataBase
    public GameAccListDao getGameAccListDao() {
        GameAccListDao gameAccListDao;
        // Same lazy pattern as getDownGameInfoDao. All four getters lock on this, so creating one
        // DAO briefly blocks the creation of another.
        if (this._gameAccListDao != null) {
            return this._gameAccListDao;
        }
        synchronized (this) {
            try {
                if (this._gameAccListDao == null) {
                    this._gameAccListDao = new GameAccListDaoImpl(this);
                }
                gameAccListDao = this._gameAccListDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return gameAccListDao;
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type-converter classes its implementation needs, which
        // Room uses to confirm that those converters were supplied.
        HashMap map = new HashMap();
        map.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getDependencies());
        map.put(DownGameInfoDao.class, DownGameInfoDaoImpl.getDependencies());
        map.put(GameAccListDao.class, GameAccListDaoImpl.getRequiredConverters());
        map.put(SupportGamesDao.class, SupportGamesDao_Impl.getDependencies());
        return map;
    }

    @Override // com.tm.jiasuqi.gameboost.db.AppDataBase
    public SearchHistoryDao getSearchHistoryDao() {
        SearchHistoryDao searchHistoryDao;
        if (this._searchHistoryDao != null) {
            return this._searchHistoryDao;
        }
        synchronized (this) {
            try {
                if (this._searchHistoryDao == null) {
                    this._searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                searchHistoryDao = this._searchHistoryDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return searchHistoryDao;
    }

    @Override // com.tm.jiasuqi.gameboost.db.AppDataBase
    public SupportGamesDao getSupportGamesDao() {
        SupportGamesDao supportGamesDao;
        if (this._supportGamesDao != null) {
            return this._supportGamesDao;
        }
        synchronized (this) {
            try {
                if (this._supportGamesDao == null) {
                    this._supportGamesDao = new SupportGamesDao_Impl(this);
                }
                supportGamesDao = this._supportGamesDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return supportGamesDao;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations are declared, and buildDatabase adds no manual ones, so version
        // changes go through the destructive fallback.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no automatic migration needs a spec.
        return new HashSet();
    }
}
