/*
 * Seven lambdas are served by one Function1 class, and the int stored at construction picks which
 * one runs. Codes 0 to 3 pass the argument to TravelTripCardDetailsLookup$resolve$2 helpers, and
 * codes 4 and up pass it to TravelTripRiskLookup helpers; each branch returns the helper's result
 * as is.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk;

import com.weather.upsx.model.Leg;
import com.weather.upsx.model.Trip;

import kotlin.jvm.functions.Function1;

public final class TravelRiskLookupFunction implements Function1 {
    /**
     * Set once by the constructor and never changed, so one instance always takes the same branch.
     */
    public final int switchingField;

    public TravelRiskLookupFunction(int i) {
        this.switchingField = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switchingField) {
            case 0:
                // Codes 0, 1 and 4 onward cast the argument to Leg, while codes 2 and 3 cast it to
                // Trip; an object of the other type throws ClassCastException here.
                return TravelTripCardDetailsLookup$resolve$2.a((Leg) obj);
            case 1:
                return TravelTripCardDetailsLookup$resolve$2.c((Leg) obj);
            case 2:
                return TravelTripCardDetailsLookup$resolve$2.d((Trip) obj);
            case 3:
                return TravelTripCardDetailsLookup$resolve$2.b((Trip) obj);
            case 4:
                return TravelTripRiskLookup.a((Leg) obj);
            case 5:
                return TravelTripRiskLookup.b((Leg) obj);
            default:
                // Code 6, every larger code and any negative code all land here.
                return TravelTripRiskLookup.d((Leg) obj);
        }
    }
}
