/*
 * Binds an InAppController to an InAppPosition and, on invoke(), passes both to InAppController.K0
 * when kind is 0, or to a1 for every other kind, returning the result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.model.enums.InAppPosition;

import kotlin.jvm.functions.Function0;

public final class PositionControllerSupplier implements Function0 {
    public final InAppController controller;
    /**
     * Fixed at construction, so every call on one instance uses the same position.
     */
    public final InAppPosition position;
    public final int kind;

    public PositionControllerSupplier(InAppController inAppController, InAppPosition inAppPosition, int i) {
        this.kind = i;
        controller = inAppController;
        this.position = inAppPosition;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InAppController.K0(controller, position);
            default:
                return InAppController.a1(controller, position);
        }
    }
}
