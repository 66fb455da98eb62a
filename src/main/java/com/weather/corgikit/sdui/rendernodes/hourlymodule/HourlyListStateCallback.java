/*
 * Routes a one-argument callback from the hourly list to one of five HourlyListModuleKt handlers
 * by variant. The single captured object changes type with the variant: a view model for row
 * clicks, an int state for header size, a pinnable container for a disposable effect, a mutable
 * state for time width, or another Function1 for item clicks.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.PinnableContainer;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class HourlyListStateCallback implements Function1 {
    public final int variant;
    /**
     * The constructor does not check captured against variant. A mismatch shows up only as a
     * ClassCastException when invoke runs.
     */
    public final Object captured;

    public HourlyListStateCallback(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                return HourlyListModuleKt.onHourlyRowClick((HourlyListViewModel) this.captured, (String) arg);
            case 1:
                return HourlyListModuleKt.setHeaderSize((MutableIntState) this.captured, (IntSize) arg);
            case 2:
                return HourlyListModuleKt.invokeDisposableEffect((PinnableContainer) this.captured, (DisposableEffectScope) arg);
            case 3:
                return HourlyListModuleKt.setTimeWidthFromDp((MutableState) this.captured, (Dp) arg);
            default:
                Function1 callback = (Function1) this.captured;
                return HourlyListModuleKt.invokeHourlyListItemClick((Integer) arg, callback);
        }
    }
}
