/*
 * Runs an action repeatedly on an Android Handler. The constructor posts the first run after
 * initialDelay. Each run then posts the next one after interval, bumps the count and passes the
 * timer and the 1-based count to the action. Runs stop once the count reaches maxCount, or when
 * cancel removes the pending post. Companion.start builds a timer on the main looper, and
 * startDefault fills unset arguments from a bit mask.
 */
package com.quatator.sockslibrary;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RepeatingTimer implements Runnable {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public final Function2<RepeatingTimer, Integer, Unit> action;
    /**
     * Incremented by run just before each call to the action.
     */
    public int executedCount;

    @NotNull
    public final Handler handler;
    public final long initialDelay;
    public final long interval;
    public final int maxCount;

    public RepeatingTimer(@NotNull Handler handler, long initialDelay, long interval, int maxCount, @NotNull Function2<? super RepeatingTimer, ? super Integer, Unit> function2) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(function2, "action");
        this.handler = handler;
        this.initialDelay = initialDelay;
        this.interval = interval;
        this.maxCount = maxCount;
        this.action = (Function2<RepeatingTimer, Integer, Unit>) function2;
        // Creating a timer already arms it, because scheduling starts here.
        handler.postDelayed(this, initialDelay);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Bits 1, 2, 4 and 8 of mask replace repeat, initialDelay, interval and maxCount with
         * false, 0, 1000 ms and Integer.MAX_VALUE. For example, mask 12 keeps the given delay but
         * runs every second with no limit.
         */
        public static RepeatingTimer startDefault(Companion companion, boolean repeat, long initialDelay, long interval, int maxCount,
                                                  Function2 action, int mask, Object obj) {
            if ((mask & 1) != 0) {
                repeat = false;
            }
            if ((mask & 2) != 0) {
                initialDelay = 0L;
            }
            if ((mask & 4) != 0) {
                interval = 1000L;
            }
            if ((mask & 8) != 0) {
                maxCount = Integer.MAX_VALUE;
            }
            return companion.start(repeat, initialDelay, interval, maxCount, action);
        }

        public Companion() {
        }

        @NotNull
        public final RepeatingTimer start(boolean repeat, long initialDelay, long interval, int maxCount, @NotNull Function2<? super RepeatingTimer, ? super Integer, Unit> function2) {
            Intrinsics.checkNotNullParameter(function2, "action");
            return new RepeatingTimer(new Handler(Looper.getMainLooper()), initialDelay, interval, maxCount, function2);
        }
    }

    public final void cancel() {
        this.handler.removeCallbacks(this);
    }

    @NotNull
    public final Function2<RepeatingTimer, Integer, Unit> getAction() {
        return this.action;
    }

    @NotNull
    public final Handler getHandler() {
        return this.handler;
    }

    public final long getInitialDelay() {
        return this.initialDelay;
    }

    public final long getInterval() {
        return this.interval;
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    @Override
    public void run() {
        // The next run is posted before the action runs. An action that calls cancel therefore
        // removes this post, and an action that throws still leaves the timer scheduled.
        this.handler.postDelayed(this, this.interval);
        int count = this.executedCount + 1;
        this.executedCount = count;
        this.action.invoke(this, Integer.valueOf(count));
        // With maxCount 3, the third run removes the post made at its own start, so the action
        // fires exactly three times. A maxCount of 0 or less still runs once.
        if (this.executedCount >= this.maxCount) {
            this.handler.removeCallbacks(this);
        }
    }
}
