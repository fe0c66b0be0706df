/*
 * Pins the generic type List<? extends ServerData.Server>, so Gson can rebuild the list elements
 * as Server objects.
 */
package com.tm.jiasuqi.gameboost.db.converters;

import com.tm.jiasuqi.gameboost.mode.ServerData;

import java.util.List;

import l5.TypeToken;

public final class ServerListTypeToken extends TypeToken<List<? extends ServerData.Server>> {
    public ServerListTypeToken() {
        super();
    }
}
