/*
 * Binds one TextFieldSelectionManager into a no-argument supplier that returns the result of one
 * of eight functions taking only that manager. The int fixed at construction picks the function,
 * so each instance always calls the same one.
 */
package app.composable;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;

import kotlin.jvm.functions.Function0;

public final class SelectionManagerSupplier implements Function0 {
    public final int $arity;
    public final TextFieldSelectionManager manager;

    public SelectionManagerSupplier(TextFieldSelectionManager textFieldSelectionManager, int i) {
        this.$arity = i;
        this.manager = textFieldSelectionManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 to 4 call TextFieldSelectionManagerKt functions, and 5 and 6 call
        // TextFieldSelectionManager_androidKt ones. Any other value, including 7 or a negative
        // number, falls to the default.
        switch (this.$arity) {
            case 0:
                return TextFieldSelectionManagerKt.f(this.manager);
            case 1:
                return TextFieldSelectionManagerKt.a(this.manager);
            case 2:
                return TextFieldSelectionManagerKt.e(this.manager);
            case 3:
                return TextFieldSelectionManagerKt.d(this.manager);
            case 4:
                return TextFieldSelectionManagerKt.b(this.manager);
            case 5:
                return TextFieldSelectionManager_androidKt.h(this.manager);
            case 6:
                return TextFieldSelectionManager_androidKt.e(this.manager);
            default:
                return TextFieldSelectionManager_androidKt.b(this.manager);
        }
    }
}
