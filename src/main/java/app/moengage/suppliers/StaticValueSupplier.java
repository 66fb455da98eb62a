/*
 * Calls one of thirty static no-argument methods, spread over several imported classes, and
 * returns the result through Function0. The method is chosen by an operation code fixed at
 * construction. No instance or argument is captured, so the code alone decides the outcome, and a
 * given code always reaches the same method. Each invoke calls again, and every case returns, so
 * no branch falls into the next.
 */
package app.moengage.suppliers;

import androidx.window.layout.WindowInfoTracker;

import com.moengage.core.internal.model.analytics.TrafficSource;
import com.moengage.inapp.internal.html.WebViewWarmer;
import com.moengage.inapp.internal.html.WebViewWarmer$createWarmUpWebViewClient$1;
import com.moengage.inapp.internal.model.frequencycapping.BaseFrequencyCapRule;
import com.moengage.inapp.internal.model.frequencycapping.DeviceLevelFrequencyData;
import com.moengage.inapp.internal.model.frequencycapping.TagsFrequencyCapRule;
import com.moengage.inapp.internal.model.frequencycapping.TimeUnit;
import com.moengage.inapp.internal.model.frequencycapping.TriggerFrequencyCapRule;
import com.moengage.pushbase.internal.BigPictureNotificationBuilder;
import com.moengage.pushbase.internal.PushBaseInstanceProvider;
import com.moengage.pushbase.internal.StatsTrackerKt;
import com.moengage.pushbase.internal.UtilsKt;

import kotlin.jvm.functions.Function0;

public final class StaticValueSupplier implements Function0 {

    // Selects which static method invoke() calls.
    public final int operation;

    /**
     * The code is not range-checked. 29 and any value above 28 or below 0 all land on UtilsKt.z,
     * so a wrong code silently calls that method instead of failing.
     */
    public StaticValueSupplier(int i) {
        this.operation = i;
    }

    @Override
    public final Object invoke() {

        // Codes 1 to 7 all target WebViewWarmer and 19 to 26 all target StatsTrackerKt.
        // Renumbering a case changes which method is reached by any instance built with that
        // number.
        switch (this.operation) {
            case 0:
                return com.moengage.core.internal.security.SecurityManager.a();
            case 1:
                return WebViewWarmer.a();
            case 2:
                return WebViewWarmer.f();
            case 3:
                return WebViewWarmer.d();
            case 4:
                return WebViewWarmer.h();
            case 5:
                return WebViewWarmer.b();
            case 6:
                return WebViewWarmer.e();
            case 7:
                return WebViewWarmer.c();
            case 8:
                // Case 8 is the only one calling the WebViewWarmer$createWarmUpWebViewClient$1
                // class rather than WebViewWarmer itself.
                return WebViewWarmer$createWarmUpWebViewClient$1.b();
            case 9:
                // This method is reached through the Kotlin companion object's static Companion
                // field, not on WindowInfoTracker directly.
                return WindowInfoTracker.Companion.a();
            case 10:
                return TrafficSource.a();
            case 11:
                return BaseFrequencyCapRule.a();
            case 12:
                return DeviceLevelFrequencyData.a();
            case 13:
                return TagsFrequencyCapRule.c();
            case 14:
                return TagsFrequencyCapRule.b();
            case 15:
                return TimeUnit.a();
            case 16:
                return TriggerFrequencyCapRule.b();
            case 17:
                return BigPictureNotificationBuilder.c();
            case 18:
                return PushBaseInstanceProvider.a();
            case 19:
                return StatsTrackerKt.h();
            case 20:
                return StatsTrackerKt.g();
            case 21:
                return StatsTrackerKt.c();
            case 22:
                return StatsTrackerKt.l();
            case 23:
                return StatsTrackerKt.f();
            case 24:
                return StatsTrackerKt.k();
            case 25:
                return StatsTrackerKt.a();
            case 26:
                return StatsTrackerKt.d();
            case 27:
                return UtilsKt.m();
            case 28:
                return UtilsKt.v();
            default:
                return UtilsKt.z();
        }
    }
}
