/*
 * Defers one of three calls on a captured AnchoredDraggableState until a caller invokes it with no
 * arguments, choosing the call by an integer fixed at construction and returning that call's
 * result.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.foundation.gestures.AnchoredDraggableState;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that passes the captured draggable state to the lambda body selected by {@code branch}.
 */
public final class AnchoredDraggableThunk implements Function0 {

    public final int branch;
    public final AnchoredDraggableState draggableState;

    public AnchoredDraggableThunk(AnchoredDraggableState draggableState, int branch) {
        this.draggableState = draggableState;
        this.branch = branch;
    }

    @Override
    public Object invoke() {
        // Only 0 and 1 are matched exactly; any other value, such as 2 or -1, takes the default
        // call, so the captured state is always passed on somewhere.
        switch (branch) {
            case 0:
                return ModalKt.draggableStateAction(draggableState);
            case 1:
                return AnchoredDraggableState.a(draggableState);
            default:
                return AnchoredDraggableState.c(draggableState);

        }
    }
}
