/*
 * Captures a vertical daily forecast call's three strings, two nullable Integer values, a
 * modifier, a logger, an analytics logger and two int flags, and replays them when invoked with a
 * Composer and an Integer. Variant 0 calls recomposeVerticalDailyForecastModule, and any other
 * value calls recomposeVerticalDailyForecastContent with the same argument order.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class TravelVerticalDailyForecastLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final String firstText;
    public final String secondText;
    /**
     * Kept boxed, so a null is captured and forwarded as is; this class never unboxes either
     * number.
     */
    public final Integer firstNumber;
    public final Integer secondNumber;
    public final String thirdText;
    public final Modifier modifier;
    public final Logger logger;
    public final AnalyticsLogger analyticsLogger;
    public final int $$changed;
    public final int $$default;

    /**
     * The three int parameters at the end are changed, defaults and variant, in that order; the
     * two Integer parameters are not among them.
     */
    public TravelVerticalDailyForecastLambda(String firstText, String secondText, Integer firstNumber, Integer secondNumber, String thirdText, Modifier modifier, Logger logger,
            AnalyticsLogger analyticsLogger, int changed, int defaults, int variant) {
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdText = thirdText;
        this.modifier = modifier;
        this.logger = logger;
        this.analyticsLogger = analyticsLogger;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // The first argument is cast once before the switch. The second is unboxed inside each
        // branch and throws NullPointerException if it is null.
        switch (i) {
            case 0:
                return TravelVerticalDailyForecastModuleKt.recomposeVerticalDailyForecastModule(this.firstText, this.secondText, this.firstNumber, this.secondNumber, this.thirdText, this.modifier, this.logger, this.analyticsLogger, this.$$changed, this.$$default, composer, ((Integer) obj2).intValue());
            default:
                return TravelVerticalDailyForecastModuleKt.recomposeVerticalDailyForecastContent(this.firstText, this.secondText, this.firstNumber, this.secondNumber, this.thirdText, this.modifier, this.logger, this.analyticsLogger, this.$$changed, this.$$default, composer, ((Integer) obj2).intValue());
        }
    }
}
