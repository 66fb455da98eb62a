/*
 * Pairs a ScreenNameTrackingHelper with a Set of screen names, so either c or b can later be
 * called with both, chosen by taskType.
 */
package app.tracking;

import com.moengage.core.internal.data.ScreenNameTrackingHelper;

import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Passes a set of screen names to one of two {@link ScreenNameTrackingHelper} callbacks,
 * chosen by the task type.
 */
public final class ScreenNameSetSupplier implements Function0 {

    /**
     * Stored by reference, so changes made to this set after construction are seen by the later
     * call.
     */
    public final Set screenNames;
    public final ScreenNameTrackingHelper helper;
    public final int taskType;

    public ScreenNameSetSupplier(
            ScreenNameTrackingHelper helper,
            Set screenNames,
            int taskType) {
        this.taskType = taskType;
        this.helper = helper;
        this.screenNames = screenNames;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects c; all other values select b. The same set instance goes to either call.
        switch (taskType) {
            case 0:
                return ScreenNameTrackingHelper.c(helper, screenNames);
            default:
                return ScreenNameTrackingHelper.b(helper, screenNames);
        }
    }
}
