/*
 * Turns a fixed, argument-free static call into a no-argument function object; the integer passed
 * at construction selects which of twenty-seven static methods runs on invoke, spread across
 * MoEngage analytics and core helpers, two network data models and several UI composable holders.
 * The instance carries no other state, so a given variant always reaches the same method and
 * returns whatever that method returns.
 */
package app.moengage.dispatch;

import com.moengage.analytics.internal.events.EventUtilKt;
import com.moengage.core.internal.ComplianceHelper;
import com.moengage.core.internal.CoreEvaluator;
import com.moengage.core.internal.CoreInstanceProvider;
import com.moengage.core.internal.CoreInternalHelper;
import com.moengage.core.internal.CouponCodeHandlerKt;
import com.moengage.core.internal.SdkInstanceManager;
import com.moengage.core.internal.model.network.data.DeviceMeta;
import com.moengage.core.internal.model.network.data.ReportAddPayload;
import com.weather.corgikit.sdui.designlib.header.elements.ComposableSingletons$ModuleSectionHeaderKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.ComposableSingletons$TravelFlightSummaryAlertBannerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.ComposableSingletons$TravelFlightSummaryKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.OtherUpcomingTripsSectionKt;

import kotlin.jvm.functions.Function0;

public final class CoreLookupCall implements Function0 {
    /**
     * Selects the target call; distinct targets exist for 0 to 26, and the constructor does not
     * check the range.
     */
    public final int variant;

    public CoreLookupCall(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by owning class: 0–1 EventUtilKt, 2 ComplianceHelper, 3 CoreEvaluator,
        // 4–5 CoreInstanceProvider, 6–11 CoreInternalHelper, 12 CouponCodeHandlerKt, 13–18
        // SdkInstanceManager, 19 DeviceMeta, 20 ReportAddPayload, then 21–26 UI holders.
        switch (this.variant) {
            case 0:
                return EventUtilKt.b();
            case 1:
                return EventUtilKt.c();
            case 2:
                return ComplianceHelper.b();
            case 3:
                return CoreEvaluator.c();
            case 4:
                return CoreInstanceProvider.e();
            case 5:
                return CoreInstanceProvider.d();
            case 6:
                return CoreInternalHelper.h();
            case 7:
                return CoreInternalHelper.e();
            case 8:
                return CoreInternalHelper.b();
            case 9:
                return CoreInternalHelper.a();
            case 10:
                return CoreInternalHelper.f();
            case 11:
                return CoreInternalHelper.g();
            case 12:
                return CouponCodeHandlerKt.b();
            case 13:
                return SdkInstanceManager.d();
            case 14:
                return SdkInstanceManager.c();
            case 15:
                return SdkInstanceManager.a();
            case 16:
                return SdkInstanceManager.b();
            case 17:
                return SdkInstanceManager.g();
            case 18:
                return SdkInstanceManager.f();
            case 19:
                return DeviceMeta.a();
            case 20:
                return ReportAddPayload.a();
            case 21:
                // From here on the targets are UI holders rather than MoEngage classes; the
                // numbers are a contract with callers, so renumbering any case silently redirects
                // every caller that passes it.
                return ComposableSingletons$ModuleSectionHeaderKt.noOpAction();
            case 22:
                return ComposableSingletons$ModuleSectionHeaderKt.noOpCallback();
            case 23:
                return ComposableSingletons$TravelFlightSummaryAlertBannerKt.noOpAction();
            case 24:
                return ComposableSingletons$TravelFlightSummaryAlertBannerKt.noOpCallback();
            case 25:
                return ComposableSingletons$TravelFlightSummaryKt.noOpAction();
            // Variant 26 and every value outside 0–25, including negatives, end here, so a
            // mistyped variant runs this call instead of failing.
            default:
                return OtherUpcomingTripsSectionKt.invokePreviewRowListEmptyAction();
        }
    }
}
