/*
 * Wraps an InAppController and a selector in a Kotlin Function0 so that one of thirty static
 * controller methods can be queued and run later without arguments. When invoke runs, the switch
 * reads kind, calls the chosen method with the stored controller as its sole argument and returns
 * that method's result as an Object. Both fields are final, so repeated calls on one instance
 * always reach the same method.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.InAppController;

import kotlin.jvm.functions.Function0;

public final class InAppControllerCall implements Function0 {
    /**
     * The listed cases use values 0 to 28; all others, including 29 and negatives, select G.
     */
    public final int kind;
    
    public final InAppController controller;

    /**
     * Fields are assigned with no validation, so a null controller reaches the selected method as
     * is.
     */
    public InAppControllerCall(InAppController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Example: kind 15 calls V0(controller) and kind 23 calls X0(controller), while kind -1
        // matches nothing and calls G(controller).
        switch (kind) {
            case 0:
                return InAppController.x0(controller);
            case 1:
                return InAppController.H(controller);
            case 2:
                return InAppController.g(controller);
            case 3:
                return InAppController.Z(controller);
            case 4:
                return InAppController.r0(controller);
            case 5:
                return InAppController.I(controller);
            case 6:
                return InAppController.D(controller);
            case 7:
                return InAppController.g0(controller);
            case 8:
                return InAppController.y0(controller);
            case 9:
                return InAppController.n(controller);
            case 10:
                return InAppController.h0(controller);
            case 11:
                return InAppController.t0(controller);
            case 12:
                return InAppController.u(controller);
            case 13:
                return InAppController.b0(controller);
            case 14:
                return InAppController.d(controller);
            case 15:
                return InAppController.V0(controller);
            case 16:
                return InAppController.l0(controller);
            case 17:
                return InAppController.i0(controller);
            case 18:
                return InAppController.C(controller);
            case 19:
                return InAppController.k(controller);
            case 20:
                return InAppController.P0(controller);
            case 21:
                return InAppController.W(controller);
            case 22:
                return InAppController.u0(controller);
            case 23:
                return InAppController.X0(controller);
            case 24:
                return InAppController.F(controller);
            case 25:
                return InAppController.Y(controller);
            case 26:
                return InAppController.y(controller);
            case 27:
                return InAppController.n0(controller);
            case 28:
                return InAppController.o0(controller);
            default:
                return InAppController.G(controller);
        }
    }
}
