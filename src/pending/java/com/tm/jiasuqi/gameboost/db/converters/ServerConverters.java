/*
 * Room type converters that keep a list of ServerData.Server in one text column as Gson JSON,
 * using ServerListTypeToken to restore the element type.
 */
package com.tm.jiasuqi.gameboost.db.converters;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.tm.jiasuqi.gameboost.mode.ServerData;

import g9.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;

import ob.NotNull;
import ob.Nullable;

@Keep
@StabilityInferred(parameters = 1)
public final class ServerConverters {
    public final static int $stable = 0;

    @TypeConverter
    @NotNull
    public final String objectToString(@Nullable List<ServerData.Server> attribute) {
        String json = new Gson().toJson(attribute);
        Intrinsics.o(json, "toJson(...)");
        return json;
    }

    @TypeConverter
    @Nullable
    public final List<ServerData.Server> stringToObject(@NotNull String value) {
        Intrinsics.p(value, "value");
        Type listType = new ServerListTypeToken().getType();
        return new Gson().fromJson(value, listType);
    }
}
