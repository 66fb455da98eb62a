/*
 * Builds a zero-argument supplier in one of two shapes. Variant 0 captures a LazyListState, an
 * index, a list and an int state, and asks HourlyListModuleKt for the current list key. Variant 1
 * captures a string, a NumberSpanParserOperation, an index and a NumberConsumptionError, and
 * passes them to NumberSpanParserOperation.a. The generic fields target, data and extra hold
 * different types for each constructor, and invoke casts them back in the same argument order.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.internal.format.parser.NumberConsumptionError;
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation;

public final class HourlyListScrollSupplier implements Function0 {
    public final int variant;
    public final Object target;
    public final int index;
    public final Object data;
    public final Object extra;

    public HourlyListScrollSupplier(LazyListState lazyListState, int index, List list, MutableIntState mutableIntState) {
        this.variant = 0;
        this.target = lazyListState;
        this.index = index;
        this.data = list;
        this.extra = mutableIntState;
    }

    public HourlyListScrollSupplier(String text, NumberSpanParserOperation operation, int index, NumberConsumptionError numberConsumptionError) {
        this.variant = 1;
        this.target = text;
        this.data = operation;
        // index is the only field with the same type in both shapes.
        this.index = index;
        this.extra = numberConsumptionError;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HourlyListModuleKt.getLazyListCurrentKey((LazyListState) this.target, this.index, (List) this.data, (MutableIntState) this.extra);
            default:
                return NumberSpanParserOperation.a((String) this.target, (NumberSpanParserOperation) this.data, this.index, (NumberConsumptionError) this.extra);
        }
    }
}
