/*
 * Stateless one-argument selector. Index 0 passes an AppState to selectUpsxIsRegistered, and any
 * other index passes a Diagnostics object to isDebugDiagnosticsEnabled.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;

import kotlin.jvm.functions.Function1;

/**
 * Shared selector lambda; {@code index} selects which body runs.
 */
public final class ClientActionHandler implements Function1 {
    public final int index;

    public ClientActionHandler(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to the type the chosen function needs, so a given instance accepts
        // only one argument type.
        switch (this.index) {
            case 0:
                return TravelAddFlightViewModel$observeRegistration$1.selectUpsxIsRegistered((AppState) obj);
            default:
                return TravelAddFlightModalKt.isDebugDiagnosticsEnabled((Diagnostics) obj);
        }
    }
}
