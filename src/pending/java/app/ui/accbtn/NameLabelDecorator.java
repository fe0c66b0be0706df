/*
 * Decorates the name text field. renderNameLabel draws a placeholder over the field's inner text
 * field when the view model's name text is empty, then composes the inner field itself. One
 * stateless INSTANCE is exposed as a Function3, so TextFieldComposables can wrap it as a
 * composable lambda. invoke unboxes the arguments and forwards them.
 */
package app.ui.accbtn;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.boost.viewmodel.AccViewModel;

import app.ui.theme.AppColors;

import core.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import runtime.Intrinsics;

public final class NameLabelDecorator implements Function3 {

    public static final NameLabelDecorator INSTANCE = new NameLabelDecorator();

    // Shows a centered hint while the name field is empty
    @Composable
    @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
    public final void renderNameLabel(Function2<? super Composer, ? super Integer, Unit> innerTextField, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(innerTextField, "innerTextField");
        // $dirty starts from the caller's change flags and adds this call's own finding for
        // innerTextField.
        int $dirty = $changed;
        // Zero bits under mask 14 mean the caller gave no flag for innerTextField, so the composer
        // is asked; 4 is recorded when the instance changed, 2 when it did not.
        if (($changed & 14) == 0) {
            $dirty |= composer.changedInstance(innerTextField) ? 4 : 2;
        }
        // A dirty value of 18 passes this test and skips the body, while 20 gives 20 & 91 = 16 and
        // recomposes.
        if (($dirty & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end of this group must stay paired even when the placeholder branch is not
            // taken.
            composer.startReplaceableGroup(-1147460202);
            // Checked on each composition that is not skipped, so a single typed character hides
            // the placeholder.
            if (AccViewModel.Companion.getNameText().getValue().length() == 0) {
                long color = AppColors.INSTANCE.getPlaceholderTextColor();
                TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(16), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null);
                TextKt.Text__4IGK_g("姓名", null, color, 0L, null, null, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, textStyle, composer, 390, 1572864, 65018);
            }
            composer.endReplaceableGroup();
            // The inner field receives only the innerTextField bits of dirty, so it sees whether
            // that instance changed.
            innerTextField.invoke(composer, Integer.valueOf($dirty & 14));
        }
    }

    /**
     * Unboxes the flags from Number and returns Unit.INSTANCE; an argument of the wrong type fails
     * with ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object innerTextField, Object composer, Object changed) {
        renderNameLabel((Function2) innerTextField, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
