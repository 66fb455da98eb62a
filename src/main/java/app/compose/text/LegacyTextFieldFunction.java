/*
 * Function1 over a LegacyTextFieldState that takes a different argument type per kind. Kind 0
 * expects LayoutCoordinates for CoreTextFieldKt.s, while other kinds expect a Boolean for
 * TextFieldPointerModifier_commonKt.b.
 */
package app.compose.text;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldPointerModifier_commonKt;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class LegacyTextFieldFunction implements Function1 {
    public final int kind;
    public final LegacyTextFieldState state;

    public LegacyTextFieldFunction(LegacyTextFieldState legacyTextFieldState, int i) {
        this.kind = i;
        this.state = legacyTextFieldState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CoreTextFieldKt.s(this.state, (LayoutCoordinates) obj);
            default:
                // Unboxing happens first, so a null argument throws NullPointerException here and
                // a non-Boolean argument throws ClassCastException, both before the helper is
                // reached.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return TextFieldPointerModifier_commonKt.b(this.state, booleanValue);
        }
    }
}
