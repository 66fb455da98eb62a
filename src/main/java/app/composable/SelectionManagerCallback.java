/*
 * Turns one TextFieldSelectionManager into a single-argument callback that forwards the manager,
 * with the argument, to one of two targets chosen by the int given at construction.
 */
package app.composable;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class SelectionManagerCallback implements Function1 {
    public final int $arity;
    public final TextFieldSelectionManager manager;

    public SelectionManagerCallback(TextFieldSelectionManager textFieldSelectionManager, int i) {
        this.$arity = i;
        this.manager = textFieldSelectionManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selector 0 expects LayoutCoordinates and every other value expects a
        // DisposableEffectScope; an argument of the wrong type throws ClassCastException.
        if (this.$arity == 0) {
            return TextFieldSelectionManager.b(this.manager, (LayoutCoordinates) obj);
        }
        return CoreTextFieldKt.e(this.manager, (DisposableEffectScope) obj);
    }
}
