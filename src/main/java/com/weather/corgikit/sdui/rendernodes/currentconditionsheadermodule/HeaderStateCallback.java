/*
 * A one-argument callback that routes a layout, size or dispose event to the current conditions
 * header code, always paired with the same stored MutableState. Kind 0 handles a
 * DisposableEffectScope, kind 1 a DpSize, and every other kind a LayoutCoordinates.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.DpSize;

import kotlin.jvm.functions.Function1;

public final class HeaderStateCallback implements Function1 {
    public final int kind;
    public final MutableState state;

    /**
     * Takes kind first and state second, the reverse of the sibling callbacks that take (source,
     * kind).
     */
    public HeaderStateCallback(final int kind, final MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object p1) {
        // Any value other than 0 or 1, for example 2, is treated as a position callback, so the
        // argument has to be a LayoutCoordinates.
        switch (this.kind) {
            default: {
                return CurrentConditionsHeaderModuleKt.onHeaderPositioned(this.state, (LayoutCoordinates)p1);
            }
            case 1: {
                return CurrentConditionsHeaderModuleKt.updateHeaderSize(this.state, (DpSize)p1);
            }
            case 0: {
                return CurrentConditionsHeaderModuleKt.disposeImEffect(this.state, (DisposableEffectScope)p1);
            }
        }
    }
}
