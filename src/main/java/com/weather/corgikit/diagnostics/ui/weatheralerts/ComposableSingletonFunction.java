/*
 * Lets one class stand in for two composable lambdas that capture nothing, a search placeholder
 * and a clear icon, each invoked with a Composer and an int; the id set at construction picks
 * which one runs.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonFunction implements Function2 {
    // Selects which lambda body this instance dispatches to.
    public final int classId;

    public ComposableSingletonFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        // A null second argument fails here when unboxed, before either lambda runs.
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return ComposableSingletons$WeatherAlertsLocationsDiagnosticPageKt.searchPlaceholderLambda(composer, intValue);
            // Any id but 0 draws the clear icon.
            default:
                return ComposableSingletons$WeatherAlertsLocationsDiagnosticPageKt.clearIconLambda(composer, intValue);
        }
    }
}
