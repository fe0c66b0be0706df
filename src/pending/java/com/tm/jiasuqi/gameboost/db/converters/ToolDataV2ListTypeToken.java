/*
 * Pins the generic type List<? extends ToolDataV2>, so Gson can rebuild the elements as ToolDataV2
 * objects.
 */
package com.tm.jiasuqi.gameboost.db.converters;

import com.tm.jiasuqi.gameboost.mode.ToolDataV2;

import java.util.List;

import l5.TypeToken;

public final class ToolDataV2ListTypeToken extends TypeToken<List<? extends ToolDataV2>> {
    public ToolDataV2ListTypeToken() {
        super();
    }
}
