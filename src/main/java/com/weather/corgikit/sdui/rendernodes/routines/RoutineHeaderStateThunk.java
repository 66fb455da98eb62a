/*
 * Wraps one MutableState in a Function0 so that seven no-argument state actions from the routine
 * header, input screen and screen layout code share one class. invoke() hands the same state to
 * whichever action the kind selects.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class RoutineHeaderStateThunk implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final MutableState state;

    public RoutineHeaderStateThunk(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 go to RoutineHeaderKt, 2 and 3 to RoutinesInputScreenKt, and 4 and 5 to
        // RoutinesScreenLayoutKt. Kind 6, or any other value, reaches thirdLayoutStateAction.
        switch (this.kind) {
            case 0:
                return RoutineHeaderKt.firstHeaderStateAction(this.state);
            case 1:
                return RoutineHeaderKt.secondHeaderStateAction(this.state);
            case 2:
                return RoutinesInputScreenKt.firstInputStateAction(this.state);
            case 3:
                return RoutinesInputScreenKt.secondInputStateAction(this.state);
            case 4:
                return RoutinesScreenLayoutKt.firstLayoutStateAction(this.state);
            case 5:
                return RoutinesScreenLayoutKt.secondLayoutStateAction(this.state);
            default:
                return RoutinesScreenLayoutKt.thirdLayoutStateAction(this.state);
        }
    }
}
