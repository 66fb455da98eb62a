/*
 * Zero-argument callback with two constructors, each of which fixes mode and fills source, target,
 * index and extra. Mode 0 passes a LazyListState, the index, a List and a MutableIntState to
 * HourlyListModuleKt.scrollToIndex. Mode 1 passes a String, a NumberSpanParserOperation, the index
 * and a NumberConsumptionError to NumberSpanParserOperation.a.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.internal.format.parser.NumberConsumptionError;
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation;

public final class HourlyListCallback implements Function0 {
    public final int mode;
    public final int index;
    /**
     * Holds the LazyListState in mode 0 and the String in mode 1, so its cast depends on mode.
     */
    public final Object source;
    public final Object target;
    public final Object extra;

    public HourlyListCallback(LazyListState lazyListState, int index, List list, MutableIntState mutableIntState) {
        this.mode = 0;
        this.source = lazyListState;
        this.index = index;
        this.target = list;
        this.extra = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any mode other than 0 takes this branch, although only 0 and 1 are ever assigned.
        if (this.mode != 0) {
            return NumberSpanParserOperation.a((String) this.source, (NumberSpanParserOperation) this.target, this.index, (NumberConsumptionError) this.extra);
        }
        return HourlyListModuleKt.scrollToIndex((LazyListState) this.source, this.index, (List) this.target, (MutableIntState) this.extra);
    }

    /**
     * Fills the same four fields as the first constructor, with the String in source, the
     * operation in target and the error in extra.
     */
    public HourlyListCallback(String text, NumberSpanParserOperation numberSpanParserOperation, int index, NumberConsumptionError numberConsumptionError) {
        this.mode = 1;
        this.source = text;
        this.target = numberSpanParserOperation;
        this.index = index;
        this.extra = numberConsumptionError;
    }
}
