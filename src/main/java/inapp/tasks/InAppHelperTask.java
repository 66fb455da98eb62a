/*
 * Runs MoEInAppHelper.b or InAppBuilderKt.f with a captured context, SDK instance and task. The
 * target is fixed by which constructor overload created the object.
 */
package inapp.tasks;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.task.MoETask;
import com.moengage.inapp.MoEInAppHelper;
import com.moengage.inapp.internal.InAppBuilderKt;

/**
 * In-app helper task Runnable; the constructor used picks which handler runs.
 */
public final class InAppHelperTask implements Runnable {

    public final Context context;
    public final SdkInstance sdkInstance;
    public final MoETask task;
    /**
     * Fixed by the constructor. The context-first form gives 1 and calls InAppBuilderKt.f; the
     * sdkInstance-first form gives 0 and calls MoEInAppHelper.b.
     */
    public final int kind;

    public InAppHelperTask(final Context context, final SdkInstance sdkInstance, final MoETask task) {
        this.kind = 1;
        this.context = context;
        this.sdkInstance = sdkInstance;
        this.task = task;
    }

    /**
     * Swapping the first two arguments at a call site silently switches the handler, because each
     * overload is chosen by argument order alone.
     */
    public InAppHelperTask(final SdkInstance sdkInstance, final Context context, final MoETask task) {
        this.kind = 0;
        this.sdkInstance = sdkInstance;
        this.context = context;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MoEInAppHelper.b(this.context, this.sdkInstance, this.task);
                return;
            }
            default: {
                InAppBuilderKt.f(this.context, this.sdkInstance, this.task);
                return;
            }
        }
    }
}
