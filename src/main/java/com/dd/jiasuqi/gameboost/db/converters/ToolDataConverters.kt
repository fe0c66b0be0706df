/*
 * Lets Room keep a list of ToolData as one JSON text column, using Gson in both directions.
 */
package com.dd.jiasuqi.gameboost.db.converters

import androidx.room.TypeConverter
import com.dd.jiasuqi.gameboost.mode.ToolData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ToolDataConverters {
    //json转对象
    @TypeConverter
    fun stringToObject(value: String): List<ToolData>? {
        val type = object : TypeToken<List<ToolData>>() {}.type
        return Gson().fromJson(value, type)
    }

    //对象转json
    @TypeConverter
    fun objectToString(list: List<ToolData>?): String {
        // A null list is stored as the text null.
        return Gson().toJson(list)
    }
}
