/*
 * Wraps a ScreenNameTrackingHelper as a Function0 that returns the result of e, g or d on it,
 * chosen by taskType.
 */
package app.tracking;

import com.moengage.core.internal.data.ScreenNameTrackingHelper;

import kotlin.jvm.functions.Function0;

/**
 * Returns the result of one of several {@link ScreenNameTrackingHelper} callbacks,
 * chosen by the task type.
 */
public final class ScreenNameSupplier implements Function0 {

    public final ScreenNameTrackingHelper helper;
    public final int taskType;

    public ScreenNameSupplier(ScreenNameTrackingHelper helper, int taskType) {
        this.taskType = taskType;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // 0 selects e and 1 selects g. Any other value, for example 2 or -1, falls to d. Each
        // invoke makes a fresh call and returns its result unchanged.
        switch (taskType) {
            case 0:
                return ScreenNameTrackingHelper.e(helper);
            case 1:
                return ScreenNameTrackingHelper.g(helper);
            default:
                return ScreenNameTrackingHelper.d(helper);
        }
    }
}
