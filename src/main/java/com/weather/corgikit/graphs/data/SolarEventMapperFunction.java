/*
 * Dispatches on the id to four mappings over a SolarEvent or, for any other id, to a mapping over
 * AppState, exposing them all as one single-argument Kotlin Function1.
 */
package com.weather.corgikit.graphs.data;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class SolarEventMapperFunction implements Function1 {
    // Selects which lambda body this instance dispatches to.
    public final int classId;

    public SolarEventMapperFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        // The cast happens inside each branch because the default branch expects an AppState
        // rather than a SolarEvent; casting to SolarEvent before the switch would make that branch
        // throw.
        switch (i) {
            case 0:
                return ((ChartData.Companion) null).solarEventMapping0((ChartData.Companion.SolarEvent) obj);
            case 1:
                return ((ChartData.Companion) null).solarEventMapping1((ChartData.Companion.SolarEvent) obj);
            case 2:
                return ((ChartData.Companion) null).solarEventMapping2((ChartData.Companion.SolarEvent) obj);
            case 3:
                return ((ChartData.Companion) null).solarEventMapping3((ChartData.Companion.SolarEvent) obj);
            // Ids 4 and above, and negative ids, expect an AppState argument.
            default:
                return ((ChartData.Companion) null).appStateMapping((AppState) obj);
        }
    }
}
