/*
 * Captures a section title call's three strings, immutable item list, modifier, logger, analytics
 * logger and two int flags, and replays them when invoked with a Composer and an Integer. Variant
 * 0 calls recomposeSectionTitleModule, and any other value calls recomposeSectionTitleContent with
 * identical arguments.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class TravelSectionTitleLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int variant;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final ImmutableList items;
    public final Modifier modifier;
    public final Logger logger;
    public final AnalyticsLogger analyticsLogger;
    public final int $$changed;
    public final int $$default;

    /**
     * Changed, defaults and variant are ints in adjacent positions, so the compiler cannot catch
     * them being passed in the wrong order. A swap would silently change which function runs or
     * which flags it receives.
     */
    public TravelSectionTitleLambda(String firstText, String secondText, String thirdText, ImmutableList items, Modifier modifier, Logger logger,
            AnalyticsLogger analyticsLogger, int changed, int defaults, int variant) {
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.items = items;
        this.modifier = modifier;
        this.logger = logger;
        this.analyticsLogger = analyticsLogger;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // Because the cast comes before the switch, both branches fail the same way, with
        // ClassCastException, if the first argument is not a Composer. A null second argument
        // fails on unboxing.
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                return TravelSectionTitleModuleKt.recomposeSectionTitleModule(this.firstText, this.secondText, this.thirdText, this.items, this.modifier, this.logger, this.analyticsLogger, this.$$changed, this.$$default, composer, ((Integer) obj2).intValue());
            default:
                return TravelSectionTitleModuleKt.recomposeSectionTitleContent(this.firstText, this.secondText, this.thirdText, this.items, this.modifier, this.logger, this.analyticsLogger, this.$$changed, this.$$default, composer, ((Integer) obj2).intValue());
        }
    }
}
