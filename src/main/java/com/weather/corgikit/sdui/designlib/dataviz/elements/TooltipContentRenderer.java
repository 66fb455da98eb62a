/*
 * Holds two objects, a float and an int for a deferred composable call and, on invoke with a
 * Composer and an Integer, forwards them to a TrendingConditionsGraph tooltip, a tooltip popup or
 * a daily mosquito seven-day forecast. graph and analytics are typed Object because each branch
 * stores different types in them.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.tooltip.AnchorEdge;
import com.weather.corgikit.sdui.designlib.tooltip.TooltipPopupKt;
import com.weather.corgikit.sdui.designlib.tooltip.TooltipStyle;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoViewModel;

import kotlin.jvm.functions.Function2;

public final class TooltipContentRenderer implements Function2 {
    public final int branch;
    public final Object graph;
    public final float pointIndex;
    public final Object analytics;
    public final int index;

    /**
     * Always branch 0, so the four arguments are typed to the TrendingConditionsGraph target.
     */
    public TooltipContentRenderer(TrendingConditionsGraph trendingConditionsGraph, float pointIndex, AnalyticsLogger analyticsLogger, int index) {
        this.branch = 0;
        this.graph = trendingConditionsGraph;
        this.pointIndex = pointIndex;
        this.analytics = analyticsLogger;
        this.index = index;
    }

    /**
     * Takes the branch explicitly; for branch 1 graph must be an AnchorEdge and analytics a
     * TooltipStyle, and for 2 a String and a UISevenDaysForecast, or the casts in invoke throw.
     */
    public TooltipContentRenderer(Object graph, Object analytics, float pointIndex, int index, int branch) {
        this.branch = branch;
        this.graph = graph;
        this.analytics = analytics;
        this.pointIndex = pointIndex;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.branch) {
            case 0:
                return TrendingConditionsGraph.renderTooltipContent((TrendingConditionsGraph) this.graph, this.pointIndex, (AnalyticsLogger) this.analytics, this.index, (Composer) composer, (Integer) num);
            case 1:
                return TooltipPopupKt.renderTooltipPopup((AnchorEdge) this.graph, (TooltipStyle) this.analytics, this.pointIndex, this.index, (Composer) composer, (Integer) num);
            default:
                return DailyMosquitoModuleKt.updateSevenDaysForecast((String) this.graph, (DailyMosquitoViewModel.UI.UISevenDaysForecast) this.analytics, this.pointIndex, this.index, (Composer) composer, (Integer) num);
        }
    }
}
