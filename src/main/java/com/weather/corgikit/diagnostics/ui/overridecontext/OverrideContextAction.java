/*
 * Runs one of five static functions chosen by the index it was built with, passing the same
 * captured callback and MutableState to each. One class therefore serves several no-argument
 * lambdas, and they differ only by index.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OverrideContextAction implements Function0 {
    public final int index;
    public final Function1 callback;
    public final MutableState state;

    public OverrideContextAction(Function1 function1, MutableState mutableState, int i) {
        this.index = i;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return OverrideContextKt.i1(this.callback, this.state);
            case 1:
                return OverrideContextKt.M0(this.callback, this.state);
            case 2:
                return OverrideContextKt.d1(this.callback, this.state);
            case 3:
                return OverrideContextKt.c1(this.callback, this.state);
            // Every index other than 0 through 3 lands here, including negatives, so index 4 and
            // index 99 both call SduiNodeInspectorKt.u.
            default:
                return SduiNodeInspectorKt.u(this.callback, this.state);
        }
    }
}
