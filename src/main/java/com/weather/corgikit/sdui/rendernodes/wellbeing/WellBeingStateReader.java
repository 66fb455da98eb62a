/*
 * Wraps one State and, when invoked with no arguments, passes it to a body picked by
 * dispatchIndex. Indexes 0 and 1 reach the wellBeingState bodies in WellBeingForecastModuleKt,
 * while 2 through 4 and the default reach functions in Compose foundation and material3 packages.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing;

import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

// Lambda over a single State, dispatching by index to the matching body.
public final class WellBeingStateReader implements Function0 {

    public final int dispatchIndex;
    public final State state;

    public WellBeingStateReader(State state, int i) {
        this.dispatchIndex = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Any index above 4 or below 0 falls to the LazyLayoutKt branch, so a new case must be
        // added before default.
        switch (this.dispatchIndex) {
            case 0:
                return WellBeingForecastModuleKt.wellBeingState$lambda$0(this.state);
            case 1:
                return WellBeingForecastModuleKt.wellBeingState$lambda$1(this.state);
            case 2:
                return SelectionMagnifierKt.c(this.state);
            case 3:
                return TextFieldImplKt.k(this.state);
            case 4:
                return TextFieldImplKt.f(this.state);
            default:
                return LazyLayoutKt.b(this.state);
        }
    }
}
