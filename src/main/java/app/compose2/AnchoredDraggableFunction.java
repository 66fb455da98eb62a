/*
 * Wraps an AnchoredDraggableState as a Function0. Its invoke() passes the state to one of three
 * static AnchoredDraggableState members, chosen by the constructor's selector, and returns that
 * member's result.
 */
package app.compose2;

import androidx.compose.material3.internal.AnchoredDraggableState;

import kotlin.jvm.functions.Function0;

public final class AnchoredDraggableFunction implements Function0 {
    // Selects which AnchoredDraggableState member invoke() forwards to.
    public final int kind;

    public final AnchoredDraggableState state;

    public AnchoredDraggableFunction(AnchoredDraggableState anchoredDraggableState, int kind) {
        this.kind = kind;
        this.state = anchoredDraggableState;
    }

    public final Object invoke() {
        // Selector 1 has its own branch. Selector 0 falls through to the final return. Any other
        // value, for example 2, takes the default branch.
        switch (this.kind) {
            default: {
                return AnchoredDraggableState.b(this.state);
            }
            case 1: {
                return AnchoredDraggableState.d(this.state);
            }
            case 0: 
        }
        return AnchoredDraggableState.a(this.state);
    }
}
