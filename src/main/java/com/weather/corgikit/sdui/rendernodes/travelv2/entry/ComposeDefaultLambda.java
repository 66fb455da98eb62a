/*
 * Carries a flag and the add-flight view model into a one-argument callback. invoke() passes both,
 * plus the argument, to one of two static functions of the add-flight modal chosen by index.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

/**
 * Shared one-argument lambda of the add-flight modal; {@code index} selects which body runs.
 */
public final class ComposeDefaultLambda implements Function1 {
    public final int index;
    public final boolean flag;
    public final TravelAddFlightViewModel viewModel;

    /**
     * The index comes last in the parameter list even though it is assigned first; callers must
     * keep this order.
     */
    public ComposeDefaultLambda(boolean z, TravelAddFlightViewModel travelAddFlightViewModel, int i) {
        this.index = i;
        this.flag = z;
        this.viewModel = travelAddFlightViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast per branch, so index 0 must receive a DisposableEffectScope and any
        // other index a String, otherwise the cast throws ClassCastException.
        switch (this.index) {
            case 0:
                return TravelAddFlightModalKt.registerDisposeEffect(this.flag, this.viewModel, (DisposableEffectScope) obj);
            default:
                return TravelAddFlightModalKt.onFlightNumberEdited(this.flag, this.viewModel, (String) obj);
        }
    }
}
