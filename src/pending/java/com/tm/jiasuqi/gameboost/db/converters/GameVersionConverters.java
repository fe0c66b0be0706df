/*
 * Room type converters that store a GameVersion column as JSON text and read it back through Gson,
 * using GameVersionTypeToken for the target type.
 */
package com.tm.jiasuqi.gameboost.db.converters;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.tm.jiasuqi.gameboost.mode.GameVersion;

import g9.Intrinsics;

import java.lang.reflect.Type;

import ob.NotNull;
import ob.Nullable;

@Keep
@StabilityInferred(parameters = 1)
public final class GameVersionConverters {
    public final static int $stable = 0;

    /**
     * Gson writes a null attribute as the text "null", so the column always receives a string and
     * never SQL NULL.
     */
    @TypeConverter
    @NotNull
    public final String objectToString(@Nullable GameVersion attribute) {
        String json = new Gson().toJson(attribute);
        Intrinsics.o(json, "toJson(...)");
        return json;
    }

    @TypeConverter
    @Nullable
    public final GameVersion stringToObject(@NotNull String value) {
        Intrinsics.p(value, "value");
        Type listType = new GameVersionTypeToken().getType();
        return new Gson().fromJson(value, listType);
    }
}
