/*
 * Adapts four single-argument functions to Kotlin's Function1 so that one class can serve several
 * call sites. The int given at construction picks the target, and invoke casts its argument to the
 * type that target expects: ids 0 and 1 take a Diagnostics, id 2 a String, and any other id a
 * WeatherAlertHeadline.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts;

import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.network.alerts.WeatherAlertHeadline;

import kotlin.jvm.functions.Function1;

public final class AlertMappingFunction implements Function1 {
    // Selects which lambda body this instance dispatches to.
    public final int classId;

    public AlertMappingFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        // Any id above 2, or a negative id, falls to the headline mapping, so an argument of
        // another type throws ClassCastException there rather than being rejected by the switch.
        switch (i) {
            case 0:
                return WeatherAlertsLocationsDiagnosticViewModel$resetOverride$1.updateDiagnostics((Diagnostics) obj);
            case 1:
                return WeatherAlertsLocationsDiagnosticViewModel$setAsSearchLocation$1.updateDiagnostics((Diagnostics) obj);
            case 2:
                return WeatherAlertsFiltering.lowercaseText((String) obj);
            default:
                return WeatherAlertsLocationsDiagnosticPageKt.headlineMapping((WeatherAlertHeadline) obj);
        }
    }
}
