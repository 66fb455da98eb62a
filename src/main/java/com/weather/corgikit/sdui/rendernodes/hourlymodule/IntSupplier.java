/*
 * Counts the entries of a captured list on demand and returns the count boxed as an Integer.
 * Variant 0 uses the HourlyList countItems helper, and any other variant uses countHourlyRows.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class IntSupplier implements Function0 {
    public final int variant;
    public final List items;

    public IntSupplier(List items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int count;
        switch (this.variant) {
            case 0:
                count = HourlyListModuleKt$HourlyList$11$1.countItems(this.items);
                break;
            default:
                count = HourlyListModuleKt.countHourlyRows(this.items);
                break;
        }
        // Boxing is needed because Function0.invoke returns Object.
        return Integer.valueOf(count);
    }
}
