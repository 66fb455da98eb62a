/*
 * Stores the padding and content arguments of a button-content composable so Compose can call it
 * again with a Composer and an int. switching_field 0 forwards them to ButtonKt.d and any other
 * value forwards them to ButtonKt.b. Both paths use the same argument order.
 */
package app.compose.bridge;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonContentLambda implements Function2 {
    public final int switching_field;
    public final PaddingValues padding;
    public final Function3 content;

    public ButtonContentLambda(PaddingValues paddingValues, Function3 content, int switchingField) {
        this.switching_field = switchingField;
        this.padding = paddingValues;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.switching_field;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        if (i == 0) {
            return ButtonKt.d(this.padding, this.content, composer, intValue);
        }
        return ButtonKt.b(this.padding, this.content, composer, intValue);
    }
}
