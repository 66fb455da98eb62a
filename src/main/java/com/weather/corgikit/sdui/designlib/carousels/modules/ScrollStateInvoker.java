/*
 * Wraps a ScrollState so card-stack code can read either its offset or its limit through a
 * zero-argument function.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

public final class ScrollStateInvoker implements Function0 {
    // selects which of the wrapped calls invoke() makes
    public final int variant;
    public final ScrollState scrollState;

    public ScrollStateInvoker(ScrollState scrollState, int variant) {
        this.variant = variant;
        this.scrollState = scrollState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 reads the offset and any other value reads the limit. The read happens on each
        // call rather than at construction.
        switch (this.variant) {
            case 0:
                return CardStackKt.readScrollOffset(this.scrollState);
            default:
                return CardStackKt.readScrollLimit(this.scrollState);
        }
    }
}
