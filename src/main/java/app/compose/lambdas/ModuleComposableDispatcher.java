/*
 * Stores a modifier and two flag ints and, on invoke, forwards them with the composer and the
 * unboxed changed value to one of thirty composable functions. All of these functions share the
 * parameter shape (Modifier, int, int, Composer, int). The index fixed at construction alone
 * decides the target. Several classes supply more than one entry: CurrentConditionsHeaderModuleKt
 * twice, SuggestedTimeSectionKt three times, CalendarValuePropSheetKt three times and
 * TravelFlightConfirmKt twice.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyPollenRiskExplainModuleKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyAdInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyDetailModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyForecastInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.SunMoonModuleKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.radar.RadarAccumulationKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverListModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeSectionKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarValuePropSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletGridSkeletonKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightConfirmKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelTripOutlookKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaActivitiesZeroStateKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingRouteKt;
import com.weather.corgikit.ui.impl.splash.SplashKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyForecastPlaceholdersKt;
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderKt;

import kotlin.jvm.functions.Function2;

// Composable callback taking a modifier and two flag ints; index selects which composable is called.
public final class ModuleComposableDispatcher implements Function2 {
    /**
     * Explicit choices are 0 to 28; anything else, negatives included, falls to the default
     * branch.
     */
    public final int index;
    /**
     * Passed first to every target, and the same Modifier reference is reused on each invocation.
     */
    public final Modifier modifier;
    /**
     * Both flag ints are passed through untouched, in this order, ahead of the composer; they are
     * never read or combined here.
     */
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Parameter order matches the order the values are forwarded in invoke, with index appended
     * last; values are stored as given without checks.
     */
    public ModuleComposableDispatcher(Modifier modifier, int changedFlags, int changedFlags2, int index) {
        this.index = index;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * The first argument is cast to Composer and the second unboxed from Integer. A wrong type
     * throws ClassCastException and a null second argument throws NullPointerException, in either
     * case before any composable is reached.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        // Example: index 10 routes to HourlyListModuleKt.F and index 12 to RadarAccumulationKt.h;
        // the returned object is whatever the chosen function returns.
        switch (index) {
            case 0:
                return TravelTripOutlookKt.a(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return NewsNearYouCardKt.a(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return HealthAllergyPollenRiskExplainModuleKt.b(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                // Cases 3 and 4 call two different functions of the same class, t then p, so
                // swapping these indices changes which function runs.
                return CurrentConditionsHeaderModuleKt.t(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return CurrentConditionsHeaderModuleKt.p(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return DailyAdInsightModuleKt.l(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return DailyDetailModuleKt.b(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                return DailyForecastInsightModuleKt.c(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                return DailyHeaderModuleKt.j(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 9:
                return SunMoonModuleKt.e(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 10:
                return HourlyListModuleKt.F(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 11:
                return PremiumPerksParentPageKt.A(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 12:
                return RadarAccumulationKt.h(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 13:
                return RoutinesDriverCardKt.m(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 14:
                return RoutinesDriverListModuleKt.a(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 15:
                // Cases 15, 16 and 17 share SuggestedTimeSectionKt and differ only in the function
                // called: h, l, then b.
                return SuggestedTimeSectionKt.h(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 16:
                return SuggestedTimeSectionKt.l(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                return SuggestedTimeSectionKt.b(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 18:
                // Cases 18 to 20 likewise share CalendarValuePropSheetKt, with functions m, l and
                // g.
                return CalendarValuePropSheetKt.m(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 19:
                return CalendarValuePropSheetKt.l(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 20:
                return CalendarValuePropSheetKt.g(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 21:
                return ChicletDetailSheetsKt.D(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 22:
                return TravelChicletGridSkeletonKt.a(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 23:
                // Cases 23 and 24 both go to TravelFlightConfirmKt, as k and c.
                return TravelFlightConfirmKt.k(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 24:
                return TravelFlightConfirmKt.c(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 25:
                return AgendaActivitiesZeroStateKt.d(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 26:
                return OnboardingRouteKt.a(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 27:
                return SplashKt.c(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            case 28:
                return DailyForecastPlaceholdersKt.d(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            // Covers index 29 and every value outside 0 to 28, so such an index runs
            // CurrentConditionsHeaderKt.d rather than throwing.
            default:
                return CurrentConditionsHeaderKt.d(modifier, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
