/*
 * Builds a state-update function for the significant weather alerts screen. Invoke takes the
 * current SignificantWeatherAlertsState and returns what the chosen apply function makes from it
 * and the captured value. The index picks fetched alerts (0), a location (1), a view model (2) or
 * an alert list (3 and above).
 */
package com.weather.corgikit.sdui.rendernodes.notification.significantweather;

import com.weather.corgikit.context.AppState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AlertsStateUpdater implements Function1 {
    public final int index;
    /**
     * Typed Object so one class can capture all four kinds of value. The caller must pair it with
     * the matching index, since the cast happens only when invoke runs.
     */
    public final Object onAlertTypeSelected;

    public AlertsStateUpdater(Object obj, int i) {
        this.index = i;
        this.onAlertTypeSelected = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return SignificantWeatherAlertsViewModel$fetchAlerts$1$1.applyFetchedAlerts((ArrayList) this.onAlertTypeSelected, (SignificantWeatherAlertsState) obj);
            case 1:
                return SignificantWeatherAlertsViewModel.applyLocation((AppState.Location) this.onAlertTypeSelected, (SignificantWeatherAlertsState) obj);
            case 2:
                return SignificantWeatherAlertsViewModel.applyViewModel((SignificantWeatherAlertsViewModel) this.onAlertTypeSelected, (SignificantWeatherAlertsState) obj);
            default:
                return SignificantWeatherAlertsViewModel.applyAlertList((List) this.onAlertTypeSelected, (SignificantWeatherAlertsState) obj);
        }
    }
}
