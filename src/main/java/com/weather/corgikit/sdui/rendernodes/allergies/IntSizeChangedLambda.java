/*
 * Adapts a size callback: invoke takes an IntSize and hands it, together with the captured state
 * holder, to one of three size handlers chosen by branch. It returns the handler's result.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class IntSizeChangedLambda implements Function1 {
    /**
     * Declared as MutableState, but branches 0 and 1 cast it to MutableIntState and every other
     * branch casts it to MutableFloatState. The holder passed in must therefore match the branch,
     * or invoke throws ClassCastException.
     */
    public final MutableState state;
    // Selects which size handler this instance forwards to.
    public final int branch;

    public IntSizeChangedLambda(int branch, MutableState state) {
        this.branch = branch;
        this.state = state;
    }

    @Override
    public final Object invoke(Object param) {
        Object originalBackingField;
        // Branches 0 and 1 both use handlers from the historical chart file. Values other than 0
        // and 1 go to the bar chart handler.
        switch (this.branch) {
            case 0:
                originalBackingField = HistoricalPollenChartV2Kt.onChartSizeChanged((MutableIntState) this.state, (IntSize) param);
                break;
            case 1:
                originalBackingField = HistoricalPollenChartV2Kt.onLabelSizeChanged((MutableIntState) this.state, (IntSize) param);
                break;
            default:
                originalBackingField = HourlyPollenBarChartKt.onBarChartSizeChanged((MutableFloatState) this.state, (IntSize) param);
                break;
        }
        return originalBackingField;
    }
}
