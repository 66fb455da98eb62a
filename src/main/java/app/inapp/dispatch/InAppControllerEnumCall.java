/*
 * Wraps an InAppController and a selector in a Function0 so one of nine static controller methods
 * can be called later with the controller alone; invoke returns that method's result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.InAppController;

import kotlin.jvm.functions.Function0;

public final class InAppControllerEnumCall implements Function0 {
    public final int kind;
    
    public final InAppController controller;

    public InAppControllerEnumCall(InAppController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 7 pick E, s0, T, L0, f0, q, I0 and P; 8 and any other value pick O.
        switch (kind) {
            case 0:
                return InAppController.E(controller);
            case 1:
                return InAppController.s0(controller);
            case 2:
                return InAppController.T(controller);
            case 3:
                return InAppController.L0(controller);
            case 4:
                return InAppController.f0(controller);
            case 5:
                return InAppController.q(controller);
            case 6:
                return InAppController.I0(controller);
            case 7:
                return InAppController.P(controller);
            default:
                return InAppController.O(controller);
        }
    }
}
