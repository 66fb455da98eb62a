/*
 * Adapts a callback that receives an IntSize into a call to one of three width handlers, each
 * given the stored state and the size. The selector is fixed at construction. Selectors 0 and 1 go
 * to the V2 historical chart's handlers with an int state, and any other value goes to the hourly
 * bar chart's container handler with a float state.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class AllergyIntSizeCallback implements Function1 {
    public final int selector;
    public final MutableState state;

    /**
     * The state must be a MutableIntState for selectors 0 and 1 and a MutableFloatState otherwise.
     * A mismatch is not caught here; it throws ClassCastException on the first invoke.
     */
    public AllergyIntSizeCallback(int selector, MutableState state) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.selector) {
            case 0:
                return HistoricalPollenChartV2Kt.chartWidthScope((MutableIntState) this.state, (IntSize) o);
            case 1:
                return HistoricalPollenChartV2Kt.labelWidthScope((MutableIntState) this.state, (IntSize) o);
            default:
                return HourlyPollenBarChartKt.containerWidthScope((MutableFloatState) this.state, (IntSize) o);
        }
    }
}
