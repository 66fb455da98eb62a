/*
 * Captures a title, a RoutineTabContext, a ChartType and column and row positions, and acts as a
 * composable function of a Composer and change flags. Each invoke passes all five captures, then
 * the Composer and flags, to one of two chart content functions and returns its result.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.graphs.data.ChartType;

import kotlin.jvm.functions.Function2;

/** Content lambdas for {@code RoutineTrendingConditionsModal.kt}, chosen by index. */
public final class RoutineTrendingChartLambda implements Function2<Composer, Integer, Object> {
    public final int dispatchIndex;
    public final String title;
    public final RoutineTabContext tabContext;
    public final ChartType chartType;
    /**
     * Both positions are passed through unchecked; their range is whatever the target accepts.
     */
    public final int columnIndex;
    public final int rowIndex;

    public RoutineTrendingChartLambda(
        String title,
        RoutineTabContext tabContext,
        ChartType chartType,
        int columnIndex,
        int rowIndex,
        int dispatchIndex
    ) {
        this.dispatchIndex = dispatchIndex;
        this.title = title;
        this.tabContext = tabContext;
        this.chartType = chartType;
        this.columnIndex = columnIndex;
        this.rowIndex = rowIndex;
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        switch (dispatchIndex) {
            case 0: return RoutineTrendingConditionsModalKt.chartContentFirst(title, tabContext, chartType, columnIndex, rowIndex, composer, changed);
            // Any code other than 0 chooses the second chart content.
            default: return RoutineTrendingConditionsModalKt.chartContentSecond(title, tabContext, chartType, columnIndex, rowIndex, composer, changed);
        }
    }
}
