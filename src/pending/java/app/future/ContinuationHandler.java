/*
 * Resumes a suspended continuation once a CompletionStage finishes. It is registered as the
 * stage's handle function, so apply receives the value and exception and hands them to resume,
 * which resumes cont with either a success or a failure. Setting cont to null first turns any
 * later completion into a no-op.
 */
package app.future;

import f9.JvmField;

import i8.Result;
import i8.ResultKt;
import i8.Unit;

import java.util.concurrent.CompletionException;
import java.util.function.BiFunction;

import ob.Nullable;

import r8.Continuation;

public final class ContinuationHandler<T> implements BiFunction {
    @JvmField
    @Nullable
    public volatile Continuation<? super T> cont;

    public ContinuationHandler(@Nullable Continuation<? super T> cont) {
        this.cont = cont;
    }

    public void resume(@Nullable T value, @Nullable Throwable exception) {
        // The field is read once into a local, so a concurrent clear between the null check and
        // resumeWith cannot lead to a null dereference.
        Continuation<? super T> cont = this.cont;
        if (cont == null) {
            return;
        } else if (exception == null) {
            Result.Companion companion = Result.Companion;
            cont.resumeWith(Result.b(value));
        } else {
            Throwable error = exception;
            Throwable completion;
            // Any other failure, and any CompletionException without a cause, is passed on
            // unchanged.
            if (exception instanceof CompletionException) {
                completion = (CompletionException)exception;
            } else {
                completion = null;
            }

            // Report the original failure wrapped by the CompletionStage.
            if (completion != null) {
                Throwable cause = completion.getCause();
                if (cause != null) {
                    error = cause;
                }
            }

            Result.Companion companion = Result.Companion;
            cont.resumeWith(Result.b(ResultKt.createFailure(error)));
        }
    }

    @Override
    public Object apply(Object o, Object o1) {
        resume((T)o, (Throwable) o1);
        return Unit.INSTANCE;
    }
}
