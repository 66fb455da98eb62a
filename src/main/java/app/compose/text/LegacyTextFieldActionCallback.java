/*
 * Function1 that forwards its argument, together with the stored LegacyTextFieldState, to one of
 * three static methods on that state class. Method a takes a TextFieldValue, while c and b both
 * take an ImeAction.
 */
package app.compose.text;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class LegacyTextFieldActionCallback implements Function1 {
    /**
     * 0 expects a TextFieldValue, while 1 and every other value expect an ImeAction. So the same
     * ImeAction goes to c for kind 1 but to b for kind 2.
     */
    public final int kind;
    public final LegacyTextFieldState state;

    public LegacyTextFieldActionCallback(LegacyTextFieldState legacyTextFieldState, int i) {
        this.kind = i;
        this.state = legacyTextFieldState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LegacyTextFieldState.a(this.state, (TextFieldValue) obj);
            case 1:
                return LegacyTextFieldState.c(this.state, (ImeAction) obj);
            default:
                return LegacyTextFieldState.b(this.state, (ImeAction) obj);
        }
    }
}
