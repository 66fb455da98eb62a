/*
 * Captures a PermissionActivity and an integer. On each invoke it passes the activity to one of
 * eleven static methods on PermissionActivity, chosen by that integer, and returns the result as
 * an Object.
 */
package brivanix;

import com.moengage.pushbase.internal.activity.PermissionActivity;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the activity's lazy initializers, selected by index.
 */
public final class PermissionActivityThunk implements Function0 {
    public final int index;
    public final PermissionActivity activity;

    public PermissionActivityThunk(PermissionActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Cases 0 to 9 are explicit, and any other index, negative ones included, reaches the default
     * and calls u. The activity is passed as stored, with no null check here.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return PermissionActivity.r(activity);
            case 1:
                return PermissionActivity.t(activity);
            case 2:
                return PermissionActivity.s(activity);
            case 3:
                return PermissionActivity.k(activity);
            case 4:
                return PermissionActivity.p(activity);
            case 5:
                return PermissionActivity.l(activity);
            case 6:
                return PermissionActivity.o(activity);
            case 7:
                return PermissionActivity.n(activity);
            case 8:
                return PermissionActivity.q(activity);
            case 9:
                return PermissionActivity.v(activity);
            default:
                return PermissionActivity.u(activity);
        }
    }
}
