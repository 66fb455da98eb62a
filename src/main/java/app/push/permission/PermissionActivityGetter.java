/*
 * Turns one of eleven PermissionActivity static helpers into a no-argument function tied to a
 * specific activity instance, chosen once by index. Each invoke reruns the chosen helper with that
 * activity rather than reusing a prior result.
 */
package app.push.permission;

import com.moengage.pushbase.internal.activity.PermissionActivity;

import kotlin.jvm.functions.Function0;

public final class PermissionActivityGetter implements Function0 {

    public final int index;
    /**
     * Holds the activity for every branch; it stays referenced as long as this function object is
     * alive.
     */
    public final PermissionActivity activity;

    public PermissionActivityGetter(PermissionActivity permissionActivity, int index) {
        this.index = index;
        this.activity = permissionActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return PermissionActivity.r(this.activity);
            case 1:
                return PermissionActivity.t(this.activity);
            case 2:
                return PermissionActivity.s(this.activity);
            case 3:
                return PermissionActivity.k(this.activity);
            case 4:
                return PermissionActivity.p(this.activity);
            case 5:
                return PermissionActivity.l(this.activity);
            case 6:
                return PermissionActivity.o(this.activity);
            case 7:
                return PermissionActivity.n(this.activity);
            case 8:
                return PermissionActivity.q(this.activity);
            case 9:
                return PermissionActivity.v(this.activity);
            // Index 10 and any index outside 0 to 9 call PermissionActivity.u.
            default:
                return PermissionActivity.u(this.activity);
        }
    }
}
