/*
 * Routes one argument to one of four functions chosen by the opcode fixed at construction: two act
 * on a Diagnostics store, one on a String and one on an alert headline. The cast comes before the
 * call, so the argument type must match the opcode.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts;

import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.network.alerts.WeatherAlertHeadline;

import kotlin.jvm.functions.Function1;

public final class WeatherAlertsDispatch implements Function1 {
    public final int $opcode;

    public WeatherAlertsDispatch(int opcode) {
        this.$opcode = opcode;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.$opcode) {
            case 0:
                return WeatherAlertsLocationsDiagnosticViewModel$resetOverride$1.resetDiagnostics((Diagnostics) value);
            case 1:
                return WeatherAlertsLocationsDiagnosticViewModel$setAsSearchLocation$1.applySearchLocation((Diagnostics) value);
            case 2:
                return WeatherAlertsFiltering.filterByText((String) value);
            default:
                // Opcode 3 and any unlisted value reach this branch.
                return WeatherAlertsLocationsDiagnosticPageKt.headlineKey((WeatherAlertHeadline) value);
        }
    }
}
