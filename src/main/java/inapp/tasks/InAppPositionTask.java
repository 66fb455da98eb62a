/*
 * Runs one of two in-app position handlers with a captured context, SDK instance, position and
 * task. The handler is chosen by which constructor built the object, not by an explicit selector
 * argument.
 */
package inapp.tasks;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.task.MoETask;
import com.moengage.inapp.MoEInAppHelper;
import com.moengage.inapp.internal.InAppBuilderKt;
import com.moengage.inapp.model.enums.InAppPosition;

/**
 * In-app position task Runnable; the constructor used picks which handler runs.
 */
public final class InAppPositionTask implements Runnable {

    public final Context context;
    public final SdkInstance sdkInstance;
    public final InAppPosition position;
    public final MoETask task;
    /**
     * Set only by the constructors: 1 for the context-first form and 0 for the sdkInstance-first
     * form. No other value is possible.
     */
    public final int kind;

    public InAppPositionTask(final Context context, final SdkInstance sdkInstance, final InAppPosition position, final MoETask task) {
        this.kind = 1;
        this.context = context;
        this.sdkInstance = sdkInstance;
        this.position = position;
        this.task = task;
    }

    /**
     * Stores the same fields as the other constructor. Only the argument order differs, and that
     * order is what distinguishes the two overloads and selects kind 0.
     */
    public InAppPositionTask(final SdkInstance sdkInstance, final Context context, final InAppPosition position, final MoETask task) {
        this.kind = 0;
        this.sdkInstance = sdkInstance;
        this.context = context;
        this.position = position;
        this.task = task;
    }

    @Override
    public final void run() {
        // Both branches pass the fields in the same order, context first, whichever constructor
        // ordering was used.
        switch (this.kind) {
            case 0: {
                MoEInAppHelper.a(this.context, this.sdkInstance, this.position, this.task);
                return;
            }
            default: {
                InAppBuilderKt.l(this.context, this.sdkInstance, this.position, this.task);
                return;
            }
        }
    }
}
