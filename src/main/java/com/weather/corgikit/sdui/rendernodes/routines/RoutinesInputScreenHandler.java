/*
 * One-argument callback that pairs a FocusManager with a downstream Function1. It forwards the
 * incoming value to a RoutinesInputScreenKt helper, either as a Boolean or as a DayOfWeek.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.ui.focus.FocusManager;

import java.time.DayOfWeek;

import kotlin.jvm.functions.Function1;

public final class RoutinesInputScreenHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final FocusManager focusManager;
    public final Function1 callback;

    public RoutinesInputScreenHandler(FocusManager focusManager, Function1 callback, int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Kind 0 unboxes p1 as a Boolean, so a null p1 throws NullPointerException. Every other
        // kind casts p1 to DayOfWeek.
        switch (this.kind) {
            case 0:
                return RoutinesInputScreenKt.booleanInputWithFocus(this.focusManager, this.callback, ((Boolean) p1).booleanValue());
            default:
                return RoutinesInputScreenKt.dayOfWeekInputWithFocus(this.focusManager, this.callback, (DayOfWeek) p1);
        }
    }
}
