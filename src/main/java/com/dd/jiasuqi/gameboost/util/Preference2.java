/*
 * Lets Kotlin code declare a property as "by Preference2(name, default)", so that reads and writes
 * go through a SharedPreferences file. The file is opened lazily through AppContext on first
 * access and kept for the life of the instance. getValue and setValue both hash the name with
 * SockslibUtils.md5 and pass it to typed get and put helpers. Those helpers pick the
 * SharedPreferences call from the runtime type of the default or of the new value. The two
 * clearPreference methods work on the raw file: one empties it, the other removes a key exactly as
 * given.
 */
package com.dd.jiasuqi.gameboost.util;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.quatator.sockslibrary.AppContext;
import com.quatator.sockslibrary.SockslibUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Property delegate backed by a SharedPreferences file named after the key; stored entries use md5
 * of that same name as their key.
 */
@Keep
public final class Preference2<T> implements ReadWriteProperty<Object, T> {

    @NotNull
    public static final String APP_NAME = "app_name";

    @NotNull
    public static final String CN2_DOWNLOAD = "CN2_DOWNLOAD";

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final String DOMAIN_CONFUSE = "domain_confuse";

    @NotNull
    public static final String IS_COD = "iscod";

    @NotNull
    public static final String IS_FOREIGN = "isForeign";

    @NotNull
    public static final String MAX_DOWNLOAD = "max_download";

    @NotNull
    public static final String MAX_UPLOAD = "max_upload";

    @NotNull
    public static final String USE_DOUBLE_CHANNEL = "useDoubleChannel";

    @NotNull
    public static final String VISIT_CONTROL = "visitControl";
    /**
     * Its runtime type picks the getter used; supported are Long, String, Integer, Boolean and
     * Float.
     */
    private final T defaultValue;

    /**
     * Used both as the file name and, once hashed, as the key of the single stored entry.
     */
    @NotNull
    private final String name;

    /**
     * Holds the lazily opened SharedPreferences; getPrefs unwraps and casts it.
     */
    @NotNull
    private final Lazy prefsDelegate;


    /**
     * No type check happens here, so an unsupported default fails only on the first read.
     */
    public Preference2(@NotNull String name, T value) {
        Intrinsics.checkNotNullParameter(name, "name");

        this.name = name;
        this.defaultValue = (T) value;
        // The file is opened on first access, so AppContext must hold a context by then.
        this.prefsDelegate = LazyKt.lazy(() -> {
            // Mode 0 is Context.MODE_PRIVATE.
            return AppContext.INSTANCE.getContext().getSharedPreferences(name, 0);
        });
    }

    private final SharedPreferences getPrefs() {
        Object value = prefsDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (SharedPreferences) value;
    }

    /**
     * Throws IllegalArgumentException for any other default type, including null.
     */
    private final T getSharePreferences(String name, T defaultValue) {
        SharedPreferences prefs = getPrefs();
        // The order of checks only picks the typed call; a default of 0L reads with getLong, and
        // SharedPreferences throws ClassCastException if the key holds another type.
        if (defaultValue instanceof Long) {
            return (T) Long.valueOf(prefs.getLong(name, ((Number) defaultValue).longValue()));
        } else if (defaultValue instanceof String) {
            Object value = prefs.getString(name, (String) defaultValue);
            // getString can return null only when the default is null, which the String branch
            // above rules out.
            Intrinsics.checkNotNull(value);
            return (T) value;
        } else if (defaultValue instanceof Integer) {
            // Integer is checked apart from Long, so a default of 0 and a default of 0L use
            // different typed calls and cannot read each other's stored value.
            return (T) Integer.valueOf(prefs.getInt(name, ((Number) defaultValue).intValue()));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(name, (Boolean) defaultValue));
        } else if (!(defaultValue instanceof Float)) {
            throw new IllegalArgumentException("Type Error, cannot be saved!");
        } else {
            return (T) Float.valueOf(prefs.getFloat(name, ((Number) defaultValue).floatValue()));
        }
    }

    /**
     * Removes every entry in this preference's file, not only this key.
     */
    public final void clearPreference() {
        getPrefs().edit().clear().apply();
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @Override
    public T getValue(@Nullable Object obj, @NotNull KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Reads under the md5-hashed name, not the plain name.
        return (T) getSharePreferences(SockslibUtils.INSTANCE.md5(this.name), this.defaultValue);
    }

    @Override
    public void setValue(@Nullable Object obj, @NotNull KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The key is hashed the same way as in getValue, so a value written here is read back
        // there.
        putSharePreferences(SockslibUtils.INSTANCE.md5(this.name), value);
    }

    /**
     * Dispatches on the value's runtime type; a null value or unsupported type throws before
     * anything is written. apply writes asynchronously.
     */
    private final void putSharePreferences(String name, T value) {
        // Only the branch for the value's type writes, and the single apply at the end commits
        // that one change.
        SharedPreferences.Editor editor = getPrefs().edit();
        if (value instanceof Long) {
            editor = editor.putLong(name, ((Number) value).longValue());
        } else if (value instanceof String) {
            editor = editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor = editor.putInt(name, ((Number) value).intValue());
        } else if (value instanceof Boolean) {
            editor = editor.putBoolean(name, (Boolean) value);
        } else if (!(value instanceof Float)) {
            throw new IllegalArgumentException("Type Error, cannot be saved!");
        } else {
            editor = editor.putFloat(name, ((Number) value).floatValue());
        }
        editor.apply();
    }

    /**
     * Holds no members; the constants above are static fields of the outer class.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Removes the key exactly as given, without hashing it, so passing the plain name does not
     * remove what setValue stored.
     */
    public final void clearPreference(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        getPrefs().edit().remove(key).apply();
    }
}
