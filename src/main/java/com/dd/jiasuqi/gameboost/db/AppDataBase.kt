/*
 * Room database over four entity tables, built once per process and shared. Callers reach every
 * table through the DAO getters on the instance from getInstance.
 */
package com.dd.jiasuqi.gameboost.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dd.jiasuqi.gameboost.mode.ServerData

/**
 * Because of the destructive fallback in buildDatabase, raising the version without adding a
 * migration wipes all stored rows.
 */
@Database(
    entities = [ServerData::class, SearchHistory::class, AllSupportGames::class, DownLoadGameInfo::class],
    version = 11,
    exportSchema = false,
)
abstract class AppDataBase : RoomDatabase() {
    abstract fun gameAccListDao(): GameAccListDao?
    abstract fun searchHistoryDao(): SearchHistoryDao?
    abstract fun supportGamesDao(): SupportGamesDao?
    abstract fun downGameInfoDao(): DownGameInfoDao?


    companion object {
        const val DB_NAME = "DD.db"

        @Volatile
        private var INSTANCE: AppDataBase? = null
        fun getInstance(context: Context): AppDataBase {
            // The volatile read skips the lock once the database is built. The second check inside
            // synchronized stops two threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        // Using the application context keeps the singleton from holding an Activity. Queries may
        // run on the main thread, and a missing migration drops and recreates the tables.
        fun buildDatabase(context: Context): AppDataBase {
            return Room.databaseBuilder(
                context.applicationContext,
                AppDataBase::class.java,
                DB_NAME
            )
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
