/*
 * Pairs a Function0 with a MutableState as a no-argument callback that passes both to one of two
 * RoutineHeaderKt state callbacks.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class RoutineHeaderActionThunk implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Function0 callback;
    public final MutableState state;

    /**
     * Arguments come in the order callback then state, but invoke() passes state first to its
     * target.
     */
    public RoutineHeaderActionThunk(Function0 callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RoutineHeaderKt.firstHeaderStateCallback(this.state, this.callback);
            default:
                return RoutineHeaderKt.secondHeaderStateCallback(this.state, this.callback);
        }
    }
}
