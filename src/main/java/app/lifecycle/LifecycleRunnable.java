/*
 * Runs one of two LifecycleManager static methods on the current thread with a captured int and
 * Context: kind 0 calls j, and any other kind calls t. The constructor takes value, context, kind,
 * with kind last.
 */
package app.lifecycle;

import android.content.Context;

import com.moengage.core.internal.lifecycle.LifecycleManager;

public final class LifecycleRunnable implements Runnable {
    public final int kind;
    public final int value;
    public final Context context;

    public LifecycleRunnable(int value, Context context, int kind) {
        this.kind = kind;
        this.value = value;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LifecycleManager.j(this.value, this.context);
                return;
            default:
                LifecycleManager.t(this.value, this.context);
                return;
        }
    }
}
