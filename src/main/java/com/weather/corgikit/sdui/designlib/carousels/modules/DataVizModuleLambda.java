/*
 * Bundles the arguments of one of seven data-visualisation or routines composables into a
 * two-argument Kotlin function that receives the composer and flags later. first, second and
 * handler are untyped slots whose real types depend on id, while modifier, index, changed and
 * defaults keep their meaning throughout. Most constructors fix the id from their parameter types.
 * The pollen-chart constructor takes the id explicitly because ids 1 and 2 share one signature.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.allergies.HistoricalPollenChartData;
import com.weather.corgikit.sdui.rendernodes.allergies.HistoricalPollenChartKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HistoricalPollenChartV2Kt;
import com.weather.corgikit.sdui.rendernodes.allergies.HourlyPollenBarChartKt;
import com.weather.corgikit.sdui.rendernodes.mibetra.MibeTraModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesTabBarKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesWheelTimePickerKt;
import com.weather.util.logging.Logger;

import java.util.List;
import java.util.Set;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class DataVizModuleLambda implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int id;
    public final Modifier modifier;
    /**
     * Holds a Logger for id 0, a HistoricalPollenChartData for 1 and 2, an ImmutableList for 3 and
     * 5, a String for 4 and a Set for 6.
     */
    public final Object first;
    public final int index;
    /**
     * Holds a List for 0 and 6, a String for 1, 2 and 4, and an ImmutableList for 3 and 5.
     */
    public final Object second;
    /**
     * Holds a Function1 for 0, 1, 5 and 6, a Function2 for 2 and 3, and an AnalyticsLogger for 4.
     * A mismatch throws a ClassCastException in invoke, not at construction.
     */
    public final Object handler;
    public final int changed;
    public final int defaults;

    /**
     * Builds id 0, which invoke forwards to CardGridKt.d.
     */
    public DataVizModuleLambda(Modifier modifier, Logger first, int index, List second, Function1 handler, int changed, int defaults) {
        this.id = 0;
        this.modifier = modifier;
        this.first = first;
        this.index = index;
        this.second = second;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        switch (this.id) {
            case 0:
                return CardGridKt.d(this.modifier, (Logger) this.first, this.index, (List) this.second, (Function1) this.handler, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return HistoricalPollenChartKt.restartHistoricalPollenChart((HistoricalPollenChartData) this.first, this.index, (String) this.second, (Function1) this.handler, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return HistoricalPollenChartV2Kt.restartHistoricalPollenChartV2((HistoricalPollenChartData) this.first, this.index, (String) this.second, (Function2) this.handler, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                return HourlyPollenBarChartKt.restartHourlyPollenBarChart((ImmutableList) this.first, (ImmutableList) this.second, this.index, (Function2) this.handler, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                return MibeTraModuleKt.rerunMibeTraModule((String) this.first, (String) this.second, this.index, this.modifier, (AnalyticsLogger) this.handler, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 5:
                return RoutinesTabBarKt.invokeRoutinesTabBar(this.modifier, (ImmutableList) this.first, (ImmutableList) this.second, this.index, (Function1) this.handler, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                // The default handles id 6 and any id not listed. second is passed before first
                // because the picker takes the List ahead of the Set.
                return RoutinesWheelTimePickerKt.restartRoutinesWheelTimePicker((List) this.second, this.index, (Function1) this.handler, (Set) this.first, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * A Modifier before the two lists, plus a Function1 handler, selects id 5, the tab bar.
     */
    public DataVizModuleLambda(Modifier modifier, ImmutableList first, ImmutableList second, int index, Function1 handler, int changed, int defaults) {
        this.id = 5;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.index = index;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The caller must pass 1 with a Function1 handler or 2 with a Function2 handler. handler is
     * typed Function so that both fit, and the opposite pairing fails at the cast in invoke. Any
     * other id would cast the pollen data to the wrong target's types.
     */
    public DataVizModuleLambda(HistoricalPollenChartData data, int index, String label, Function handler, Modifier modifier, int changed, int defaults,
            int id) {
        this.id = id;
        this.first = data;
        this.index = index;
        this.second = label;
        this.handler = handler;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Two strings, an index and an AnalyticsLogger select id 4, the MibeTra module.
     */
    public DataVizModuleLambda(String first, String second, int index, Modifier modifier, AnalyticsLogger handler, int changed, int defaults) {
        this.id = 4;
        this.first = first;
        this.second = second;
        this.index = index;
        this.modifier = modifier;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Takes the list before the set but stores the set in first, matching the argument order used
     * in the default branch. This builds id 6.
     */
    public DataVizModuleLambda(List second, int index, Function1 handler, Set first, Modifier modifier, int changed, int defaults) {
        this.id = 6;
        this.second = second;
        this.index = index;
        this.handler = handler;
        this.first = first;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Two ImmutableLists followed by the index and a Function2 select id 3, the hourly pollen bar
     * chart.
     */
    public DataVizModuleLambda(ImmutableList first, ImmutableList second, int index, Function2 handler, Modifier modifier, int changed, int defaults) {
        this.id = 3;
        this.first = first;
        this.second = second;
        this.index = index;
        this.handler = handler;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
