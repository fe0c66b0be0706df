/*
 * Pins GameVersion as the generic argument, so getType() gives the converter a concrete type to
 * parse into.
 */
package com.tm.jiasuqi.gameboost.db.converters;

import com.tm.jiasuqi.gameboost.mode.GameVersion;

import l5.TypeToken;

public final class GameVersionTypeToken extends TypeToken<GameVersion> {
    public GameVersionTypeToken() {
        super();
    }
}
