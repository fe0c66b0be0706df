/*
 * Lets Room keep a GameVersion in one JSON text column, written by objectToString and read back by
 * stringToObject.
 */
package com.dd.jiasuqi.gameboost.db.converters

import androidx.room.TypeConverter
import com.dd.jiasuqi.gameboost.mode.GameVersion
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GameVersionConverters {
    //json转对象
    @TypeConverter
    fun stringToObject(value: String): GameVersion? {
        val type = object : TypeToken<GameVersion>() {}.type
        return Gson().fromJson(value, type)
    }

    //对象转json
    @TypeConverter
    fun objectToString(version: GameVersion?): String {
        // A null version becomes the JSON text null.
        return Gson().toJson(version)
    }
}
