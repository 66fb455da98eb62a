/*
 * Holds one ChartData and, when invoked with a Composer and an int, passes that chart data and
 * both arguments to one of two static functions chosen by the selector fixed at construction.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.graphs.data.ChartData;
import com.weather.corgikit.sdui.rendernodes.graphs.render.ChartWidgetKt;

import kotlin.jvm.functions.Function2;

public final class ChartDataComposable implements Function2 {
    public final int $function_selector;
    public final ChartData $it;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Selector 0 goes to the precipitation chart function, and any other value falls to
        // ChartWidgetKt.d. The Integer cast and unboxing throw if p2 is null or not an Integer.
        switch (this.$function_selector) {
            case 0:
                return ComposableSingletons$PrecipitationChartModuleKt.e(this.$it, (Composer) p1, ((Integer) p2).intValue());
            default:
                return ChartWidgetKt.d(this.$it, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    public ChartDataComposable(ChartData chartData, int selector) {
        this.$function_selector = selector;
        this.$it = chartData;
    }
}
