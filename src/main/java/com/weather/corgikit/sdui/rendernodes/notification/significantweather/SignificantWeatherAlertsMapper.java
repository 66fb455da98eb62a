/*
 * Turns a stored receiver into a state-update callback: invoke takes the current
 * SignificantWeatherAlertsState and passes it with the receiver to one of four update functions,
 * returning their result.
 */
package com.weather.corgikit.sdui.rendernodes.notification.significantweather;

import com.weather.corgikit.context.AppState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SignificantWeatherAlertsMapper implements Function1 {
    // Chooses which state update this instance forwards to.
    public final int selector;
    /**
     * Its type must match the selector: an ArrayList for 0, an AppState.Location for 1, the view
     * model for 2, and a List for any other value, or the cast in invoke throws.
     */
    public final Object receiver;

    public SignificantWeatherAlertsMapper(Object obj, int i) {
        this.selector = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return SignificantWeatherAlertsViewModel$fetchAlerts$1$1.applyFetchedAlerts((ArrayList) this.receiver, (SignificantWeatherAlertsState) obj);
            case 1:
                return SignificantWeatherAlertsViewModel.launchFetchAlertsUpdate((AppState.Location) this.receiver, (SignificantWeatherAlertsState) obj);
            case 2:
                return SignificantWeatherAlertsViewModel.observeAppStateUpdate((SignificantWeatherAlertsViewModel) this.receiver, (SignificantWeatherAlertsState) obj);
            default:
                return SignificantWeatherAlertsViewModel.applyAlertTypesUpdate((List) this.receiver, (SignificantWeatherAlertsState) obj);
        }
    }
}
