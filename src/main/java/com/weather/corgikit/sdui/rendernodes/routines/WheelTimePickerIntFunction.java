/*
 * Receives one Integer and applies it through one of seven wheel time picker selection functions,
 * chosen by kind. Each function is given the captured Set and MutableIntState: hour, minute,
 * period, day, year, offset or default selection.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.MutableIntState;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class WheelTimePickerIntFunction implements Function1 {
    public final int kind;
    public final Set selections;
    public final MutableIntState state;

    /**
     * The Set and the state are held by reference, so the selection functions act on the caller's
     * own objects.
     */
    public WheelTimePickerIntFunction(Set set, MutableIntState mutableIntState, int kind) {
        this.kind = kind;
        this.selections = set;
        this.state = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Unboxed once before the switch, so a null argument throws NullPointerException whatever
        // the kind.
        int intValue = ((Integer) p0).intValue();
        switch (this.kind) {
            case 0:
                return RoutinesWheelTimePickerKt.applyHourSelection(this.selections, this.state, intValue);
            case 1:
                return RoutinesWheelTimePickerKt.applyMinuteSelection(this.selections, this.state, intValue);
            case 2:
                return RoutinesWheelTimePickerKt.applyPeriodSelection(this.selections, this.state, intValue);
            case 3:
                return RoutinesWheelTimePickerKt.applyDaySelection(this.selections, this.state, intValue);
            case 4:
                return RoutinesWheelTimePickerKt.applyYearSelection(this.selections, this.state, intValue);
            case 5:
                return RoutinesWheelTimePickerKt.applyOffsetSelection(this.selections, this.state, intValue);
            // Kind 6 and any value outside 0 to 5 reach applyDefaultSelection.
            default:
                return RoutinesWheelTimePickerKt.applyDefaultSelection(this.selections, this.state, intValue);
        }
    }
}
