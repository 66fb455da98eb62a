/*
 * Supplies item content for a lazy list as a Kotlin Function3 over a LazyItemScope, a Composer and
 * an Integer. The view model and a Compose State are captured once at construction and forwarded,
 * together with the per-call arguments, to one of three content functions chosen by the id.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class LazyItemContentFunction implements Function3 {
    // Selects which lambda body this instance dispatches to.
    public final int classId;
    public final WeatherAlertsLocationsDiagnosticViewModel viewModel;
    /**
     * Passed on as the State object itself, not as its current value, so reading it is left to the
     * content function at the time it runs.
     */
    public final State state;

    public LazyItemContentFunction(WeatherAlertsLocationsDiagnosticViewModel viewModel, State state, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.classId;
        WeatherAlertsLocationsDiagnosticViewModel weatherAlertsLocationsDiagnosticViewModel = this.viewModel;
        State state = this.state;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        // Unboxing the Integer throws NullPointerException on a null third argument.
        int intValue = (Integer) obj3;
        switch (i) {
            case 0:
                return WeatherAlertsLocationsDiagnosticPageKt.lazyItemContent0(weatherAlertsLocationsDiagnosticViewModel, state, lazyItemScope, composer, intValue);
            case 1:
                return WeatherAlertsLocationsDiagnosticPageKt.lazyItemContent1(weatherAlertsLocationsDiagnosticViewModel, state, lazyItemScope, composer, intValue);
            // Ids 2 and above, and negative ids, all reach the third content function.
            default:
                return WeatherAlertsLocationsDiagnosticPageKt.lazyItemContent2(weatherAlertsLocationsDiagnosticViewModel, state, lazyItemScope, composer, intValue);
        }
    }
}
