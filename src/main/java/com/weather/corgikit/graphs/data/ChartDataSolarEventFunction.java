/*
 * Adapts eight mapping functions that take a ChartData and a SolarEvent into one single-argument
 * Kotlin Function1. The ChartData is captured at construction and paired with the SolarEvent
 * passed to each invoke. Ids 0 through 6 pick the first seven mappings and any other value picks
 * the last, so the caller controls which conversion a given instance performs.
 */
package com.weather.corgikit.graphs.data;

import kotlin.jvm.functions.Function1;

public final class ChartDataSolarEventFunction implements Function1 {
    // Selects which lambda body this instance dispatches to.
    public final int classId;
    /**
     * Receiver passed as the first argument to every mapping; the same instance is used on each
     * call.
     */
    public final ChartData chartData;

    public ChartDataSolarEventFunction(ChartData chartData, int classId) {
        this.classId = classId;
        this.chartData = chartData;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        ChartData this_convertSunriseSunsetOrMoonriseMoonset = this.chartData;
        // The argument is cast before the switch, so an input that is not a SolarEvent throws
        // ClassCastException whatever the id.
        ChartData.Companion.SolarEvent it = (ChartData.Companion.SolarEvent) obj;
        switch (i) {
            case 0:
                return ((ChartData.Companion) null).chartDataSolarEventMapping0(this_convertSunriseSunsetOrMoonriseMoonset, it);
            case 1:
                return ((ChartData.Companion) null).chartDataSolarEventMapping1(this_convertSunriseSunsetOrMoonriseMoonset, it);
            case 2:
                return ((ChartData.Companion) null).chartDataSolarEventMapping2(this_convertSunriseSunsetOrMoonriseMoonset, it);
            case 3:
                return ((ChartData.Companion) null).chartDataSolarEventMapping3(this_convertSunriseSunsetOrMoonriseMoonset, it);
            case 4:
                return ((ChartData.Companion) null).chartDataSolarEventMapping4(this_convertSunriseSunsetOrMoonriseMoonset, it);
            case 5:
                return ((ChartData.Companion) null).chartDataSolarEventMapping5(this_convertSunriseSunsetOrMoonriseMoonset, it);
            case 6:
                return ((ChartData.Companion) null).chartDataSolarEventMapping6(this_convertSunriseSunsetOrMoonriseMoonset, it);
            // Ids 7 and above, and negative ids, select the eighth mapping.
            default:
                return ((ChartData.Companion) null).chartDataSolarEventMapping7(this_convertSunriseSunsetOrMoonriseMoonset, it);
        }
    }
}
