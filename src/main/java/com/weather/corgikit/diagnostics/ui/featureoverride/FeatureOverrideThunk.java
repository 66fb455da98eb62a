/*
 * Captures an index, a list, a callback and a MutableState, so that a no-argument handler can
 * later act on one list entry. Kind 0 routes to onIndexedItemClick and any other kind to
 * onIndexedItemSelect. Both handlers receive the same four values in the same order.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FeatureOverrideThunk implements kotlin.jvm.functions.Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Function1 callback;
    public final List items;
    public final int index;
    public final androidx.compose.runtime.MutableState state;

    /**
     * The caller supplies kind, so one class serves both handlers. The list is stored by
     * reference, so later changes to it are visible when invoke() runs.
     */
    public FeatureOverrideThunk(int index, List items, Function1 callback, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.items = items;
        this.index = index;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return FeatureFilterOverrideKt.onIndexedItemClick(this.index, this.items, this.callback, this.state);
            default:
                return FeatureFilterOverrideKt.onIndexedItemSelect(this.index, this.items, this.callback, this.state);
        }
    }
}
