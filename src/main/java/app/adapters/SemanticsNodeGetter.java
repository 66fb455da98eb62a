/*
 * Wraps one of eight static accessors on a CoreTextFieldSemanticsModifierNode as a Function0. The
 * kind code given at construction picks the accessor, and each invoke calls it again with the same
 * captured node, with no caching in between.
 */
package app.adapters;

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;

import kotlin.jvm.functions.Function0;

// Adapter: invokes a no-arg method on CoreTextFieldSemanticsModifierNode (the supplier form).
public final class SemanticsNodeGetter implements Function0 {
    public final int kind;
    public final CoreTextFieldSemanticsModifierNode node;

    public SemanticsNodeGetter(CoreTextFieldSemanticsModifierNode n, int k) { this.kind = k; this.node = n; }

    @Override
    public final Object invoke() {
        // Kinds 0 to 6 each select their own accessor. Every other value, including 7 and
        // negatives, goes to the default branch, so an out-of-range code is never rejected here.
        switch (kind) {
            case 0: return CoreTextFieldSemanticsModifierNode.g(node);
            case 1: return CoreTextFieldSemanticsModifierNode.a(node);
            case 2: return CoreTextFieldSemanticsModifierNode.j(node);
            case 3: return CoreTextFieldSemanticsModifierNode.h(node);
            case 4: return CoreTextFieldSemanticsModifierNode.m(node);
            case 5: return CoreTextFieldSemanticsModifierNode.i(node);
            case 6: return CoreTextFieldSemanticsModifierNode.f(node);
            default: return CoreTextFieldSemanticsModifierNode.k(node);
        }
    }
}
