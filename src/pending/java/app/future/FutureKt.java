/*
 * Converts between coroutine jobs and Java futures in both directions. asCompletableFuture and
 * jobToFuture build a CompletableFuture from a Deferred or Job, and linkJobToFuture makes any
 * completion of that future cancel the job. asDeferred and awaitCompletion go the other way: they
 * read an already finished stage at once and otherwise register a handle callback. launchFuture
 * starts a coroutine whose outcome completes the returned future, and failures wrapped in
 * CompletionException or ExecutionException are unwrapped to their cause before being passed on.
 */
package app.future;

import aa.CancellableContinuationImpl;
import aa.CompletableDeferred;
import aa.CompletableDeferredKt;
import aa.CoroutineContextKt;
import aa.CoroutineExceptionHandlerKt;
import aa.CoroutineScope;
import aa.CoroutineStart;
import aa.Deferred;
import aa.ExceptionsKt;
import aa.Job;
import aa.JobKt;

import g9.Lambda;
import g9.SourceDebugExtension;

import i8.Unit;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ob.NonNull;
import ob.Nullable;

import r8.Continuation;
import r8.CoroutineContext;
import r8.EmptyCoroutineContext;

import t8.IntrinsicsKt;
import t8.IntrinsicsKt__IntrinsicsJvmKt;

import u8.DebugProbesKt;

@SourceDebugExtension({"SMAP\nFuture.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Future.kt\nkotlinx/coroutines/future/FutureKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 CancellableContinuation.kt\nkotlinx/coroutines/CancellableContinuationKt\n*L\n1#1,197:1\n1#2:198\n314#3,11:199\n*S KotlinDebug\n*F\n+ 1 Future.kt\nkotlinx/coroutines/future/FutureKt\n*L\n172#1:199,11\n*E\n"})
public final class FutureKt {
    @NonNull
    public static final <T> CompletableFuture<T> asCompletableFuture(@NonNull Deferred<? extends T> deferred) {
        CompletableFuture future = new CompletableFuture();
        // The future is linked first, so completing or cancelling it from outside cancels
        // deferred; the completion handler below then copies the deferred's outcome into the
        // future.
        linkJobToFuture((Job)deferred, future);
        final class CompleteFutureAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable)o);
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Throwable it) {
                try {
                    // getCompleted throws the failure of a failed or cancelled deferred, so the
                    // catch turns that failure into an exceptional future.
                    future.complete(deferred.getCompleted());
                } catch (Throwable e) {
                    future.completeExceptionally(e);
                }
            }

            public CompleteFutureAction() {
                super(1);
            }
        }
        deferred.invokeOnCompletion((Function1)(new CompleteFutureAction()));
        return (CompletableFuture)future;
    }

    @NonNull
    public static final CompletableFuture<Unit> jobToFuture(@NonNull Job job) {
        CompletableFuture future = new CompletableFuture();
        linkJobToFuture(job, (CompletableFuture<?>)future);
        final class CompleteFutureUnit extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable)o);
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Throwable it) {
                // A job carries no value, so success completes the future with Unit, and any
                // cause, cancellation included, completes it exceptionally.
                if (it == null) {
                    future.complete(Unit.INSTANCE);
                } else {
                    future.completeExceptionally(it);
                }
            }

            public CompleteFutureUnit() {
                super(1);
            }
        }
        job.invokeOnCompletion(new CompleteFutureUnit());
        return (CompletableFuture<Unit>)future;
    }

    @NonNull
    public static final <T> Deferred<T> asDeferred(@NonNull CompletionStage<T> stage) {
        CompletableFuture future = stage.toCompletableFuture();
        // A stage that is not yet done gets a fresh deferred fed by a handle callback; a stage
        // that is already done is read at once with get.
        if (!future.isDone()) {
            CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred$default((Job)null, 1, (Object)null);
            final class HandleAction extends Lambda<Object>
                    implements Function2<T, Throwable, Object> {
                @Override
                public final Object invoke(T result, Throwable ex) {
                    Object completed;
                    try {
                        boolean success;
                        if (ex == null) {
                            // complete and completeExceptionally return false when the deferred
                            // has already finished, for example after a cancel; that Boolean
                            // becomes the handler's return value.
                            success = deferred.complete(result);
                        } else {
                            Throwable completion;
                            if (ex instanceof CompletionException) {
                                completion = (CompletionException)ex;
                            } else {
                                completion = null;
                            }
                            // Report the original failure wrapped by the CompletionStage.
                            if (completion != null) {
                                Throwable cause = completion.getCause();
                                if (cause != null) {
                                    ex = cause;
                                }
                            }
                            success = deferred.completeExceptionally(ex);
                        }
                        completed = success;
                    } catch (Throwable e) {
                        // A failure while completing is reported to the exception handler of an
                        // empty context instead of failing the stage chain.
                        CoroutineExceptionHandlerKt.handleCoroutineException((CoroutineContext)EmptyCoroutineContext.INSTANCE, e);
                        completed = Unit.INSTANCE;
                    }
                    return completed;
                }

                public HandleAction() {
                    super(2);
                }
            }
            Function2 function = new HandleAction();
            stage.handle((value, ex) -> invokeHandler(function, value, ex));
            // Finishing or cancelling the deferred cancels the future in turn, the reverse of
            // linkJobToFuture.
            JobKt.cancelFutureOnCompletion((Job)deferred, future);
            return (Deferred)deferred;
        } else {
            CompletableDeferred deferred;
            Throwable cause;
            try {
                Object result = future.get();
                deferred = CompletableDeferredKt.CompletableDeferred(result);
            } catch (Throwable e) {
                // Example: a future failed with IOException throws ExecutionException from get, so
                // the deferred fails with the IOException; a cancelled future throws
                // CancellationException, which has no such wrapper and is used as is.
                if (e instanceof ExecutionException) {
                    cause = ((ExecutionException)e).getCause();
                } else {
                    cause = null;
                }
                cause = cause != null ? cause : e;
                deferred = CompletableDeferredKt.CompletableDeferred$default((Job)null, 1, (Object)null);
                deferred.completeExceptionally(cause);
            }
            return (Deferred)deferred;
        }
    }

    // Suspends the caller until stage finishes: returns the value directly if the stage is already
    // done, otherwise returns the suspended marker from getResult and resumes later through
    // ContinuationHandler.
    @Nullable
    public static final <T> Object awaitCompletion(@NonNull CompletionStage<T> stage, @NonNull Continuation<? super T> completion) {
        try {
            CompletableFuture<T> future = stage.toCompletableFuture();
            if (future.isDone()) {
                try {
                    return future.get();
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    // Throws the real failure rather than the ExecutionException wrapper; a
                    // wrapper without a cause is thrown itself.
                    throw cause != null ? cause : e;
                }
            }
            CancellableContinuationImpl cont = new CancellableContinuationImpl<>(IntrinsicsKt__IntrinsicsJvmKt.intercepted(completion), 1);
            cont.initCancellability();
            ContinuationHandler handler = new ContinuationHandler<>(cont);
            // Registered before the cancellation hook, so a stage finishing at any point from here
            // on resumes cont through the handler's apply.
            stage.handle(handler);
            final class CancelAction extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((Throwable)o);
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Throwable it) {
                    // When the waiting coroutine is cancelled, the future is cancelled too and the
                    // handler is cut off, so a later completion of the stage does not resume cont.
                    future.cancel(false);
                    handler.cont = null;
                }

                public CancelAction() {
                    super(1);
                }
            }
            cont.invokeOnCancellation(new CancelAction());
            Object result = cont.getResult();
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                DebugProbesKt.probeCoroutineSuspended(completion);
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow never returns normally; the surrounding throw only ends the block, and
            // checked throwables from get pass out without being declared.
            throw rethrow(thrown);
        }
    }

    // Bit 1 of mask selects the empty context and bit 2 the DEFAULT start; for example, mask 3
    // replaces both arguments and mask 0 replaces neither.
    public static CompletableFuture launchFuture$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            context = (CoroutineContext)EmptyCoroutineContext.INSTANCE;
        }

        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }

        return launchFuture(scope, context, start, (Function2)block);
    }

    @NonNull
    public static final <T> CompletableFuture<T> launchFuture(@NonNull CoroutineScope scope,
                                                              @NonNull CoroutineContext context,
                                                              @NonNull CoroutineStart start,
                                                              @NonNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) {
        // Any lazy start mode is refused with an IllegalArgumentException naming the mode, so only
        // eager modes reach the code that starts the coroutine.
        if (start.isLazy()) {
            String message = start + " start is not supported";
            throw new IllegalArgumentException(message.toString());
        } else {
            CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, context);
            CompletableFuture future = new CompletableFuture();
            FutureContinuation continuation = new FutureContinuation<>(newContext, future);
            // Registered before start, so cancelling or completing the returned future from
            // outside reaches the continuation's apply and cancels the coroutine.
            future.handle(continuation);
            // The continuation itself is the receiver passed to block, so block runs with this
            // coroutine as its scope.
            continuation.start(start, continuation, block);
            return future;
        }
    }

    public static final Object invokeHandler(Function2 function2, Object t, Throwable u) {
        // Adapts a Function2 to the BiFunction lambda that handle expects.
        return function2.invoke(t, u);
    }

    public static final void linkJobToFuture(Job job, CompletableFuture<?> future) {
        // handle fires on normal completion, on exceptional completion and on cancel, which
        // completes the future with a CancellationException.
        future.handle((value, exception) -> cancelJobOnComplete(job, value, exception));
    }

    // Example: a future failed with IOException cancels job with a new CancellationException whose
    // cause is that IOException; a cancelled future passes its own CancellationException through;
    // a normal completion cancels with null.
    public static final Unit cancelJobOnComplete(Job job, Object value, Throwable exception) {
        CancellationException cancellation = null;
        CancellationException existing;
        if (exception != null) {
            if (exception instanceof CancellationException) {
                existing = (CancellationException)exception;
            } else {
                existing = null;
            }

            if (existing == null) {
                cancellation = ExceptionsKt.CancellationException("CompletableFuture was completed exceptionally", exception);
            } else {
                cancellation = existing;
            }
        }

        job.cancel(cancellation);
        return Unit.INSTANCE;
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
