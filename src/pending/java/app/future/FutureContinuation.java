/*
 * Ties a coroutine to a CompletableFuture in both directions for launchFuture. The coroutine's
 * final value or cancellation cause completes the future. Because this object is also registered
 * as the future's handle function, any completion of the future reaches apply and cancels the
 * coroutine.
 */
package app.future;

import aa.AbstractCoroutine;
import aa.Job;

import i8.Unit;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import ob.NonNull;
import ob.Nullable;

import r8.CoroutineContext;

/**
 * Coroutine that passes its result or failure on to {@link #future}; completion of the
 * future cancels the coroutine.
 */
public final class FutureContinuation<T> extends AbstractCoroutine<T> implements BiFunction {
    @NonNull
    public final CompletableFuture<T> future;

    public FutureContinuation(@NonNull CoroutineContext parentContext, @NonNull CompletableFuture<T> future) {
        super(parentContext, true, true);
        this.future = future;
    }

    @Override
    public Object apply(Object o, Object o1) {
        onComplete((T)o, (Throwable) o1);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancelled(@NonNull Throwable cause, boolean handled) {
        this.future.completeExceptionally(cause);
    }

    @Override
    public void onCompleted(T value) {
        this.future.complete(value);
    }

    public void onComplete(@Nullable T value, @Nullable Throwable error) {
        // Cancels with no specific cause, whatever value or error the future ended with.
        Job.DefaultImpls.cancel$default(this, (CancellationException)null, 1, (Object)null);
    }
}
