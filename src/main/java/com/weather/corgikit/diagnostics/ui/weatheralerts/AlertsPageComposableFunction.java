/*
 * Wraps one of two page-content functions as a Kotlin Function2 that takes a Composer and an
 * Integer. The UI state, view model and changed value are fixed at construction and passed
 * unchanged on every call, while the Composer and int come from each caller, so one instance can
 * be invoked repeatedly with the same captured inputs.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AlertsPageComposableFunction implements Function2 {
    // Selects which lambda body this instance dispatches to.
    public final int classId;
    public final WeatherAlertsUiState uiState;
    public final WeatherAlertsLocationsDiagnosticViewModel viewModel;
    /**
     * Captured int passed through as the third argument, kept separate from the int supplied on
     * each invocation.
     */
    public final int changed;

    public AlertsPageComposableFunction(WeatherAlertsUiState uiState, WeatherAlertsLocationsDiagnosticViewModel viewModel, int changed, int classId) {
        this.classId = classId;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        int changed = this.changed;
        WeatherAlertsUiState weatherAlertsUiState = this.uiState;
        WeatherAlertsLocationsDiagnosticViewModel weatherAlertsLocationsDiagnosticViewModel = this.viewModel;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null, and the cast throws
        // if it is not an Integer.
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return WeatherAlertsLocationsDiagnosticPageKt.alertsPageContent0(weatherAlertsUiState, weatherAlertsLocationsDiagnosticViewModel, changed, composer, intValue);
            // Every id other than 0 selects the second content function.
            default:
                return WeatherAlertsLocationsDiagnosticPageKt.alertsPageContent1(weatherAlertsUiState, weatherAlertsLocationsDiagnosticViewModel, changed, composer, intValue);
        }
    }
}
