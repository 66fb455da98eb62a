/*
 * Turns an integer chosen at construction into one fixed no-argument static call, so one class
 * covers twenty-nine or more different suppliers. invoke switches on kind each time it runs and
 * returns whatever that static method returns, unchanged and unchecked. The only state is the
 * final kind field, so an instance can be invoked any number of times and always makes the same
 * call.
 */
package app.dispatch5;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;

import com.inmobi.media.ha;
import com.inmobi.media.hi;
import com.inmobi.media.i3_2;
import com.inmobi.media.im;
import com.inmobi.media.l5_2;
import com.inmobi.media.mk;
import com.inmobi.media.pi_2;
import com.inmobi.media.y7;
import com.inmobi.media.yb;
import com.inmobi.media.yc;
import com.inmobi.media.yk;
import com.inmobi.media.zd_2;
import com.moengage.campaigns.core.internal.utils.UtilsKt;
import com.moengage.campaigns.core.model.Identifiers;
import com.moengage.core.internal.data.reports.BatchHelperKt;
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint;
import com.moengage.core.internal.data.reports.ReportsManager;
import com.moengage.geofence.internal.GeofenceInstanceProvider;
import com.moengage.geofence.internal.GeofenceJobIntentService;

import io.bidmachine.iab.bridge.JsBridgeHandler;

import kotlin.jvm.functions.Function0;

public final class IndexedSupplier implements Function0 {
    /**
     * Selects which static call invoke makes. Values 0 through 28 each have their own case, and
     * the field is final, so the choice cannot change after construction.
     */
    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Nothing checks the range. Any kind outside 0..28 falls to the default branch and calls
        // ReportsManager.i() instead of throwing. For example, kind 29 and kind -1 both end there,
        // so a wrong index yields a value rather than an error.
        switch (kind) {
            case 0:
                return ha.b();
            case 1:
                return hi.a();
            case 2:
                return hi.g();
            case 3:
                return i3_2.b();
            case 4:
                return im.c();
            case 5:
                return l5_2.b();
            case 6:
                return mk.a();
            case 7:
                return pi_2.c();
            case 8:
                return y7.f();
            case 9:
                return y7.a();
            case 10:
                return y7.c();
            case 11:
                return y7.d();
            case 12:
                return y7.e();
            case 13:
                return yb.a();
            case 14:
                return yc.a();
            case 15:
                return yk.c();
            case 16:
                return yk.d();
            case 17:
                return zd_2.d();
            case 18:
                return zd_2.b();
            case 19:
                return UtilsKt.a();
            case 20:
                return GeofenceInstanceProvider.c();
            case 21:
                return GeofenceJobIntentService.a();
            case 22:
                return GeofenceJobIntentService.Companion.a();
            case 23:
                return JsBridgeHandler.b();
            case 24:
                return PullToRefreshKt.a();
            case 25:
                return Identifiers.a();
            case 26:
                return BatchHelperKt.b();
            case 27:
                return ReportSyncTriggerPoint.a();
            case 28:
                return ReportsManager.l();
            default:
                return ReportsManager.i();
        }
    }
}
