/*
 * Exposes thirty accessor functions over a ChartData.Companion.SolarEvent as a single Kotlin
 * Function1 type, with the id given at construction choosing which accessor runs. The instance
 * holds no state besides the id, so the result depends only on the id, the input and the chosen
 * accessor.
 */
package com.weather.corgikit.graphs.data;

import kotlin.jvm.functions.Function1;

public final class SolarEventAccessorFunction implements Function1 {
    // Selects which lambda body this instance dispatches to.
    public final int classId;

    /**
     * Ids 0 to 28 each select their own accessor; any other value, including 29, negatives and
     * larger numbers, selects the last one, so an out-of-range id is never rejected.
     */
    public SolarEventAccessorFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        // The cast happens once, before dispatch, so every branch receives the same typed value
        // and an input of the wrong type fails before any accessor is reached.
        ChartData.Companion.SolarEvent it = (ChartData.Companion.SolarEvent) obj;
        switch (i) {
            case 0:
                // Each accessor takes only the event; nothing from the instance other than the id
                // affects which value comes back.
                return ((ChartData.Companion) null).solarEventAccessor0(it);
            case 1:
                return ((ChartData.Companion) null).solarEventAccessor1(it);
            case 2:
                return ((ChartData.Companion) null).solarEventAccessor2(it);
            case 3:
                return ((ChartData.Companion) null).solarEventAccessor3(it);
            case 4:
                return ((ChartData.Companion) null).solarEventAccessor4(it);
            case 5:
                return ((ChartData.Companion) null).solarEventAccessor5(it);
            case 6:
                return ((ChartData.Companion) null).solarEventAccessor6(it);
            case 7:
                return ((ChartData.Companion) null).solarEventAccessor7(it);
            case 8:
                return ((ChartData.Companion) null).solarEventAccessor8(it);
            case 9:
                return ((ChartData.Companion) null).solarEventAccessor9(it);
            case 10:
                return ((ChartData.Companion) null).solarEventAccessor10(it);
            case 11:
                return ((ChartData.Companion) null).solarEventAccessor11(it);
            case 12:
                return ((ChartData.Companion) null).solarEventAccessor12(it);
            case 13:
                return ((ChartData.Companion) null).solarEventAccessor13(it);
            case 14:
                return ((ChartData.Companion) null).solarEventAccessor14(it);
            case 15:
                return ((ChartData.Companion) null).solarEventAccessor15(it);
            case 16:
                return ((ChartData.Companion) null).solarEventAccessor16(it);
            case 17:
                return ((ChartData.Companion) null).solarEventAccessor17(it);
            case 18:
                return ((ChartData.Companion) null).solarEventAccessor18(it);
            case 19:
                return ((ChartData.Companion) null).solarEventAccessor19(it);
            case 20:
                return ((ChartData.Companion) null).solarEventAccessor20(it);
            case 21:
                return ((ChartData.Companion) null).solarEventAccessor21(it);
            case 22:
                return ((ChartData.Companion) null).solarEventAccessor22(it);
            case 23:
                return ((ChartData.Companion) null).solarEventAccessor23(it);
            case 24:
                return ((ChartData.Companion) null).solarEventAccessor24(it);
            case 25:
                return ((ChartData.Companion) null).solarEventAccessor25(it);
            case 26:
                return ((ChartData.Companion) null).solarEventAccessor26(it);
            case 27:
                return ((ChartData.Companion) null).solarEventAccessor27(it);
            case 28:
                return ((ChartData.Companion) null).solarEventAccessor28(it);
            // Example: ids 29 and 42 both land here and call the thirtieth accessor.
            default:
                return ((ChartData.Companion) null).solarEventAccessor29(it);
        }
    }
}
