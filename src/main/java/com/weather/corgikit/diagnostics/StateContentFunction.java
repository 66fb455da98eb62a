/*
 * Exposes two composable functions of the instrumentation settings screen as a Function2. Each
 * receives the captured object and the MutableState. The captured object must be a String for kind
 * 0 and a Function0 otherwise.
 */
package com.weather.corgikit.diagnostics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateContentFunction implements Function2 {
    public final Object captured;
    public final int kind;
    public final MutableState state;

    public StateContentFunction(Object obj, MutableState mutableState, int i) {
        this.kind = i;
        this.captured = obj;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Here the state precedes the captured value in the argument list, unlike the
                // other branch.
                return InstrumentationSettingsActivityKt.emailInputPreview$lambda$1(this.state, (String) this.captured, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return InstrumentationSettingsActivityKt.actionButton$lambda$28((Function0) this.captured, this.state, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
