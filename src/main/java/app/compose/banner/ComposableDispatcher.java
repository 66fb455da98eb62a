/*
 * Implements the two-argument Function2 shape that Compose uses for composable lambdas, taking a
 * Composer and an int and forwarding both to one of thirty static methods chosen by kind. The
 * instance holds only kind and captures no other data, so every call with the same kind reaches
 * the same method, while the Composer and int come from whoever invokes it.
 */
package app.compose.banner;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.error.ComposableSingletons$FailedToLoadCardKt;
import com.weather.corgikit.sdui.designlib.header.elements.ComposableSingletons$ModuleSectionHeaderKt;
import com.weather.corgikit.sdui.designlib.header.elements.ComposableSingletons$PullToRefreshKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.banner.ComposableSingletons$TravelInfoBannerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.ComposableSingletons$OtherUpcomingTripsSectionKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.ComposableSingletons$TravelFlightSummaryAlertBannerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.ComposableSingletons$TravelFlightSummaryKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.ComposableSingletons$TemperatureRangeBarKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.ComposableSingletons$TravelAtAGlanceKt;

import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    public final int kind;

    /**
     * There is no range check, so any kind is accepted and later resolved by the switch.
     */
    public ComposableDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both casts run before the switch, so a wrong first argument fails even for the default
        // case, and a null second argument fails at intValue with a NullPointerException.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Cases are grouped by owning class: 0 to 4 TravelInfoBanner, 5 FailedToLoadCard, 6 to 9
        // OtherUpcomingTripsSection, 10 to 12 TravelFlightSummaryAlertBanner, 13 to 20
        // TravelFlightSummary, 21 to 23 ModuleSectionHeader, 24 PullToRefresh, 25 to 27
        // TemperatureRangeBar, and 28 plus default TravelAtAGlance. Renumbering any case changes
        // what every existing kind value reaches.
        switch (this.kind) {
            case 0:
                // Within a group the case order does not follow the method letters, for example
                // case 0 calls d while case 4 calls a, so a kind cannot be worked out from the
                // target's name.
                return ComposableSingletons$TravelInfoBannerKt.d(composer, intValue);
            case 1:
                return ComposableSingletons$TravelInfoBannerKt.f(composer, intValue);
            case 2:
                return ComposableSingletons$TravelInfoBannerKt.g(composer, intValue);
            case 3:
                return ComposableSingletons$TravelInfoBannerKt.b(composer, intValue);
            case 4:
                return ComposableSingletons$TravelInfoBannerKt.a(composer, intValue);
            case 5:
                return ComposableSingletons$FailedToLoadCardKt.a(composer, intValue);
            case 6:
                return ComposableSingletons$OtherUpcomingTripsSectionKt.c(composer, intValue);
            case 7:
                return ComposableSingletons$OtherUpcomingTripsSectionKt.d(composer, intValue);
            case 8:
                return ComposableSingletons$OtherUpcomingTripsSectionKt.b(composer, intValue);
            case 9:
                return ComposableSingletons$OtherUpcomingTripsSectionKt.a(composer, intValue);
            case 10:
                return ComposableSingletons$TravelFlightSummaryAlertBannerKt.c(composer, intValue);
            case 11:
                return ComposableSingletons$TravelFlightSummaryAlertBannerKt.e(composer, intValue);
            case 12:
                return ComposableSingletons$TravelFlightSummaryAlertBannerKt.d(composer, intValue);
            case 13:
                return ComposableSingletons$TravelFlightSummaryKt.h(composer, intValue);
            case 14:
                return ComposableSingletons$TravelFlightSummaryKt.a(composer, intValue);
            case 15:
                return ComposableSingletons$TravelFlightSummaryKt.b(composer, intValue);
            case 16:
                return ComposableSingletons$TravelFlightSummaryKt.i(composer, intValue);
            case 17:
                return ComposableSingletons$TravelFlightSummaryKt.g(composer, intValue);
            case 18:
                return ComposableSingletons$TravelFlightSummaryKt.f(composer, intValue);
            case 19:
                return ComposableSingletons$TravelFlightSummaryKt.d(composer, intValue);
            case 20:
                return ComposableSingletons$TravelFlightSummaryKt.c(composer, intValue);
            case 21:
                return ComposableSingletons$ModuleSectionHeaderKt.d(composer, intValue);
            case 22:
                return ComposableSingletons$ModuleSectionHeaderKt.b(composer, intValue);
            case 23:
                return ComposableSingletons$ModuleSectionHeaderKt.c(composer, intValue);
            case 24:
                return ComposableSingletons$PullToRefreshKt.a(composer, intValue);
            case 25:
                return ComposableSingletons$TemperatureRangeBarKt.a(composer, intValue);
            case 26:
                return ComposableSingletons$TemperatureRangeBarKt.c(composer, intValue);
            case 27:
                return ComposableSingletons$TemperatureRangeBarKt.b(composer, intValue);
            case 28:
                return ComposableSingletons$TravelAtAGlanceKt.b(composer, intValue);
            // Any kind outside 0 to 28, negatives included, reaches this call.
            default:
                return ComposableSingletons$TravelAtAGlanceKt.c(composer, intValue);
        }
    }
}
