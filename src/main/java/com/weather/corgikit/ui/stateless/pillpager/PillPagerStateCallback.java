/*
 * Adapts one Function1 to three pill pager state updates: two integer updates and one
 * layout-position callback. The mode chooses the update, and the captured MutableState is cast to
 * the matching concrete kind only when invoke runs.
 */
package com.weather.corgikit.ui.stateless.pillpager;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.layout.LayoutCoordinates;

// Shared state-updating lambda; the mode selects which state update to run.
public final class PillPagerStateCallback implements kotlin.jvm.functions.Function1 {
    public final int mode;
    /**
     * Must be a MutableIntState for modes 0 and 1 and a MutableFloatState for any other mode, or
     * invoke throws ClassCastException.
     */
    public final androidx.compose.runtime.MutableState state;

    public PillPagerStateCallback(int i, androidx.compose.runtime.MutableState mutableState) {
        this.mode = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object value) {
        // In modes 0 and 1 the argument is unboxed from Integer, so a null value throws
        // NullPointerException.
        switch (this.mode) {
            case 0:
                return PillPagerContainerKt.onSelectedIndexChanged((MutableIntState) this.state, ((Integer) value).intValue());
            case 1:
                return PillPagerContainerKt.onTargetIndexChanged((MutableIntState) this.state, ((Integer) value).intValue());
            default:
                // Any mode other than 0 or 1 lands here and expects LayoutCoordinates as the
                // argument.
                return PillPagerContainerKt.onPillPositioned((MutableFloatState) this.state, (LayoutCoordinates) value);
        }
    }
}
