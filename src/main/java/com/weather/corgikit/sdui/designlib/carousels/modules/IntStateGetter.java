/*
 * Reads an index out of a shared MutableIntState through CardStackKt and returns it boxed, fitting
 * the zero-argument function shape.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

public final class IntStateGetter implements Function0 {
    // selects which of the wrapped calls invoke() makes
    public final int variant;
    public final MutableIntState state;

    public IntStateGetter(MutableIntState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int value;
        // Variant 0 reads the current index and any other value reads the saved index. The state
        // is read on each invoke(), not at construction.
        switch (this.variant) {
            case 0:
                value = CardStackKt.currentIndex(this.state);
                break;
            default:
                value = CardStackKt.savedIndex(this.state);
                break;
        }
        // The int is boxed because Function0 returns Object.
        return Integer.valueOf(value);
    }
}
