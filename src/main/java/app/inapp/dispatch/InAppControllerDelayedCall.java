/*
 * Binds an InAppController and a DelayedInAppData to a selector; invoke passes both to one of two
 * static controller methods and returns what that method yields.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.DelayedInAppData;
import com.moengage.inapp.internal.InAppController;

import kotlin.jvm.functions.Function0;

public final class InAppControllerDelayedCall implements Function0 {
    public final int kind;
    
    public final InAppController controller;
    
    /**
     * Second argument in both branches, stored as given without a null check.
     */
    public final DelayedInAppData delayed;

    public InAppControllerDelayedCall(InAppController controller, DelayedInAppData delayed, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.delayed = delayed;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs M; every other kind runs t.
        switch (kind) {
            case 0:
                return InAppController.M(controller, delayed);
            default:
                return InAppController.t(controller, delayed);
        }
    }
}
