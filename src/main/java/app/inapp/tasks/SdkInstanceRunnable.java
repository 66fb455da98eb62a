/*
 * Runs one of several tasks that need a Context and an SdkInstance. Construction stores both along
 * with an index. run() passes them, context first, to the task the index selects and returns
 * nothing.
 */
package app.inapp.tasks;

import android.content.Context;

import com.moengage.core.internal.data.reports.SyncHandler;
import com.moengage.core.internal.logger.RemoteLogManager;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.InAppBuilderKt;
import com.moengage.inapp.internal.testinapp.TestInAppEventHelper;

/** Runnable that passes the stored context and SDK instance to the static task chosen by the index given at construction. */
public final class SdkInstanceRunnable implements Runnable {
    public final Context cntxt;
    public final SdkInstance whch;
    public final int which;

    public SdkInstanceRunnable(Context context, SdkInstance instance, int i) {
        which = i;
        cntxt = context;
        whch = instance;
    }

    @Override
    public final void run() {
        // Indices 0 to 5 have their own cases, with 2 to 5 all going to InAppBuilderKt; any other
        // value, such as 6 or -1, runs RemoteLogManager.a.
        switch (which) {
            case 0:
                TestInAppEventHelper.b(cntxt, whch);
                return;
            case 1:
                SyncHandler.f(cntxt, whch);
                return;
            case 2:
                InAppBuilderKt.e(cntxt, whch);
                return;
            case 3:
                InAppBuilderKt.a(cntxt, whch);
                return;
            case 4:
                InAppBuilderKt.i(cntxt, whch);
                return;
            case 5:
                InAppBuilderKt.h(cntxt, whch);
                return;
            default:
                RemoteLogManager.a(cntxt, whch);
                return;
        }
    }

    /**
     * Instance-first constructor; it fills the same fields as the context-first one, so the two
     * differ only in argument order.
     */
    public SdkInstanceRunnable(SdkInstance instance, Context context, int i) {
        which = i;
        whch = instance;
        cntxt = context;
    }
}
