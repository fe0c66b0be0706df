/*
 * Handles the lifecycle of a bound service connection. On connect, connectAndLink runs through
 * SafeRunner and stores a Messenger wrapping the binder in AppContext. It then sends a hello
 * message (what 1, empty payload) that carries the reply messenger, and links a
 * BinderDeathRecipient so a later binder death is reported. On disconnect the callback gets status
 * 30, the same status the death path sends, and the binding is cleared. Each RemoteException is
 * rethrown unchecked so that SafeRunner logs it.
 */
package com.quatator.sockslibrary;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BoundServiceConnection implements ServiceConnection {

    public final AppContext.StatusCallback callback;

    public BoundServiceConnection(AppContext.StatusCallback statusCallback) {
        this.callback = statusCallback;
    }

    /**
     * The hello goes out before linkToDeath is called. If the binder is already dead, linkToDeath
     * throws a RemoteException that escapes to SafeRunner, and no recipient gets registered.
     */
    public static final Unit connectAndLink(IBinder iBinder, AppContext.StatusCallback statusCallback) {
        try {
            Intrinsics.checkNotNullParameter(statusCallback, "$callback");
            AppContext.INSTANCE.setMessenger(new Messenger(iBinder));
            // This is wrapped on its own so that a failed send is only logged and does not skip
            // the death link below.
            SafeRunner.runSafely(new Function0() {
                @Override
                public final Object invoke() {
                    return sendHello();
                }
            });
            if (iBinder != null) {
                iBinder.linkToDeath(new BinderDeathRecipient(statusCallback, iBinder), 0);
            }
            return Unit.INSTANCE;
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    public static final Unit sendHello() {
        try {
            Messenger messenger = AppContext.INSTANCE.getMessenger();
            // Nothing is sent while no messenger is stored.
            if (messenger != null) {
                AppContext appContext = AppContext.INSTANCE;
                Message message = appContext.buildMessage(1, "");
                message.replyTo = appContext.getReplyMessenger();
                messenger.send(message);
            }
            return Unit.INSTANCE;
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, final IBinder iBinder) {
        final AppContext.StatusCallback statusCallback = this.callback;
        SafeRunner.runSafely(new Function0() {
            @Override
            public final Object invoke() {
                return connectAndLink(iBinder, statusCallback);
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        this.callback.onStatusChanged(30);
        AppContext.INSTANCE.clearBinding();
    }

    // Rethrows a checked exception unchecked so that it reaches SafeRunner.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
