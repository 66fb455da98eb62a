/*
 * Binds a parameter map to a WeatherParams callback. Mode 0 applies the map through the
 * pollen-fetch model, and any other mode applies it through the routines-fetch model; each returns
 * whatever applyParams returns.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data;

import com.weather.b2c.mobile.flagshipdata.WeatherParams;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class WeatherParamsFetchLambda implements Function1 {
    public final int mode;
    public final Map params;

    public WeatherParamsFetchLambda(Map map, int i) {
        this.mode = i;
        this.params = map;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return MainRoutineSummaryRepository$fetchPollenViaKit$model$1.applyParams(this.params, (WeatherParams) obj);
            default:
                return MainRoutineSummaryRepository$fetchRoutinesViaKit$model$1.applyParams(this.params, (WeatherParams) obj);
        }
    }
}
