/*
 * Turns one of two view-model actions into a no-argument Kotlin Function0. The view model is bound
 * at construction, and each invoke calls the action selected by the id with that same view model
 * and returns that action's result.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts;

import kotlin.jvm.functions.Function0;

public final class ViewModelActionFunction implements Function0 {
    // Selects which lambda body this instance dispatches to.
    public final int classId;
    public final WeatherAlertsLocationsDiagnosticViewModel viewModel;

    public ViewModelActionFunction(WeatherAlertsLocationsDiagnosticViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        WeatherAlertsLocationsDiagnosticViewModel weatherAlertsLocationsDiagnosticViewModel = this.viewModel;
        switch (i) {
            case 0:
                return WeatherAlertsLocationsDiagnosticPageKt.viewModelAction0(weatherAlertsLocationsDiagnosticViewModel);
            // Any id other than 0 runs the second action.
            default:
                return WeatherAlertsLocationsDiagnosticPageKt.viewModelAction1(weatherAlertsLocationsDiagnosticViewModel);
        }
    }
}
