/*
 * Binds a selection pair, the trending-conditions view model, two loggers, a label and a
 * MutableState into a no-argument action. Invoking it forwards all six unchanged to
 * onTrendingConditionsAction. That function therefore receives the very MutableState held here,
 * not a snapshot of its value.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.util.logging.Logger;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class TrendingConditionsAction implements Function0 {
    public final Pair selection;
    public final TrendingConditionsGraphViewModel viewModel;
    public final Logger logger;
    public final AnalyticsLogger analyticsLogger;
    public final String label;
    public final MutableState state;

    public TrendingConditionsAction(Pair selection, TrendingConditionsGraphViewModel viewModel, Logger logger, AnalyticsLogger analyticsLogger, String label, MutableState state) {
        this.selection = selection;
        this.viewModel = viewModel;
        this.logger = logger;
        this.analyticsLogger = analyticsLogger;
        this.label = label;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call reuses the same captured values and returns the result of
        // onTrendingConditionsAction as is.
        return TrendingConditionsGraphModuleKt.onTrendingConditionsAction(this.selection, this.viewModel, this.logger, this.analyticsLogger, this.label, this.state);
    }
}
