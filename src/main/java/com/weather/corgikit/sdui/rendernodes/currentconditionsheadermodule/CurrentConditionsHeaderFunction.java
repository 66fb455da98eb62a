/*
 * No-argument callback for the current conditions header. Kind 0 runs an action on an
 * ExpandableHeaderViewModel, and any other kind runs one on a MutableState, so the captured target
 * must match the kind.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;

import kotlin.jvm.functions.Function0;

public final class CurrentConditionsHeaderFunction implements Function0 {
    public final int kind;
    public final Object target;

    public CurrentConditionsHeaderFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CurrentConditionsHeaderModuleKt.headerViewModelAction((ExpandableHeaderViewModel) this.target);
            default:
                return CurrentConditionsHeaderModuleKt.headerMutableStateAction((MutableState) this.target);
        }
    }
}
