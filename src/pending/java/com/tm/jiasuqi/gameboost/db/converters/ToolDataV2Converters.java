/*
 * Room type converters that keep a list of ToolDataV2 in one text column as Gson JSON, using
 * ToolDataV2ListTypeToken to restore the element type.
 */
package com.tm.jiasuqi.gameboost.db.converters;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.tm.jiasuqi.gameboost.mode.ToolDataV2;

import g9.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;

import ob.NotNull;
import ob.Nullable;

@Keep
@StabilityInferred(parameters = 1)
public final class ToolDataV2Converters {
    public final static int $stable = 0;

    @TypeConverter
    @NotNull
    public final String objectToString(@Nullable List<ToolDataV2> attribute) {
        String json = new Gson().toJson(attribute);
        Intrinsics.o(json, "toJson(...)");
        return json;
    }

    @TypeConverter
    @Nullable
    public final List<ToolDataV2> stringToObject(@NotNull String value) {
        Intrinsics.p(value, "value");
        Type listType = new ToolDataV2ListTypeToken().getType();
        return new Gson().fromJson(value, listType);
    }
}
