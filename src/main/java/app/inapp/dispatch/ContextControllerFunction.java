/*
 * A one-argument function bound to an InAppController: invoke(obj) casts obj to Context and passes
 * both to J0, R, w0 or C0, as kind selects.
 */
package app.inapp.dispatch;

import android.content.Context;

import com.moengage.inapp.internal.InAppController;

import kotlin.jvm.functions.Function1;

public final class ContextControllerFunction implements Function1 {
    public final InAppController controller;
    public final int kind;

    public ContextControllerFunction(InAppController inAppController, int i) {
        this.kind = i;
        controller = inAppController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast happens before the call, so a non-Context argument throws
                // ClassCastException, while null passes the cast. Kind 3 and every other unmatched
                // value use C0.
                return InAppController.J0(controller, (Context)obj);
            case 1:
                return InAppController.R(controller, (Context)obj);
            case 2:
                return InAppController.w0(controller, (Context)obj);
            default:
                return InAppController.C0(controller, (Context)obj);
        }
    }
}
