/*
 * Wraps a SelectionController as a no-argument Function0. The kind fixed at construction picks
 * which of three static methods gets the controller on each invoke, and that method's result is
 * returned unchanged.
 */
package app.dispatch3;

import androidx.compose.foundation.text.modifiers.SelectionController;

import kotlin.jvm.functions.Function0;

public final class SelectionControllerCall implements Function0 {

    public SelectionControllerCall(SelectionController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return SelectionController.a(controller);
            case 1:
                return SelectionController.c(controller);
            // Any kind other than 0 or 1, negatives included, falls through to this branch.
            default:
                return SelectionController.b(controller);
        }
    }
    public final int kind;
    public final SelectionController controller;
}
