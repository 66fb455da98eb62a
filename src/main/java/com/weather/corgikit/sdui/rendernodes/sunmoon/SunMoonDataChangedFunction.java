/*
 * Adapts two state-selection functions to the single-argument Function1 interface. invoke casts
 * its argument to AppState and forwards it to the graph mapping when variant is 0, and otherwise
 * to the table mapping.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class SunMoonDataChangedFunction implements Function1<Object, Object> {
    // Selects which view model's state mapping is applied.
    public final int variant;

    public SunMoonDataChangedFunction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return SunMoonGraphViewModel$onDataChanged$1.selectState((AppState) obj);
            default:
                return SunMoonTableViewModel$onDataChanged$2.selectState((AppState) obj);
        }
    }
}
