/*
 * Defers a two-argument call on an ActionNotifier. invoke() passes the notifier and Data given at
 * construction, in that order, to the helper the index selects and returns its result as is.
 */
package app.notify.dispatch;

import com.moengage.core.internal.collection.Data;
import com.moengage.core.internal.notifier.action.ActionNotifier;

import kotlin.jvm.functions.Function0;

/** Zero-argument lambda that passes the stored notifier and data to one of {@link ActionNotifier}'s static helpers.
 * The helper is chosen by the index given at construction. */
public final class ActionNotifierDataThunk implements Function0 {
    public final ActionNotifier actNo;
    /**
     * Passed as the second argument to whichever helper runs.
     */
    public final Data data;
    public final int which;

    public ActionNotifierDataThunk(ActionNotifier notifier, Data data, int i) {
        which = i;
        this.actNo = notifier;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // Only index 0 selects m; every other value, including 1 and negatives, selects i.
        switch (which) {
            case 0:
                final ActionNotifier notifier = this.actNo;
                final Data data = this.data;
                return ActionNotifier.m(notifier, data);
            default:
                final ActionNotifier actionNotifier = this.actNo;
                final Data notifierData = this.data;
                return ActionNotifier.i(actionNotifier, notifierData);
        }
    }
}
