/*
 * Supplies zero-argument readers for the chart, each delegating to a static function. Index 0
 * reads the selected window from a State, and any other index reports whether a ScrollState is
 * scrolling.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class SuggestedTimeChartStateLambda implements Function0 {
    public final int index;
    public final Object source;

    public SuggestedTimeChartStateLambda(Object source, int i) {
        this.index = i;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The type of source is checked only here, so a mismatched index and source throw
        // ClassCastException when invoked, not when constructed.
        switch (this.index) {
            case 0:
                return SuggestedTimeChartKt$SuggestedTimeChart$4$2$1.selectedWindow((State) this.source);
            default:
                return SuggestedTimeChartKt$SuggestedTimeChart$4$3$1.isScrollInProgress((ScrollState) this.source);
        }
    }
}
