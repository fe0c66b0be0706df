/*
 * Reacts to the death of a remote binder. When the system calls binderDied, it logs the event and
 * then runs onDeathNotified through SafeRunner, so a failure there is logged and not thrown. That
 * step reports status 30 to the stored callback, unlinks this recipient from the binder and calls
 * AppContext's clearBinding.
 */
package com.quatator.sockslibrary;

import android.os.IBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {

    public final AppContext.StatusCallback callback;

    public final IBinder binder;

    public BinderDeathRecipient(AppContext.StatusCallback statusCallback, IBinder iBinder) {
        this.callback = statusCallback;
        this.binder = iBinder;
    }

    /**
     * The callback hears the status before the binding is cleared. The unlink must pass this same
     * instance, because unlinkToDeath matches the recipient object that was linked.
     */
    public static final Unit onDeathNotified(AppContext.StatusCallback statusCallback, IBinder iBinder, BinderDeathRecipient binderDeathRecipient) {
        Intrinsics.checkNotNullParameter(statusCallback, "$callback");
        Intrinsics.checkNotNullParameter(binderDeathRecipient, "this$0");
        statusCallback.onStatusChanged(30);
        iBinder.unlinkToDeath(binderDeathRecipient, 0);
        AppContext.INSTANCE.clearBinding();
        return Unit.INSTANCE;
    }

    @Override
    public void binderDied() {
        LogUtils.logMessage("binderDied !!!");
        final AppContext.StatusCallback statusCallback = this.callback;
        final IBinder iBinder = this.binder;
        final BinderDeathRecipient binderDeathRecipient = this;
        SafeRunner.runSafely(new Function0() {
            @Override
            public final Object invoke() {
                return onDeathNotified(statusCallback, iBinder, binderDeathRecipient);
            }
        });
    }
}
