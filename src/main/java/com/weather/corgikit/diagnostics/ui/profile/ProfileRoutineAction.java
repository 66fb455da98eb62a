/*
 * Passes the same captured Function1, Routine and MutableState, in that order, to one of five
 * ProfileDiagnosticsPageKt functions chosen by index.
 */
package com.weather.corgikit.diagnostics.ui.profile;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.routines.data.Routine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileRoutineAction implements Function0 {
    public final int index;
    public final Function1 callback;
    public final Routine routine;
    public final MutableState state;

    public ProfileRoutineAction(Function1 function1, Routine routine, MutableState mutableState, int i) {
        this.index = i;
        this.callback = function1;
        this.routine = routine;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices 0 through 3 pick k, p, h and i; any other value, including negatives, falls
        // through to A. The fields are final, so repeated calls reuse the same Routine and state
        // each time.
        switch (this.index) {
            case 0:
                return ProfileDiagnosticsPageKt.k(this.callback, this.routine, this.state);
            case 1:
                return ProfileDiagnosticsPageKt.p(this.callback, this.routine, this.state);
            case 2:
                return ProfileDiagnosticsPageKt.h(this.callback, this.routine, this.state);
            case 3:
                return ProfileDiagnosticsPageKt.i(this.callback, this.routine, this.state);
            default:
                return ProfileDiagnosticsPageKt.A(this.callback, this.routine, this.state);
        }
    }
}
