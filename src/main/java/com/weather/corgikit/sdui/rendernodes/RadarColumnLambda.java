/*
 * Captures a column scope, radar UI state, click callback and a float dimension. On each invoke
 * with a Composer and a boxed int, it passes them all to
 * RadarModuleKt.recomposeRadarColumnContent.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.maps.RadarViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RadarColumnLambda implements Function2 {
    public final ColumnScope columnScope;
    public final RadarViewModel.UiState uiState;
    public final Function0 onClick;
    public final float dimension;

    /**
     * Accepts the concrete ColumnScopeInstance but stores it in a field typed as the ColumnScope
     * interface.
     */
    public RadarColumnLambda(ColumnScopeInstance columnScope, RadarViewModel.UiState uiState, Function0 onClick,
            float dimension) {
        this.columnScope = columnScope;
        this.uiState = uiState;
        this.onClick = onClick;
        this.dimension = dimension;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        return RadarModuleKt.recomposeRadarColumnContent(columnScope, uiState, onClick, dimension, composer,
                intValue);
    }
}
