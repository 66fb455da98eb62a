/*
 * Puts five unrelated single-argument functions behind one Function1, chosen by the variant given
 * at construction. Variants 0, 1 and any value above 3 cast the argument to AppState and return a
 * selected state. Variant 2 applies title semantics to a SemanticsPropertyReceiver, and variant 3
 * passes a Diagnostics object to the trip options function.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;

import kotlin.jvm.functions.Function1;

public final class TravelStateSelectorFunction implements Function1 {
    // Selects which function this lambda delegates to.
    public final int variant;

    public TravelStateSelectorFunction(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts to its own type, so passing an argument that does not match the variant,
        // such as an AppState to variant 2, throws ClassCastException.
        switch (this.variant) {
            case 0:
                return TravelDestinationForecastViewModel$onDataChanged$2.selectDestinationForecastState((AppState) obj);
            case 1:
                return TravelLowHighForecastViewModel$onDataChanged$2.selectLowHighForecastState((AppState) obj);
            case 2:
                return TravelSectionTitleModuleKt.applyTitleSemantics((SemanticsPropertyReceiver) obj);
            case 3:
                return TravelTripOptionsModalKt.tripOptionsDiagnostics((Diagnostics) obj);
            default:
                return TravelTripOutlookViewModel.selectTripOutlookState((AppState) obj);
        }
    }
}
