/*
 * Gathers thirty no-argument calls behind one Function0 type, keyed only by the selector given at
 * construction. invoke performs the chosen call each time and returns the result as an Object,
 * storing nothing between calls.
 */
package app.dispatch2;

import androidx.compose.runtime.HostDefaultProviderKt;

import com.inmobi.media.yb;
import com.inmobi.media.yc;
import com.inmobi.media.yk_2;
import com.inmobi.media.zd_2;
import com.moengage.campaigns.core.internal.utils.UtilsKt;
import com.moengage.campaigns.core.model.Identifiers;
import com.moengage.core.internal.data.reports.BatchHelperKt;
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint;
import com.moengage.core.internal.data.reports.ReportsManager;
import com.moengage.core.internal.push.PushManager;
import com.moengage.geofence.internal.observers.GeofenceStateObserver;
import com.moengage.platform.internal.logger.Logger;

import kotlin.jvm.functions.Function0;

// Returns the value of one of several static providers, chosen by selector.
public final class ServiceProviderFunction0 implements Function0 {
    /**
     * Values 0 to 28 pick a case; any other value returns ReportsManager.j().
     */
    public final int selector;

    public ServiceProviderFunction0(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selectors 17 to 28 and the default all call ReportsManager, in an order unrelated to the
        // method letters. For example, 17 calls l, 18 calls i and 19 calls D, so look a selector
        // up here rather than inferring it from neighbours.
        switch (selector) {
            case 0:
                return yb.a();
            case 1:
                return yc.a();
            case 2:
                return yk_2.c();
            case 3:
                return yk_2.d();
            case 4:
                return zd_2.d();
            case 5:
                return zd_2.b();
            case 6:
                // This is the imported UtilsKt; case 12 names the package of a second UtilsKt in
                // full to tell the two apart.
                return UtilsKt.a();
            case 7:
                return PushManager.a();
            case 8:
                return ((GeofenceStateObserver.Companion) null).b();
            case 9:
                return Logger.a();
            case 10:
                return Logger.b();
            case 11:
                return ((Logger.Companion) null).a();
            case 12:
                return io.ktor.network.util.UtilsKt.a();
            case 13:
                // HostDefaultProviderKt comes from the Compose runtime package imported above.
                return HostDefaultProviderKt.a();
            case 14:
                return Identifiers.a();
            case 15:
                return BatchHelperKt.b();
            case 16:
                return ReportSyncTriggerPoint.a();
            case 17:
                return ReportsManager.l();
            case 18:
                return ReportsManager.i();
            case 19:
                return ReportsManager.D();
            case 20:
                return ReportsManager.o();
            case 21:
                return ReportsManager.m();
            case 22:
                return ReportsManager.p();
            case 23:
                return ReportsManager.v();
            case 24:
                return ReportsManager.B();
            case 25:
                return ReportsManager.q();
            case 26:
                return ReportsManager.h();
            case 27:
                return ReportsManager.e();
            case 28:
                return ReportsManager.k();
            default:
                return ReportsManager.j();
        }
    }
}
