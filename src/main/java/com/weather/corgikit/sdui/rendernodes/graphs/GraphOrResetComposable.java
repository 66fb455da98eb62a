/*
 * Holds twenty captured values and, when invoked with a Composer and an int, replays one of two
 * composable calls. Selector 0 calls GraphWithInsightModuleKt.b with graph arguments, and selector
 * 1 calls PasswordResetModuleKt.c with mostly String arguments. Each constructor fixes the
 * selector and fills the shared slots in its own layout. As a result, several Object fields hold a
 * Modifier, Map, Boolean or other type under selector 0 but a String under selector 1. Only the
 * fields declared as String, ImmutableList, Logger or int keep the same type in both layouts.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.profile.PasswordResetModuleKt;
import com.weather.util.datetime.TimeFormatProvider;
import com.weather.util.logging.Logger;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class GraphOrResetComposable implements Function2 {
    /**
     * Set to 0 or 1 by the constructor used, and final, so one instance always calls the same
     * target.
     */
    public final int $function_selector;
    public final String $title;
    public final String $subtitle;
    /**
     * Holds a Modifier under selector 0 and a String under selector 1, and the matching invoke
     * branch casts it accordingly.
     */
    public final Object $modifier;
    public final ImmutableList $dataPoints;
    public final Object $zones;
    public final Object $labelLeftScale;
    public final Object $labelRightScale;
    public final String $scale;
    public final Object $showHourly;
    public final Object $startOnItalyFocus;
    public final String $showLabelInScale;
    public final Object $alerts;
    public final Object $labelRotated;
    public final String $description;
    public final Logger $logger;
    public final Object $timeFormatter;
    public final Object $analyticsLogger;
    /**
     * These three ints are forwarded unchanged to whichever target runs, just ahead of the
     * Composer and the unboxed second argument.
     */
    public final int $changed;
    public final int $changed1;
    public final int $default;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.$function_selector) {
            case 0:
                // These casts follow the selector 0 constructor: $zones is an Integer, both
                // label-scale slots are Maps, $showHourly and $startOnItalyFocus are Booleans, and
                // $timeFormatter is a TimeFormatProvider. A slot stored with any other type fails
                // here with ClassCastException.
                return GraphWithInsightModuleKt.b(this.$title, this.$subtitle, (Modifier) this.$modifier, this.$dataPoints, (Integer) this.$zones, (Map) this.$labelLeftScale, (Map) this.$labelRightScale, this.$scale, (Boolean) this.$showHourly, (Boolean) this.$startOnItalyFocus, this.$showLabelInScale, (GovernmentAlert) this.$alerts, (ImmutableList) this.$labelRotated, this.$description, this.$logger, (TimeFormatProvider) this.$timeFormatter, (AnalyticsLogger) this.$analyticsLogger, this.$changed, this.$changed1, this.$default, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Every Object slot is cast to String to match the selector 1 constructor. The
                // logger follows all the string and list arguments, so the parameter order here
                // differs from the field order.
                return PasswordResetModuleKt.c(this.$title, this.$subtitle, this.$scale, this.$dataPoints, this.$showLabelInScale, this.$description, (String) this.$modifier, (String) this.$labelRotated, (String) this.$zones, (String) this.$labelLeftScale, (String) this.$labelRightScale, (String) this.$showHourly, (String) this.$startOnItalyFocus, (String) this.$alerts, (String) this.$timeFormatter, (String) this.$analyticsLogger, this.$logger, this.$changed, this.$changed1, this.$default, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Selector 0 layout. The Integer and Boolean values stay boxed, so a null passes through the
     * casts to the target unchanged.
     */
    public GraphOrResetComposable(String title, String subtitle, Modifier modifier, ImmutableList dataPoints, Integer zones, Map labelLeftScale, Map labelRightScale, String scale, Boolean showHourly, Boolean startOnItalyFocus, String showLabelInScale, GovernmentAlert alerts, ImmutableList labelRotated, String description, Logger logger, TimeFormatProvider timeFormatter, AnalyticsLogger analyticsLogger, int changed, int changed1, int defaults) {
        this.$function_selector = 0;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$modifier = modifier;
        this.$dataPoints = dataPoints;
        this.$zones = zones;
        this.$labelLeftScale = labelLeftScale;
        this.$labelRightScale = labelRightScale;
        this.$scale = scale;
        this.$showHourly = showHourly;
        this.$startOnItalyFocus = startOnItalyFocus;
        this.$showLabelInScale = showLabelInScale;
        this.$alerts = alerts;
        this.$labelRotated = labelRotated;
        this.$description = description;
        this.$logger = logger;
        this.$timeFormatter = timeFormatter;
        this.$analyticsLogger = analyticsLogger;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaults;
    }

    /**
     * Selector 1 layout. Parameters arrive in a different order from selector 0, and every Object
     * slot receives a String.
     */
    public GraphOrResetComposable(String title, String subtitle, String scale, ImmutableList dataPoints, String showLabelInScale, String description, String modifier, String labelRotated, String zones, String labelLeftScale, String labelRightScale, String showHourly, String startOnItalyFocus, String alerts, String timeFormatter, String analyticsLogger, Logger logger, int changed, int changed1, int defaults) {
        this.$function_selector = 1;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$scale = scale;
        this.$dataPoints = dataPoints;
        this.$showLabelInScale = showLabelInScale;
        this.$description = description;
        this.$modifier = modifier;
        this.$labelRotated = labelRotated;
        this.$zones = zones;
        this.$labelLeftScale = labelLeftScale;
        this.$labelRightScale = labelRightScale;
        this.$showHourly = showHourly;
        this.$startOnItalyFocus = startOnItalyFocus;
        this.$alerts = alerts;
        this.$timeFormatter = timeFormatter;
        this.$analyticsLogger = analyticsLogger;
        this.$logger = logger;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaults;
    }
}
