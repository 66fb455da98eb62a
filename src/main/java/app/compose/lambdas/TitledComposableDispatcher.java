/*
 * Captures a modifier, a text, an enabled flag, a click callback and two flag ints, then on invoke
 * hands them to one of six composable functions chosen by index. Every target takes the values in
 * one order: modifier, changedFlags, text, enabled, onClick, the composer, changedFlags2, and last
 * the unboxed changed int. As a result, changedFlags2 sits after the composer rather than beside
 * changedFlags.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.diagnostics.ui.components.DiagnosticsStyleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesInputScreenKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesMonitorConditionsSectionKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelVerticalDailyForecastKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledComposableDispatcher implements Function2 {
    public final int index;
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * General constructor: index is supplied explicitly, and the remaining parameters appear in
     * the same order as the call arguments in invoke, minus the composer.
     */
    public TitledComposableDispatcher(Modifier modifier, int changedFlags, String text, boolean enabled, Function0 onClick, int changedFlags2, int index) {
        this.index = index;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Fixes index to 4, so instances built here always call DiagnosticsStyleKt.c; its parameter
     * order (text, onClick, modifier, enabled) differs from the general constructor.
     */
    public TitledComposableDispatcher(String text, Function0 onClick, Modifier modifier, boolean enabled, int changedFlags, int changedFlags2) {
        this.index = 4;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Indices 0 to 4 pick the listed functions; 5 and any other value, negative included, go
        // to WeatherWindowConditionsKt.c. A non-Integer second argument fails the cast before any
        // call.
        switch (index) {
            case 0:
                return TravelVerticalDailyForecastKt.a(modifier, changedFlags, text, enabled, onClick, (Composer) composer, changedFlags2, ((Integer) changed).intValue());
            case 1:
                return RoutinesInputScreenKt.H(modifier, changedFlags, text, enabled, onClick, (Composer) composer, changedFlags2, ((Integer) changed).intValue());
            case 2:
                return RoutinesMonitorConditionsSectionKt.a(modifier, changedFlags, text, enabled, onClick, (Composer) composer, changedFlags2, ((Integer) changed).intValue());
            case 3:
                return RoutinesNotificationsModalKt.h(modifier, changedFlags, text, enabled, onClick, (Composer) composer, changedFlags2, ((Integer) changed).intValue());
            case 4:
                return DiagnosticsStyleKt.c(modifier, changedFlags, text, enabled, onClick, (Composer) composer, changedFlags2, ((Integer) changed).intValue());
            default:
                return WeatherWindowConditionsKt.c(modifier, changedFlags, text, enabled, onClick, (Composer) composer, changedFlags2, ((Integer) changed).intValue());
        }
    }
}
