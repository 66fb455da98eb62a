/*
 * Provides lazy list item content as a Kotlin Function3 with a single captured object whose type
 * depends on the id: id 0 forwards it as a State, and any other id forwards it as the view model.
 * The per-call scope, Composer and Integer are cast and passed straight through.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class LazyItemScopeFunction implements Function3 {
    // Selects which lambda body this instance dispatches to.
    public final int classId;
    // A State for case 0, the view model otherwise.
    public final Object captured;

    public LazyItemScopeFunction(Object captured, int classId) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.classId;
        Object captured = this.captured;
        switch (i) {
            case 0:
                // The cast of captured relies on the constructor pairing the right object with the
                // id; a mismatch fails with ClassCastException only when invoked, not at
                // construction.
                return WeatherAlertsLocationsDiagnosticPageKt.stateLazyItemContent((State) captured, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return WeatherAlertsLocationsDiagnosticPageKt.viewModelLazyItemContent((WeatherAlertsLocationsDiagnosticViewModel) captured, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
