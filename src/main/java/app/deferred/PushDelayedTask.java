/*
 * Packages one of two deferred push calls as a Runnable, so the work can be queued and run later
 * by whatever executes it. The constructor used fixes kind. run then passes the same three stored
 * values, context, bundle and SDK instance, to the matching static helper.
 */
package app.deferred;

import android.content.Context;
import android.os.Bundle;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.pushbase.internal.PushHelper;
import com.moengage.pushbase.internal.UtilsKt;

public final class PushDelayedTask implements Runnable {
    /**
     * Only ever 0 or 1. It is set by the constructors and never changed, so run has exactly two
     * reachable paths.
     */
    public final int kind;
    public final SdkInstance sdkInstance;
    public final Context context;
    public final Bundle bundle;

    public PushDelayedTask(SdkInstance sdkInstance, Context context, Bundle bundle) {
        this.kind = 0;
        this.sdkInstance = sdkInstance;
        this.context = context;
        this.bundle = bundle;
    }

    /**
     * Sets the same fields as the other constructor. Only the swapped Bundle and Context parameter
     * order selects kind 1, so reordering arguments at a call site silently changes which helper
     * runs.
     */
    public PushDelayedTask(SdkInstance sdkInstance, Bundle bundle, Context context) {
        this.kind = 1;
        this.sdkInstance = sdkInstance;
        this.bundle = bundle;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PushHelper.u(this.context, this.bundle, this.sdkInstance);
                break;
            default:
                // Reached only for kind 1, since no constructor sets any other value.
                UtilsKt.A(this.context, this.bundle, this.sdkInstance);
                break;
        }
    }
}
