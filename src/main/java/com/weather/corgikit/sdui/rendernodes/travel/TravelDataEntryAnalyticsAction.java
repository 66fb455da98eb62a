/*
 * Click handler for the travel data entry modal. It passes the same captured view model, analytics
 * logger and trip id to a primary or a secondary action helper, chosen by variant each time it
 * runs.
 */
package com.weather.corgikit.sdui.rendernodes.travel;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel;

import kotlin.jvm.functions.Function0;

// Click callbacks of the travel data entry modal that also log analytics.
public final class TravelDataEntryAnalyticsAction implements Function0 {

    public final int variant;
    public final TravelDataEntryViewModel viewModel;
    public final AnalyticsLogger analyticsLogger;
    public final String tripId;

    /**
     * variant is the last parameter and never changes: 0 means primary and every other number
     * means secondary.
     */
    public TravelDataEntryAnalyticsAction(TravelDataEntryViewModel viewModel, AnalyticsLogger analyticsLogger, String tripId, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.analyticsLogger = analyticsLogger;
        this.tripId = tripId;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                TravelDataEntryViewModel viewModel = this.viewModel;
                AnalyticsLogger analyticsLogger = this.analyticsLogger;
                String tripId = this.tripId;
                return TravelDataEntryModalKt.onPrimaryActionClicked(viewModel, analyticsLogger, tripId);
            }
            // This is the default branch, so any nonzero variant, not just 1, goes to the
            // secondary handler with the same three arguments.
            default: {
                TravelDataEntryViewModel viewModel = this.viewModel;
                AnalyticsLogger analyticsLogger = this.analyticsLogger;
                String tripId = this.tripId;
                return TravelDataEntryModalKt.onSecondaryActionClicked(viewModel, analyticsLogger, tripId);
            }
        }
    }
}
