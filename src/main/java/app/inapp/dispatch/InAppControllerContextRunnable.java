/*
 * Binds an InAppController and an Android Context to a selector as a Runnable whose run calls one
 * of two static controller methods and returns nothing.
 */
package app.inapp.dispatch;

import android.content.Context;

import com.moengage.inapp.internal.InAppController;

public final class InAppControllerContextRunnable implements Runnable {
    public final int kind;
    public final InAppController controller;
    public final Context context;

    public InAppControllerContextRunnable(InAppController controller, Context context, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                InAppController.p0(controller, context);
                // Without this break, kind 0 would fall through and run i after p0.
                break;
            default:
                InAppController.i(controller, context);
        }
    }
}
