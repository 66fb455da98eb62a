/*
 * Replays a call that applies a TextStyle around a content Function2. The style, the content and
 * the captured changed value are forwarded together with the Composer and int supplied at invoke.
 * switching_field 0 goes to TextKt.h in androidx.compose.material, and any other value goes to
 * TextKt.d in material3.
 */
package app.compose.bridge;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class TextStyleLambda implements Function2 {
    public final int switching_field;
    public final TextStyle style;
    public final Function2 content;
    public final int changed;

    public TextStyleLambda(TextStyle textStyle, Function2 content, int changed, int switchingField) {
        this.switching_field = switchingField;
        this.style = textStyle;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.switching_field;
        Function2 content = this.content;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        if (i == 0) {
            return TextKt.h(this.style, content, this.changed, composer, intValue);
        }
        return androidx.compose.material3.TextKt.d(this.style, content, this.changed, composer, intValue);
    }
}
