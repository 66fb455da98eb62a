/*
 * Adapts one of four content calls to the two-argument function shape that takes a Composer and an
 * Integer, so a call with its own captured values can be passed where a Function2 is expected. A
 * constructor stores the target, long and int, and invoke picks the call by kind, unboxing the
 * second argument and forwarding the caller's Composer.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletVisualizationsKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelFlightStatus;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;

import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    // Selects which wrapped call invoke() dispatches to
    public final int kind;
    /**
     * The expected type of this captured object depends on kind, and a mismatch shows up only as a
     * ClassCastException inside invoke.
     */
    public final Object target;
    public final long value;
    public final int changed;

    /**
     * Sets kind to 0, so the target is always a RoundButtonStyle and the cast in case 0 succeeds.
     */
    public ComposableLambda2(long value, RoundButtonStyle target, int changed) {
        this.kind = 0;
        this.value = value;
        this.target = target;
        this.changed = changed;
    }

    /**
     * Kind is taken as given, and any value other than 0, 1 or 2 reaches the default branch, so
     * the target must then be a TravelFlightStatus.
     */
    public ComposableLambda2(Object target, int changed, int kind, long value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                // Case 0 passes the long before the target, while the other branches pass the
                // target first.
                return RoundButtonKt.roundButtonContent(this.value, (RoundButtonStyle) this.target, this.changed, (Composer) p0, ((Integer) p1).intValue());
            case 1:
                return CurrentConditionsHeaderModuleKt.currentConditionsHeaderContent((CurrentConditionsHeaderViewModel.UI) this.target, this.value, this.changed, (Composer) p0, ((Integer) p1).intValue());
            case 2:
                return ChicletVisualizationsKt.chicletVisualizationContent((BoxScope) this.target, this.value, this.changed, (Composer) p0, ((Integer) p1).intValue());
            default:
                return TravelTripCardKt.flightStatusContent((TravelFlightStatus) this.target, this.value, this.changed, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
