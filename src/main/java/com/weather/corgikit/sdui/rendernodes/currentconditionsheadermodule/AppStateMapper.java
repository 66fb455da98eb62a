/*
 * Stateless mapper that passes an AppState to viewedLatLng and returns its result; an argument of
 * any other type throws ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AppStateMapper implements Function1 {

    public AppStateMapper() {
    }

    @Override
    public final Object invoke(Object p0) {
        return CurrentConditionsHeaderViewModel$onDataChanged$1.viewedLatLng((AppState) p0);
    }
}
