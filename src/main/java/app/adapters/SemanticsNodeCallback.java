/*
 * Exposes three single-argument operations on a captured CoreTextFieldSemanticsModifierNode as a
 * Function1. The kind code fixed at construction picks the operation, and each invoke casts its
 * argument and passes it on with the node.
 */
package app.adapters;

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;
import androidx.compose.ui.autofill.FillableData;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Adapter: unary callback form of CoreTextFieldSemanticsModifierNode operations.
public final class SemanticsNodeCallback implements Function1 {
    public final int kind;
    public final CoreTextFieldSemanticsModifierNode node;

    public SemanticsNodeCallback(CoreTextFieldSemanticsModifierNode n, int k) { this.kind = k; this.node = n; }

    @Override
    public final Object invoke(Object arg) {
        // The argument is cast without a check to the type its branch needs: FillableData for kind
        // 0, a List for kind 1, and an AnnotatedString for any other value. An argument of the
        // wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return CoreTextFieldSemanticsModifierNode.e(node, (FillableData) arg);
            case 1:
                return CoreTextFieldSemanticsModifierNode.l(node, (List) arg);
            default:
                return CoreTextFieldSemanticsModifierNode.d(node, (AnnotatedString) arg);
        }
    }
}
