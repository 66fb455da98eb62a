/*
 * Single-argument callback over one MutableState for the current conditions header. Kind 0 reacts
 * to layout coordinates when the header is positioned, kind 1 acts as a DisposableEffect body, and
 * any other kind reacts to a new DpSize. Each kind expects a different argument type, so the
 * caller must pair kind and argument.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.DpSize;

import kotlin.jvm.functions.Function1;

public final class CurrentConditionsStateFunction implements Function1 {
    public final int kind;
    public final MutableState state;

    /**
     * Kind comes first here, unlike the other callbacks in this package, which take it last.
     */
    public CurrentConditionsStateFunction(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return CurrentConditionsHeaderModuleKt.onHeaderPositioned(this.state, (LayoutCoordinates) obj);
            case 1:
                return CurrentConditionsHeaderModuleKt.headerStateDisposableEffect(this.state, (DisposableEffectScope) obj);
            default:
                return CurrentConditionsHeaderModuleKt.onHeaderSizeChanged(this.state, (DpSize) obj);
        }
    }
}
