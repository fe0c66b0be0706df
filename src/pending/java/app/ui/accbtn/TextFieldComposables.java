/*
 * Holds the two text field decorators as composable lambdas, wrapping the ID and name decorator
 * singletons once at class initialization under fixed keys. Each takes the inner text field, a
 * composer and change flags. The getters return the static fields. Those fields are public and not
 * final, so an assignment elsewhere changes what every later getter call returns.
 */
package app.ui.accbtn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import core.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import nullness.NonNull2;

public final class TextFieldComposables {
    @NonNull2
    public static final TextFieldComposables INSTANCE = new TextFieldComposables();
    /**
     * The double cast through raw Function3 gives the wrapper its typed decorator signature.
     */
    @NonNull2
    public static Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit> idLabelDecorator = (Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit>) ((Function3) ComposableLambdaKt.composableLambdaInstance(-951725898, false, IdLabelDecorator.INSTANCE));
    @NonNull2
    public static Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit> nameLabelDecorator = (Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit>) ((Function3) ComposableLambdaKt.composableLambdaInstance(1913054911, false, NameLabelDecorator.INSTANCE));

    /**
     * Both getters return the shared instances, not new wrappers, so every caller sees the same
     * lambda.
     */
    @NonNull2
    public final Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit> getIdLabelDecorator() {
        return idLabelDecorator;
    }

    @NonNull2
    public final Function3<Function2<? super Composer, ? super Integer, Unit>, Composer, Integer, Unit> getNameLabelDecorator() {
        return nameLabelDecorator;
    }
}
