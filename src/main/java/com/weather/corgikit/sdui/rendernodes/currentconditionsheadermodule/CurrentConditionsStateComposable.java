/*
 * Wraps one State as a (Composer, Int) lambda that recomposes the header's state content for kind
 * 0 or its state overlay for any other kind. The State, Composer and unboxed change mask are
 * passed straight through.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class CurrentConditionsStateComposable implements Function2 {
    public final int kind;
    public final State state;

    public CurrentConditionsStateComposable(State state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return CurrentConditionsHeaderModuleKt.headerStateContentRecompose(this.state, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CurrentConditionsHeaderModuleKt.headerStateOverlayRecompose(this.state, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
