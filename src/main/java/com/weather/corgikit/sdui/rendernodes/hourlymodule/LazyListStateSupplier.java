/*
 * Reads a captured LazyListState through one of two helpers from separate HourlyList lambdas,
 * chosen by variant, and returns the result untyped.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class LazyListStateSupplier implements Function0 {
    public final int variant;
    /**
     * The same state object is passed on every call, so each call sees the state as it is then,
     * not as it was at construction.
     */
    public final LazyListState state;

    public LazyListStateSupplier(LazyListState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                result = HourlyListModuleKt$HourlyList$12$1.readListState(this.state);
                break;
            default:
                result = HourlyListModuleKt$HourlyList$8$1.readListState(this.state);
                break;
        }
        return result;
    }
}
