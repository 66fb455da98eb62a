/*
 * Carries a title, a selection callback, a click callback and an int flags value into one of two
 * composable sections. Kind 0 selects the instrumentation settings section, and any other kind the
 * weather alerts locations page. The captured values are forwarded with the Composer and the
 * unboxed Integer that Compose supplies.
 */
package com.weather.corgikit.diagnostics;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.weatheralerts.WeatherAlertsLocationsDiagnosticPageKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TitledContentFunction implements Function2 {
    public final int bits;
    public final int kind;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final String title;

    /**
     * Bits comes before kind, and both are int. Swapping them still compiles but selects the wrong
     * target and passes the wrong flags.
     */
    public TitledContentFunction(String str, Function1 function1, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.onSelect = function1;
        this.onClick = function0;
        this.bits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return InstrumentationSettingsActivityKt.settingsSection$lambda$20(this.title, this.onSelect, this.onClick, this.bits, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WeatherAlertsLocationsDiagnosticPageKt.weatherAlertsLocationsPage$lambda$47(this.title, this.onSelect, this.onClick, this.bits, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
