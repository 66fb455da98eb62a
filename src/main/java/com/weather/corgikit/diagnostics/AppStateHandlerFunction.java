/*
 * Packs three different one-argument callbacks into one Function1, chosen by the integer kind
 * given to the constructor. Each callback receives the captured object, the shared MutableState
 * and the argument passed to invoke.
 */
package com.weather.corgikit.diagnostics;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AppStateHandlerFunction implements Function1 {
    /**
     * Typed as Object because its real type depends on kind: a ForcedInstrumentation for 0, a
     * String for 1, and a Function1 otherwise. A mismatch fails with ClassCastException only when
     * invoke runs.
     */
    public final Object captured;
    public final int kind;
    public final MutableState state;

    public AppStateHandlerFunction(Object obj, MutableState mutableState, int i) {
        this.kind = i;
        this.captured = obj;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return InstrumentationSettingsActivity$onCreate$1$1$1$1$2.invoke$lambda$2$lambda$0((AppState.ForcedInstrumentation) this.captured, this.state, (AppState) obj);
            case 1:
                return InstrumentationSettingsActivity$onCreate$1$1$3$1$1.invoke$lambda$1((String) this.captured, this.state, (AppState) obj);
            default:
                return InstrumentationSettingsActivityKt.emailField$lambda$5((Function1) this.captured, this.state, (String) obj);
        }
    }
}
