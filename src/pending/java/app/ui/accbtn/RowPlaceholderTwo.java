/*
 * Supplies a second empty RowScope body as a stateless singleton Function3. RowScopeComposables
 * wraps it as a composable lambda. invoke unboxes the arguments and calls renderPlaceholder, which
 * emits no UI.
 */
package app.ui.accbtn;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import core.Unit;

import kotlin.jvm.functions.Function3;

import runtime.Intrinsics;

public final class RowPlaceholderTwo implements Function3 {

    public static final RowPlaceholderTwo INSTANCE = new RowPlaceholderTwo();

    // Empty row content; only follows Compose's skip protocol
    @Composable
    public final void renderPlaceholder(RowScope $this$RowPlaceholderTwo, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$RowPlaceholderTwo, "<this>");
        // When changed & 81 equals 16 and skipping is allowed, the group is skipped; otherwise the
        // method just returns.
        if (($changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
    }

    /**
     * A non-RowScope or non-Number argument fails with ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object scope, Object composer, Object changed) {
        renderPlaceholder((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
