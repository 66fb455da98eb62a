/*
 * Wraps one InAppController and, on invoke(), passes it to a single static InAppController method
 * chosen by kind, returning that method's result. The controller is fixed at construction, so
 * every call on an instance targets the same controller and the same method, and nothing is cached
 * between calls.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.InAppController;

import kotlin.jvm.functions.Function0;

/**
 * Typed as the raw Function0, so the caller sees Object and must cast it to whatever the chosen
 * method returns.
 */
public final class InAppControllerSupplier implements Function0 {
    /**
     * Passed as the only argument to every branch; the supplier makes no null check on it.
     */
    public final InAppController controller;
    /**
     * Set once. The same int selects a different method here than in the other suppliers, so kind
     * values cannot be swapped between classes.
     */
    public final int kind;

    public InAppControllerSupplier(InAppController inAppController, int i) {
        this.kind = i;
        controller = inAppController;
    }

    @Override
    public final Object invoke() {
        // There are 29 explicit cases, 0 to 28. A kind of 29, -1 or any other unmatched value goes
        // to k0, so a wrong kind raises no error.
        switch (this.kind) {
            case 0:
                return InAppController.B(controller);
            case 1:
                return InAppController.b(controller);
            case 2:
                return InAppController.A0(controller);
            case 3:
                return InAppController.v0(controller);
            case 4:
                return InAppController.r(controller);
            case 5:
                return InAppController.j0(controller);
            case 6:
                return InAppController.S0(controller);
            case 7:
                return InAppController.Q(controller);
            case 8:
                return InAppController.j(controller);
            case 9:
                return InAppController.a0(controller);
            case 10:
                return InAppController.U(controller);
            case 11:
                return InAppController.d0(controller);
            case 12:
                return InAppController.v(controller);
            case 13:
                return InAppController.E0(controller);
            case 14:
                return InAppController.J(controller);
            case 15:
                return InAppController.B0(controller);
            case 16:
                return InAppController.q0(controller);
            case 17:
                return InAppController.W0(controller);
            case 18:
                return InAppController.V(controller);
            case 19:
                return InAppController.S(controller);
            case 20:
                return InAppController.c(controller);
            case 21:
                return InAppController.m(controller);
            case 22:
                return InAppController.s(controller);
            case 23:
                return InAppController.X(controller);
            case 24:
                return InAppController.A(controller);
            case 25:
                return InAppController.h(controller);
            case 26:
                return InAppController.e(controller);
            case 27:
                return InAppController.m0(controller);
            case 28:
                return InAppController.z0(controller);
            default:
                return InAppController.k0(controller);
        }
    }
}
