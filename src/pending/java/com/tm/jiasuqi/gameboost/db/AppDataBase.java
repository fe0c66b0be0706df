/*
 * Declares the Room database over four entity tables at schema version 13 and keeps one shared
 * instance of it. Callers go through INSTANCE.getInstance(context), which builds the database
 * lazily on first use and then exposes the four DAOs through the abstract getters.
 */
package com.tm.jiasuqi.gameboost.db;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tm.jiasuqi.gameboost.mode.ServerData;

import g9.DefaultConstructorMarker;
import g9.Intrinsics;

import ob.NotNull;
import ob.Nullable;

/* compiled from: AppDatabase.kt */
@StabilityInferred(parameters = 1)
@Database(entities = {ServerData.class, SearchHistory.class, AllSupportGames.class, DownLoadGameInfo.class}, exportSchema = false, version = 13)
public abstract class AppDataBase extends RoomDatabase {
    public static final int $stable = 0;
    @Nullable
    public static volatile AppDataBase instance;

    @NotNull
    public static final Companion INSTANCE = new Companion(null);

    @NotNull
    public static final String name = "DD.db";

    @Nullable
    public abstract DownGameInfoDao getDownGameInfoDao();

    @Nullable
    public abstract GameAccListDao getGameAccListDao();

    @Nullable
    public abstract SearchHistoryDao getSearchHistoryDao();

    @Nullable
    public abstract SupportGamesDao getSupportGamesDao();

    /* compiled from: AppDatabase.kt */
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final AppDataBase getInstance(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Double-checked locking: the unlocked read skips the lock once the database exists,
            // and the second read inside the lock stops two threads that both saw null from
            // building two databases.
            AppDataBase instance = AppDataBase.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = AppDataBase.instance;
                    if (instance == null) {
                        Companion companion = AppDataBase.INSTANCE;
                        instance = companion.buildDatabase(context);
                        AppDataBase.instance = instance;
                    }
                }
            }
            return instance;
        }

        public final AppDataBase buildDatabase(Context context) {
            // Uses the application context so the singleton does not hold an Activity, and permits
            // queries on the main thread. When the version changes and no migration is provided,
            // it drops and recreates the tables, which loses the stored rows.
            Object objBuild = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, AppDataBase.name).allowMainThreadQueries().fallbackToDestructiveMigration().build();
            Intrinsics.checkNotNullExpressionValue(objBuild, "build(...)");
            return (AppDataBase) objBuild;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
