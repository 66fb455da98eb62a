/*
 * Wraps two comparisons of a pair of ZonedDateTime values as a Kotlin Function2 returning a boxed
 * Boolean, with the id choosing which comparison runs.
 */
package com.weather.corgikit.graphs.data;

import java.time.ZonedDateTime;

import kotlin.jvm.functions.Function2;

public final class ZonedTimeComparisonFunction implements Function2 {
    // Selects which lambda body this instance dispatches to.
    public final int classId;

    public ZonedTimeComparisonFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        ZonedDateTime it = (ZonedDateTime) obj;
        ZonedDateTime it2 = (ZonedDateTime) obj2;
        switch (i) {
            case 0:
                // The primitive result is boxed because Function2's invoke returns Object.
                return Boolean.valueOf(((ChartData.Companion) null).zonedTimeComparison0(it, it2));
            default:
                return Boolean.valueOf(((ChartData.Companion) null).zonedTimeComparison1(it, it2));
        }
    }
}
