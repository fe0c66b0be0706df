/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone.
 */
package com.quatator.sockslibrary;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {
    @NotNull
    public static final String formatTimestamp(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }
}
