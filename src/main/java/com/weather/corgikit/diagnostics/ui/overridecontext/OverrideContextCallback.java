/*
 * Picks one of two static functions by index and passes each the captured object and the invoke
 * argument, in a fixed order.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;

import kotlin.jvm.functions.Function1;

public final class OverrideContextCallback implements Function1 {
    public final int index;
    public final Object captured;

    public OverrideContextCallback(Object obj, int i) {
        this.index = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 reads captured as AppState and the argument as Diagnostics. Every other index
        // swaps the roles, reading captured as OverrideContextViewModel and the argument as
        // AppState, so a mismatched pairing throws ClassCastException.
        switch (this.index) {
            case 0:
                return OverrideContextViewModel$overrideContext$1.a((AppState) this.captured, (Diagnostics) obj);
            default:
                return OverrideContextKt.D((OverrideContextViewModel) this.captured, (AppState) obj);
        }
    }
}
