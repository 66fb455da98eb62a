/*
 * Adapts a one-argument change callback to a routines input screen helper. The helper also
 * receives a captured FocusManager and a downstream callback. Kind 0 treats the argument as a
 * Boolean toggle; every other kind treats it as a DayOfWeek.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.ui.focus.FocusManager;

import java.time.DayOfWeek;

import kotlin.jvm.functions.Function1;

/**
 * One-argument handler capturing a FocusManager and a callback, selected by {@code kind}.
 */
public final class FocusDayChangeLambda implements Function1<Object, Object> {
    public final int kind;
    public final FocusManager focusManager;
    public final Function1 onChange;

    /**
     * Kind is the last constructor argument and is not checked; only 0 is special.
     */
    public FocusDayChangeLambda(final FocusManager focusManager, final Function1 onChange, final int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
        this.onChange = onChange;
    }

    @Override
    public Object invoke(final Object value) {
        // The argument must match the kind. A DayOfWeek passed with kind 0, or a Boolean with any
        // other kind, throws ClassCastException.
        return switch (kind) {
            case 0 -> RoutinesInputScreenKt.clearFocusAndToggle(focusManager, onChange, (Boolean) value);
            default -> RoutinesInputScreenKt.clearFocusAndSelectDay(focusManager, onChange, (DayOfWeek) value);
        };
    }
}
