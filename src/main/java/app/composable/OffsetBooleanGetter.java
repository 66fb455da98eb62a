/*
 * Wraps an OffsetProvider in a no-argument function that returns the boxed boolean from one of two
 * AndroidSelectionHandles_androidKt checks, chosen by the int given at construction.
 */
package app.composable;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;

import kotlin.jvm.functions.Function0;

public final class OffsetBooleanGetter implements Function0 {
    public final int $arity;
    public final OffsetProvider provider;

    public OffsetBooleanGetter(OffsetProvider offsetProvider, int i) {
        this.$arity = i;
        this.provider = offsetProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 picks i; every other selector value picks a.
        if (this.$arity == 0) {
            return Boolean.valueOf(AndroidSelectionHandles_androidKt.i(this.provider));
        }
        return Boolean.valueOf(AndroidSelectionHandles_androidKt.a(this.provider));
    }
}
