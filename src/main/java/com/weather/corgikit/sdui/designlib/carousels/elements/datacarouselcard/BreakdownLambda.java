/*
 * Packages one allergy and pollen breakdown composable call as a two-argument Kotlin function. The
 * constructor captures the UI model, the logger and two ints, and invoke later supplies the
 * composer and an Integer flag value. The id chosen at construction fixes the target, so the same
 * captured arguments can reach the forecast or the today variant, either whole or content only.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.carousel.breakdown.AllergyPollenBreakdownViewModel;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class BreakdownLambda implements Function2 {
    // Selects which breakdown composable this lambda forwards to.
    public final int id;
    public final AllergyPollenBreakdownViewModel.UI ui;
    public final Logger logger;
    public final int changed;
    public final int defaults;

    public BreakdownLambda(AllergyPollenBreakdownViewModel.UI ui, Logger logger, int changed, int defaults, int id) {
        this.id = id;
        this.ui = ui;
        this.logger = logger;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Ids 0 to 2 are matched exactly, and any other value, negative or 3 and above, falls
        // through to the today content call. An id of 7 therefore behaves like 3.
        switch (this.id) {
            case 0:
                // flags must be an Integer. A null or another boxed type makes the cast or the
                // unboxing throw before the call is made.
                return ForecastBreakdownKt.restartForecastBreakdown(this.ui, this.logger, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return ForecastBreakdownKt.restartForecastBreakdownContent(this.ui, this.logger, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return TodayBreakdownKt.restartTodayBreakdown(this.ui, this.logger, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return TodayBreakdownKt.restartTodayBreakdownContent(this.ui, this.logger, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
