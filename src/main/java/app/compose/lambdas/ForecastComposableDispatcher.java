/*
 * Captures the full argument set of a forecast composable so it can be replayed later through the
 * two-argument Function2 interface. When invoke receives a composer and a boxed changed value, it
 * forwards the ten captured values, both captured flag ints, the composer and the unboxed int to
 * TravelVerticalDailyForecastKt. It calls f when index is 0 and d otherwise.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelVerticalDailyForecastKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ForecastComposableDispatcher implements Function2 {
    /**
     * Only 0 selects f; any other value, negative ones included, reaches d.
     */
    public final int index;
    public final String title;
    public final ImmutableList items;
    public final int count;
    public final String subtitle;
    public final boolean expanded;
    public final Function0 onDismiss;
    public final Function1 onAction;
    public final Modifier modifier;
    public final String label;
    public final boolean selected;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Index is the last parameter here even though it is the first field; every value is stored as
     * passed, with no checks.
     */
    public ForecastComposableDispatcher(String title, ImmutableList items, int count, String subtitle, boolean expanded, Function0 onDismiss, Function1 onAction, Modifier modifier, String label, boolean selected, int changedFlags, int changedFlags2, int index) {
        this.index = index;
        this.title = title;
        this.items = items;
        this.count = count;
        this.subtitle = subtitle;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.modifier = modifier;
        this.label = label;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A second argument that is not an Integer fails the cast, and a null one fails on
        // intValue, before either target runs.
        switch (index) {
            case 0:
                return TravelVerticalDailyForecastKt.f(title, items, count, subtitle, expanded, onDismiss, onAction, modifier, label, selected, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
            default:
                return TravelVerticalDailyForecastKt.d(title, items, count, subtitle, expanded, onDismiss, onAction, modifier, label, selected, changedFlags, changedFlags2, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
