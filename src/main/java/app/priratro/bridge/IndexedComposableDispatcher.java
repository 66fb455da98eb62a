/*
 * Holds an int and a mode, and on each invoke passes that int, the Composer and the unboxed int
 * from the caller to one of thirty static functions picked by mode. Modes 0 through 28 each map to
 * a fixed target. Any other mode, whether 29, larger or negative, falls into the default and calls
 * TemperatureRangeBarKt.b. Every target takes the same three arguments in the same order, so the
 * only difference between instances is which function runs.
 */
package app.priratro.bridge;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleHeroKt;
import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleMapsPreviewKt;
import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleVideoKt;
import com.weather.corgikit.sdui.designlib.error.FailedToLoadCardKt;
import com.weather.corgikit.sdui.designlib.header.elements.ModuleSectionHeaderKt;
import com.weather.corgikit.sdui.designlib.header.elements.PullToRefreshKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.banner.TravelInfoBannerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.OtherUpcomingTripsSectionKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryAlertBannerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TemperatureRangeBarKt;

import kotlin.jvm.functions.Function2;

public final class IndexedComposableDispatcher implements Function2 {
    /**
     * Chooses the target in invoke. Values 0 to 28 each select their own function, and anything
     * else selects the default branch.
     */
    public final int mode;
    /**
     * Passed unchanged as the first argument to whichever target mode selects.
     */
    public final int intA;

    @Override
    public Object invoke(Object p1, Object p2) {
        int i = this.mode;
        // Both casts run before the switch for every mode, so a wrong first argument or a null
        // second argument fails no matter which target would have been called.
        Composer composer = (Composer) p1;
        int changed = ((Integer) p2).intValue();
        // For example, an instance built as new IndexedComposableDispatcher(5, 3) has intA 5 and
        // mode 3, so invoke calls TravelInfoBannerKt.a(5, composer, changed).
        switch (i) {
            case 0: {
                return ArticleHeroKt.a(this.intA, composer, changed);
            }
            case 1: {
                return ArticleMapsPreviewKt.a(this.intA, composer, changed);
            }
            case 2: {
                return ArticleVideoKt.c(this.intA, composer, changed);
            }
            case 3: {
                // Modes 3 through 7 all call TravelInfoBannerKt, but in the order a, d, b, f, e
                // rather than alphabetically. Renumbering needs care.
                return TravelInfoBannerKt.a(this.intA, composer, changed);
            }
            case 4: {
                return TravelInfoBannerKt.d(this.intA, composer, changed);
            }
            case 5: {
                return TravelInfoBannerKt.b(this.intA, composer, changed);
            }
            case 6: {
                return TravelInfoBannerKt.f(this.intA, composer, changed);
            }
            case 7: {
                return TravelInfoBannerKt.e(this.intA, composer, changed);
            }
            case 8: {
                return FailedToLoadCardKt.b(this.intA, composer, changed);
            }
            case 9: {
                return OtherUpcomingTripsSectionKt.f(this.intA, composer, changed);
            }
            case 10: {
                return OtherUpcomingTripsSectionKt.a(this.intA, composer, changed);
            }
            case 11: {
                return OtherUpcomingTripsSectionKt.c(this.intA, composer, changed);
            }
            case 12: {
                return OtherUpcomingTripsSectionKt.g(this.intA, composer, changed);
            }
            case 13: {
                return TravelFlightSummaryAlertBannerKt.c(this.intA, composer, changed);
            }
            case 14: {
                return TravelFlightSummaryAlertBannerKt.a(this.intA, composer, changed);
            }
            case 15: {
                return TravelFlightSummaryAlertBannerKt.e(this.intA, composer, changed);
            }
            case 16: {
                return TravelFlightSummaryKt.l(this.intA, composer, changed);
            }
            case 17: {
                return TravelFlightSummaryKt.n(this.intA, composer, changed);
            }
            case 18: {
                return TravelFlightSummaryKt.e(this.intA, composer, changed);
            }
            case 19: {
                return TravelFlightSummaryKt.d(this.intA, composer, changed);
            }
            case 20: {
                return TravelFlightSummaryKt.i(this.intA, composer, changed);
            }
            case 21: {
                return TravelFlightSummaryKt.h(this.intA, composer, changed);
            }
            case 22: {
                return TravelFlightSummaryKt.m(this.intA, composer, changed);
            }
            case 23: {
                return TravelFlightSummaryKt.a(this.intA, composer, changed);
            }
            case 24: {
                return ModuleSectionHeaderKt.f(this.intA, composer, changed);
            }
            case 25: {
                return ModuleSectionHeaderKt.b(this.intA, composer, changed);
            }
            case 26: {
                return ModuleSectionHeaderKt.d(this.intA, composer, changed);
            }
            case 27: {
                return PullToRefreshKt.a(this.intA, composer, changed);
            }
            case 28: {
                return TemperatureRangeBarKt.c(this.intA, composer, changed);
            }
            // Catches every mode outside 0 to 28, so a mistyped mode quietly runs this target
            // instead of failing.
            default: {
                return TemperatureRangeBarKt.b(this.intA, composer, changed);
            }
        }
    }

    /**
     * intA comes first and mode second, the reverse of the field order. Swapping the two still
     * compiles but selects a different target.
     */
    public IndexedComposableDispatcher(int intA, int mode) {
        this.mode = mode;
        this.intA = intA;
    }
}
