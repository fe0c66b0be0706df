/*
 * Lets Room keep a list of ToolDataV2 as one JSON text column, using Gson in both directions.
 */
package com.dd.jiasuqi.gameboost.db.converters

import androidx.room.TypeConverter
import com.dd.jiasuqi.gameboost.mode.ToolDataV2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ToolDataV2Converters {
    //json转对象
    @TypeConverter
    fun stringToObject(value: String): List<ToolDataV2>? {
        // The TypeToken carries the generic element type that erasure would drop.
        val type = object : TypeToken<List<ToolDataV2>>() {}.type
        return Gson().fromJson(value, type)
    }

    //对象转json
    @TypeConverter
    fun objectToString(list: List<ToolDataV2>?): String {
        return Gson().toJson(list)
    }
}
