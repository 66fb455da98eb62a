/*
 * Pairs a LazyListState with an index. On each invoke, variant 0 asks HourlyListModuleKt whether
 * that item is visible, and any other variant asks RoutinesWheelTimePickerKt for the centred item
 * index.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.foundation.lazy.LazyListState;

import com.weather.corgikit.sdui.rendernodes.routines.RoutinesWheelTimePickerKt;

import kotlin.jvm.functions.Function0;

public final class ListStateIndexSupplier implements Function0 {
    public final int variant;
    public final LazyListState listState;
    public final int index;

    public ListStateIndexSupplier(LazyListState listState, int index, int variant) {
        this.variant = variant;
        this.listState = listState;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every call passes the same live LazyListState, so results can change as the list's state
        // changes.
        Object result;
        switch (this.variant) {
            case 0:
                result = HourlyListModuleKt.isLazyItemVisible(this.listState, this.index);
                break;
            default:
                result = RoutinesWheelTimePickerKt.findCenteredItemIndex(this.listState, this.index);
                break;
        }
        return result;
    }
}
