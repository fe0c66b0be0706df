/*
 * Lets Room keep a list of ServerData.Server as one JSON text column, using Gson both ways.
 */
package com.dd.jiasuqi.gameboost.db.converters

import androidx.room.TypeConverter
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ServerConverters {
    //json转对象
    @TypeConverter
    fun stringToObject(value: String): List<ServerData.Server>? {
        // The TypeToken keeps the element type so Gson builds Server objects, not maps.
        val type = object : TypeToken<List<ServerData.Server>>() {}.type
        return Gson().fromJson(value, type)
    }

    //对象转json
    @TypeConverter
    fun objectToString(list: List<ServerData.Server>?): String {
        return Gson().toJson(list)
    }
}
