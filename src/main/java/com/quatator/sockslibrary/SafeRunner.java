/*
 * Invokes a block and swallows any Throwable, Errors included, logging its message when there is
 * one. A Throwable with a null message is dropped without any log.
 */
package com.quatator.sockslibrary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SafeRunner {
    public static final void runSafely(@NotNull Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "run");
        try {
            function0.invoke();
        } catch (Throwable e) {
            String message = e.getMessage();
            if (message != null) {
                LogUtils.logMessage(message);
            }
        }
    }
}
