/*
 * A two-argument composable function object that holds one State. It passes that State, the
 * Composer and the call's int value either to createBackfillPair, for kind 0, or to stateToPair,
 * for every other kind.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class HeaderStateComposable2 implements Function2 {
    public final int kind;
    public final State state;

    public HeaderStateComposable2(final State state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // p2 is unboxed before the switch, so a null or non-Integer second argument throws before
        // either branch runs.
        final int n = (int)p2;
        final int kind = this.kind;
        final State state = this.state;
        switch (kind) {
            default: {
                return CurrentConditionsHeaderModuleKt.stateToPair(state, (Composer)p1, n);
            }
            case 0: {
                return CurrentConditionsHeaderModuleKt.createBackfillPair(state, (Composer)p1, n);
            }
        }
    }
}
