/*
 * Pins the generic type List<? extends ToolData>, so Gson can rebuild the elements as ToolData
 * objects.
 */
package com.tm.jiasuqi.gameboost.db.converters;

import com.tm.jiasuqi.gameboost.mode.ToolData;

import java.util.List;

import l5.TypeToken;

public final class ToolDataListTypeToken extends TypeToken<List<? extends ToolData>> {
    public ToolDataListTypeToken() {
        super();
    }
}
