/*
 * Maps an AnnotatedString.Range to link styling using the captured TextLinkStyles. Both are
 * forwarded to TextKt.e, the androidx.compose.material one when switching_field is 0 and the
 * material3 one otherwise.
 */
package app.compose.bridge;

import androidx.compose.material.TextKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLinkStyles;

import kotlin.jvm.functions.Function1;

public final class TextLinkStylesLambda implements Function1 {
    public final int switching_field;
    public final TextLinkStyles linkStyles;

    public TextLinkStylesLambda(TextLinkStyles textLinkStyles, int switchingField) {
        this.switching_field = switchingField;
        this.linkStyles = textLinkStyles;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int i = this.switching_field;
        TextLinkStyles textLinkStyles = this.linkStyles;
        if (i == 0) {
            // p1 must be an AnnotatedString.Range. Any other type fails at this cast, and the same
            // cast is repeated in the other branch.
            AnnotatedString.Range range = (AnnotatedString.Range) p1;
            return TextKt.e(textLinkStyles, range);
        }
        AnnotatedString.Range range2 = (AnnotatedString.Range) p1;
        return androidx.compose.material3.TextKt.e(textLinkStyles, range2);
    }
}
