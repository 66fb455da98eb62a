/*
 * Defers a call that hands a Context and a CoreController to one of three static CoreController
 * methods, so it can be queued as a Runnable; nothing is returned.
 */
package app.core.dispatch;

import android.content.Context;

import com.moengage.core.internal.CoreController;

public final class CoreControllerRunnable implements Runnable {
    public final int variant;
    public final Context context;
    public final CoreController controller;

    /**
     * This two-argument form always sets variant 0, so it only ever runs z; note its argument
     * order is the reverse of the three-argument constructor.
     */
    public CoreControllerRunnable(Context context, CoreController controller) {
        this.variant = 0;
        this.context = context;
        this.controller = controller;
    }

    /**
     * With an explicit variant, 0 still selects z, 1 selects u, and any other value, including
     * negatives, selects n.
     */
    public CoreControllerRunnable(CoreController controller, Context context, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                CoreController.z(context, this.controller);
                break;
            case 1:
                {
                    CoreController controller;
                    controller = this.controller;
                    // All three targets take the Context first and the controller second.
                    CoreController.u(this.context, controller);
                }
                break;
            default:
                {
                    CoreController controller;
                    controller = this.controller;
                    CoreController.n(this.context, controller);
                }
        }
    }
}
