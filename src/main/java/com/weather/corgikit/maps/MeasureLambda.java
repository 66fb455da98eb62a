/*
 * Captures one float and forwards it, as the first argument, to one of seven three-argument
 * functions. Two call shapes share the class. Cases 1 and 2 take a LazyItemScope, a Composer and a
 * boxed Integer. The other cases take a MeasureScope, a Measurable and Constraints, the arguments
 * a Compose layout measure block receives.
 */
package com.weather.corgikit.maps;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.weather.corgikit.sdui.designlib.location.LocationSelectionModalKt;
import com.weather.corgikit.sdui.modules.NewSharedContentSubtabModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletVisualizationsKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelDestinationEntryActionsKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;

import kotlin.jvm.functions.Function3;

public final class MeasureLambda implements Function3 {
    public final int caseIndex;
    public final float fraction;

    /**
     * The float comes first and the case number second, the reverse of the field declaration
     * order.
     */
    public MeasureLambda(float fraction, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fraction = fraction;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg) {
        // The caller must pass arguments matching the chosen case's shape, or the casts throw
        // ClassCastException. For example, caseIndex 0 with 0.5f calls
        // CollapsibleRadarLegendKt.b(0.5f, scope, measurable, constraints).
        switch (this.caseIndex) {
            case 0:
                return CollapsibleRadarLegendKt.b(this.fraction, (MeasureScope) firstArg, (Measurable) secondArg, (Constraints) thirdArg);
            case 1:
                return LocationSelectionModalKt.l(this.fraction, (LazyItemScope) firstArg, (Composer) secondArg, ((Integer) thirdArg).intValue());
            case 2:
                return LocationSelectionModalKt.t(this.fraction, (LazyItemScope) firstArg, (Composer) secondArg, ((Integer) thirdArg).intValue());
            case 3:
                return NewSharedContentSubtabModuleKt.t(this.fraction, (MeasureScope) firstArg, (Measurable) secondArg, (Constraints) thirdArg);
            case 4:
                return ChicletVisualizationsKt.a(this.fraction, (MeasureScope) firstArg, (Measurable) secondArg, (Constraints) thirdArg);
            case 5:
                return TravelDestinationEntryActionsKt.h(this.fraction, (MeasureScope) firstArg, (Measurable) secondArg, (Constraints) thirdArg);
            // Covers 6 and any other value outside 0 to 5, always with the measure shape.
            default:
                return HomeScreenKt.q(this.fraction, (MeasureScope) firstArg, (Measurable) secondArg, (Constraints) thirdArg);
        }
    }
}
