/*
 * Click handler for the travel hub driver. It passes the captured item list, view model, analytics
 * logger and source string to the onCardClicked helper for variant 0, or to the onCtaClicked
 * helper for any other variant.
 */
package com.weather.corgikit.sdui.rendernodes.travel;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

// Click callbacks of the travel hub driver module.
public final class TravelHubDriverAction implements Function0 {

    public final int variant;
    public final List items;
    public final TravelHubDriverViewModel viewModel;
    public final AnalyticsLogger analyticsLogger;
    public final String source;

    /**
     * The list is stored by reference, not copied. The helper sees any items the caller adds or
     * removes before the click.
     */
    public TravelHubDriverAction(ArrayList items, TravelHubDriverViewModel viewModel, AnalyticsLogger analyticsLogger, String source, int variant) {
        this.variant = variant;
        this.items = items;
        this.viewModel = viewModel;
        this.analyticsLogger = analyticsLogger;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                List items = this.items;
                TravelHubDriverViewModel viewModel = this.viewModel;
                AnalyticsLogger analyticsLogger = this.analyticsLogger;
                String source = this.source;
                return TravelHubDriverModuleKt.onCardClicked(items, viewModel, analyticsLogger, source);
            }
            // Any nonzero variant reaches this branch.
            default: {
                List items = this.items;
                TravelHubDriverViewModel viewModel = this.viewModel;
                AnalyticsLogger analyticsLogger = this.analyticsLogger;
                String source = this.source;
                return TravelHubDriverModuleKt.onCtaClicked(items, viewModel, analyticsLogger, source);
            }
        }
    }
}
