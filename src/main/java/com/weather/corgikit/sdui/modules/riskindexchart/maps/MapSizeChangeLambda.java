/*
 * Binds a MutableFloatState into a Function1 so a callback can update it from the value it
 * receives. Variants 0 and 4 or above expect a Float; variants 1 to 3 expect an IntSize. The
 * handler in BreathingMapKt, DailyHeaderKt or HomeScreenKt gets the state and the cast value, and
 * its result is returned as is.
 */
package com.weather.corgikit.sdui.modules.riskindexchart.maps;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.unit.IntSize;

import com.weather.corgikit.ui.stateless.dailyscreen.DailyHeaderKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;

import kotlin.jvm.functions.Function1;

public final class MapSizeChangeLambda implements Function1 {
    // Selects which handler invoke forwards the captured state to.
    public final int variant;
    public MapSizeChangeLambda(MutableFloatState floatState, int variant) {
        this.variant = variant;
        this.floatState = floatState;
    }

    public final MutableFloatState floatState;

    @Override
    public final Object invoke(Object obj) {
        // The argument type must match the variant: giving a Float to variants 1 to 3, or an
        // IntSize to the others, throws ClassCastException before any handler runs.
        switch (this.variant) {
            case 0:
                return BreathingMapKt.updateBreathingFloatState(this.floatState, (Float) obj);
            case 1:
                return DailyHeaderKt.replayStripSizeChange(this.floatState, (IntSize) obj);
            case 2:
                return HomeScreenKt.recordHeaderHeight(this.floatState, (IntSize) obj);
            case 3:
                return HomeScreenKt.recordStickyAdHeight(this.floatState, (IntSize) obj);
            default:
                return HomeScreenKt.updateFloatState(this.floatState, (Float) obj);
        }
    }
}
