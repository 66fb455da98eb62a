/*
 * Turns a parameterless static call, chosen by an integer code, into a Function0, so a single
 * class covers calls into the GlobalInAppStateObserver and InAppStateObserver companions,
 * PermissionHandler, PermissionHandlerKt, TripLegBlocksKt and several mediafilter classes. No
 * state beyond the selector is kept, so an instance can be invoked any number of times, and each
 * invoke makes exactly one call and returns its result.
 */
package app.inapp.dispatch2;

import com.moengage.inapp.internal.observers.GlobalInAppStateObserver;
import com.moengage.inapp.internal.observers.InAppStateObserver;
import com.moengage.pushbase.internal.permission.PermissionHandler;
import com.moengage.pushbase.internal.permission.PermissionHandlerKt;
import com.mediatrust.mediafilter.M;
import com.mediatrust.mediafilter.c1;
import com.mediatrust.mediafilter.o_2;
import com.mediatrust.mediafilter.u0;
import com.mediatrust.mediafilter.z_2;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.TripLegBlocksKt;

import kotlin.jvm.functions.Function0;

public final class StaticCallAction implements Function0 {
    /**
     * Listed codes are 0 to 28, and 3 is the only one that leaves the switch. Values outside that
     * range, for example -1 or 29, reach TripLegBlocksKt.c through the default branch.
     */
    public final int selector;

    public StaticCallAction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            default:
                return TripLegBlocksKt.c();
            case 0:
                return GlobalInAppStateObserver.Companion.a();
            case 1:
                return GlobalInAppStateObserver.Companion.b();
            case 2:
                return GlobalInAppStateObserver.Companion.c();
            case 3:
                // Code 3 is routed to InAppStateObserver.Companion.a after the switch rather than
                // returning here.
                break;
            case 4:
                return PermissionHandler.i();
            case 5:
                return PermissionHandler.e();
            case 6:
                return PermissionHandler.a();
            case 7:
                return PermissionHandler.d();
            case 8:
                return PermissionHandler.c();
            case 9:
                return PermissionHandler.b();
            // Codes 4 to 9 go to PermissionHandler, 10 to 15 to PermissionHandlerKt, and 16 to 28
            // to the mediafilter classes.
            case 10:
                return PermissionHandlerKt.h();
            case 11:
                return PermissionHandlerKt.c();
            case 12:
                return PermissionHandlerKt.e();
            case 13:
                return PermissionHandlerKt.d();
            case 14:
                return PermissionHandlerKt.a();
            case 15:
                return PermissionHandlerKt.b();
            case 16:
                return M.a();
            case 17:
                return c1.a();
            case 18:
                return o_2.c();
            case 19:
                return o_2.b();
            case 20:
                return o_2.d();
            case 21:
                return o_2.a();
            case 22:
                return u0.a();
            case 23:
                return z_2.a();
            case 24:
                return z_2.g();
            case 25:
                return z_2.b();
            case 26:
                return z_2.h();
            case 27:
                return z_2.e();
            case 28:
                return z_2.f();
        }
        return InAppStateObserver.Companion.a();
    }
}
