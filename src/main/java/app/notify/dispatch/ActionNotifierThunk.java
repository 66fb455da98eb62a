/*
 * Defers a one-argument call. invoke() passes the stored ActionNotifier to j when the index is 0
 * and to l otherwise, returning that helper's result.
 */
package app.notify.dispatch;

import com.moengage.core.internal.notifier.action.ActionNotifier;

import kotlin.jvm.functions.Function0;

/** Zero-argument lambda that passes the stored notifier to one of {@link ActionNotifier}'s static helpers.
 * The helper is chosen by the index given at construction. */
public final class ActionNotifierThunk implements Function0 {
    public final ActionNotifier hand;
    public final int which;

    public ActionNotifierThunk(ActionNotifier actionNotifier, int i) {
        which = i;
        hand = actionNotifier;
    }

    @Override
    public final Object invoke() {
        // Any index except 0, not just 1, reaches the default branch.
        switch (which) {
            case 0:
                final ActionNotifier actionNotifier = this.hand;
                return ActionNotifier.j(actionNotifier);
            default:
                final ActionNotifier notifier = this.hand;
                return ActionNotifier.l(notifier);
        }
    }
}
