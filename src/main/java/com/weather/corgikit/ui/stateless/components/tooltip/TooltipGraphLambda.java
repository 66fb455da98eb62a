/*
 * Stores a boolean, a float, four Object slots and a flag int. On invoke it casts the slots back
 * to the types of one of three targets and forwards them with the received Composer and int.
 * Variants 0 and 1 come from the first constructor and reach the two TooltipHostKt tooltip
 * functions with text, position, a Function0 and a Function3. Variant 2 comes only from the second
 * constructor and reaches TrendingConditionsGraph.solarMarkerRestart with a marker type, a graph,
 * a resource provider and a chart data provider. Because the slots are shared across targets, the
 * type each holds depends entirely on variant.
 */
package com.weather.corgikit.ui.stateless.components.tooltip;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.graphs.data.ChartDataProvider;
import com.weather.corgikit.graphs.data.SolarMarkerType;
import com.weather.corgikit.sdui.designlib.dataviz.elements.TrendingConditionsGraph;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Composable callback for the tooltip host or the trending conditions graph. */
public final class TooltipGraphLambda implements Function2 {
    /**
     * Callers of the first constructor must pass 0 or 1. Any other value reaches the solar-marker
     * branch, whose casts expect a SolarMarkerType where that constructor stored a String.
     */
    public final int variant;

    public final Object first;

    public final Object second;
    /**
     * floatValue and flag are primitives read directly in invoke; only the Object slots need
     * casts.
     */
    public final float floatValue;
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    public final int changedFlags;

    public TooltipGraphLambda(boolean flag, String text, TooltipPosition tooltipPosition, float floatValue, Function0 function0, Function3 function3, int changedFlags, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.first = text;
        this.second = tooltipPosition;
        this.floatValue = floatValue;
        this.third = function0;
        this.fourth = function3;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        Object fourth = this.fourth;
        int changedFlags = this.changedFlags;
        int intValue = ((Integer) flagsArg).intValue();
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0:
                return TooltipHostKt.firstTooltipRestart(this.flag, (String) first, (TooltipPosition) second, this.floatValue, (Function0) third, (Function3) fourth, changedFlags, composer, intValue);
            case 1:
                return TooltipHostKt.secondTooltipRestart(this.flag, (String) first, (TooltipPosition) second, this.floatValue, (Function0) third, (Function3) fourth, changedFlags, composer, intValue);
            default:
                // Argument order differs from the tooltip branches: here the float comes before
                // the boolean, matching the second constructor's parameter order.
                return TrendingConditionsGraph.solarMarkerRestart((SolarMarkerType) first, (TrendingConditionsGraph) second, this.floatValue, this.flag, (ResourceProvider) third, (ChartDataProvider) fourth, changedFlags, composer, intValue);
        }
    }

    /**
     * Fixes variant to 2, so these typed fields can reach only the solar-marker branch.
     */
    public TooltipGraphLambda(SolarMarkerType solarMarkerType, TrendingConditionsGraph trendingConditionsGraph, float floatValue, boolean flag, ResourceProvider resourceProvider, ChartDataProvider chartDataProvider, int changedFlags) {
        this.variant = 2;
        this.first = solarMarkerType;
        this.second = trendingConditionsGraph;
        this.floatValue = floatValue;
        this.flag = flag;
        this.third = resourceProvider;
        this.fourth = chartDataProvider;
        this.changedFlags = changedFlags;
    }
}
