/*
 * Function0 that reports a boolean about the stored TextFieldScrollerPosition through one of two
 * static helpers on the textFieldScrollable state class. Kind 0 uses b, and any other kind uses a.
 */
package app.compose.text;

import androidx.compose.foundation.text.TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1;
import androidx.compose.foundation.text.TextFieldScrollerPosition;

import kotlin.jvm.functions.Function0;

public final class TextFieldScrollerPositionSupplier implements Function0 {
    public final int kind;
    public final TextFieldScrollerPosition position;

    public TextFieldScrollerPositionSupplier(TextFieldScrollerPosition textFieldScrollerPosition, int i) {
        this.kind = i;
        this.position = textFieldScrollerPosition;
    }

    @Override
    public final Object invoke() {
        boolean z;
        switch (this.kind) {
            case 0:
                z = TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1.b(this.position);
                break;
            default:
                z = TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1.a(this.position);
                break;
        }
        // Boxed to Boolean because invoke returns Object, so a caller that needs a primitive must
        // unbox it.
        return z;
    }
}
