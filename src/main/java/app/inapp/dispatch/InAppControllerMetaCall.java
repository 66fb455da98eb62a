/*
 * Pairs an InAppController with a TestInAppMeta and a selector, so that invoke later runs one of
 * three static controller methods on both and returns the result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.model.testinapp.TestInAppMeta;

import kotlin.jvm.functions.Function0;

public final class InAppControllerMetaCall implements Function0 {
    public final int kind;
    
    public final InAppController controller;
    
    public final TestInAppMeta meta;

    public InAppControllerMetaCall(InAppController controller, TestInAppMeta meta, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.meta = meta;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs a, kind 1 runs G0, and any other value runs H0.
        switch (kind) {
            case 0:
                return InAppController.a(controller, meta);
            case 1:
                return InAppController.G0(controller, meta);
            default:
                return InAppController.H0(controller, meta);
        }
    }
}
