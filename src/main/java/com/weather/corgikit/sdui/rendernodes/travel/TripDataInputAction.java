/*
 * Click handler with no variant. Each invoke passes the same thirteen captured trip values, view
 * models, modal, layover list and analytics logger to the first input card helper.
 */
package com.weather.corgikit.sdui.rendernodes.travel;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.EditLayoversViewModel;
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

// Click callback of the first input card in the trip data input module.
public final class TripDataInputAction implements Function0 {

    public final String originCode;
    public final String destinationCode;
    public final String flightNumber;
    public final TravelDataEntryViewModel viewModel;
    public final String departureTime;
    public final String arrivalTime;
    public final TripType tripType;
    public final EditLayoversViewModel layoversViewModel;
    /**
     * Captured separately from layovers, not taken from the list size here. The two can disagree
     * if the caller passes mismatched values.
     */
    public final int layoverCount;
    public final Modal modal;
    public final List layovers;
    public final AnalyticsLogger analyticsLogger;
    public final String source;

    /**
     * Parameter order matches the helper's argument order exactly. A new value must go into the
     * same slot in both places.
     */
    public TripDataInputAction(String originCode, String destinationCode, String flightNumber, TravelDataEntryViewModel viewModel, String departureTime, String arrivalTime, TripType tripType, EditLayoversViewModel layoversViewModel, int layoverCount, Modal modal, ArrayList layovers, AnalyticsLogger analyticsLogger, String source) {
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.flightNumber = flightNumber;
        this.viewModel = viewModel;
        this.departureTime = departureTime;
        this.arrivalTime = arrivalTime;
        this.tripType = tripType;
        this.layoversViewModel = layoversViewModel;
        this.layoverCount = layoverCount;
        this.modal = modal;
        // Stored by reference. Changes the caller makes to the list later are visible when the
        // card is clicked.
        this.layovers = layovers;
        this.analyticsLogger = analyticsLogger;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // source and analyticsLogger are copied into locals only so they can be passed as the last
        // two arguments.
        final String str = source;
        final AnalyticsLogger logger = analyticsLogger;
        return TripDataInputModuleKt.onFirstInputCardClick(originCode, destinationCode, flightNumber, viewModel, departureTime, arrivalTime, tripType, layoversViewModel, layoverCount, modal, layovers, logger, str);
    }
}
