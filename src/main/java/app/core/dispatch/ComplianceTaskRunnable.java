/*
 * Packages a deferred side effect as a Runnable: variant 0 hands the stored target to
 * ComplianceHelper.c with the Context, and any other variant passes it to
 * TBLCurrentActivityTracker.a with that Context as an Activity.
 */
package app.core.dispatch;

import android.app.Activity;
import android.content.Context;

import com.moengage.core.internal.ComplianceHelper;
import com.taboola.android.zeroimplementation.tracking.TBLCurrentActivityTracker;

public final class ComplianceTaskRunnable implements Runnable {
    public final int variant;
    /**
     * Its required type depends on variant: a ComplianceHelper for 0, an OnActivityResumedListener
     * otherwise; a mismatch throws ClassCastException only when run executes, not at construction.
     */
    public final Object target;
    public final Context context;

    public ComplianceTaskRunnable(Context context, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                ComplianceHelper.c((ComplianceHelper) this.target, this.context);
                break;
            default:
                // On this path the Context must also be an Activity instance, not just any
                // Context.
                TBLCurrentActivityTracker.a((TBLCurrentActivityTracker.OnActivityResumedListener) this.target, (Activity) this.context);
        }
    }
}
