/*
 * Defers a call to one of thirty static no-argument helpers spread across several libraries. The
 * only state is the index chosen at construction. invoke() reads it, calls the matching helper and
 * returns its result unchanged, running the helper again on every call.
 */
package app.diagnostics.probe;

import com.appsflyer.internal.AFc1aSDK;
import com.appsflyer.internal.AFg1oSDK;
import com.appsflyer.internal.AFj1eSDK;
import com.moengage.core.model.data.UserAttributeLevel;
import com.moengage.inapp.internal.testinapp.TestInAppEventHelper;
import com.moengage.inapp.internal.testinapp.TestInAppHelper;
import com.moloco.sdk.acm.http.b;
import com.moloco.sdk.acm.http.c_2;
import com.moloco.sdk.acm.services.e_2;
import com.moloco.sdk.internal.A;
import com.moloco.sdk.internal.d;
import com.moloco.sdk.internal.error.crash.delivery.g;
import com.moloco.sdk.internal.h_2;
import com.moloco.sdk.internal.ortb.model.H;
import com.weather.corgikit.sdui.designlib.navigation.subelements.SubTabKt;

import kotlin.jvm.functions.Function0;

/** Zero-argument lambda that calls the static no-argument helper chosen by the index given at construction. */
public final class SdkProbeThunk implements Function0 {
    /**
     * Values 0 to 28 have their own cases; any other value, e.g. 29 or -1, runs H.b() through the
     * default.
     */
    public final int which;

    public SdkProbeThunk(int i) {
        which = i;
    }

    @Override
    public final Object invoke() {
        // Several indices can lead to one class: 1 to 9 all call TestInAppEventHelper and 10 to 13
        // call TestInAppHelper. A caller must therefore give the exact index for the helper it
        // wants.
        switch (which) {
            case 0:
                return UserAttributeLevel.a();
            case 1:
                return TestInAppEventHelper.m();
            case 2:
                return TestInAppEventHelper.a();
            case 3:
                return TestInAppEventHelper.e();
            case 4:
                return TestInAppEventHelper.h();
            case 5:
                return TestInAppEventHelper.c();
            case 6:
                return TestInAppEventHelper.p();
            case 7:
                return TestInAppEventHelper.j();
            case 8:
                return TestInAppEventHelper.o();
            case 9:
                return TestInAppEventHelper.i();
            case 10:
                return TestInAppHelper.f();
            case 11:
                return TestInAppHelper.j();
            case 12:
                return TestInAppHelper.g();
            case 13:
                return TestInAppHelper.o();
            case 14:
                return SubTabKt.subTabDefault();
            case 15:
                return AFc1aSDK.f();
            case 16:
                return AFg1oSDK.a();
            case 17:
                return AFj1eSDK.a();
            case 18:
                return b.b();
            case 19:
                return c_2.a();
            case 20:
                return e_2.g();
            case 21:
                return A.a();
            case 22:
                return d.b();
            case 23:
                return com.moloco.sdk.internal.error.crash.anr.a_2.a();
            case 24:
                // Written with the full package name because the simple name d already means the
                // imported com.moloco.sdk.internal.d used at index 22.
                return com.moloco.sdk.internal.error.crash.anr.d.a();
            case 25:
                // Indices 25 and 26 call two different helpers of the same imported class g.
                return g.a();
            case 26:
                return g.b();
            case 27:
                return h_2.b();
            case 28:
                // Fully qualified for the same reason as index 24: the simple name d refers to the
                // imported com.moloco.sdk.internal.d.
                return com.moloco.sdk.internal.ortb.d.b();
            default:
                return H.b();
        }
    }
}
