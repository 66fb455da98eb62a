package com.weather.corgikit.sdui.rendernodes.youtabs;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback that passes the wrapped function to the function
 * selected by the case index.
 */
public final class YouTabsLambda0Dispatcher implements Function0 {

    public final int caseIndex;
    public final Function0 function;

    public YouTabsLambda0Dispatcher(Function0 function, int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the trip card callback. Every other index, including negative ones, goes
        // to the places list callback.
        switch (caseIndex) {
            case 0: return TravelTripCardKt.invokeTripCardCallback(this.function);
            default: return YouPlacesListModuleKt.invokePlacesListCallback(this.function);
        }
    }

}
