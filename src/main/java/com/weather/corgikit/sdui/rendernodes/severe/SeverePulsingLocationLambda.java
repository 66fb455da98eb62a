/*
 * Captures a label, a modifier and flags so that either the pulsing insight module or the
 * current-location card can be drawn later through a two-argument function call. The kind passed
 * to the constructor chooses between the two.
 */
package com.weather.corgikit.sdui.rendernodes.severe;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.places.CurrentLocationCardKt;

import kotlin.jvm.functions.Function2;

public final class SeverePulsingLocationLambda implements Function2 {
    public final int kind;
    public final String label;
    public final Modifier modifier;
    public final int flags;

    public SeverePulsingLocationLambda(String str, Modifier modifier, int i3, int i4) {
        this.kind = i4;
        this.label = str;
        this.modifier = modifier;
        this.flags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer and integer are unboxed before the switch because both branches pass them
        // in the same positions.
        int i3 = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i3) {
            case 0:
                // Kind 0 goes to the pulsing module, and every other kind value goes to the
                // location card.
                return PulsingInsightModuleKt.invokePulsingInsightModule(this.label, this.modifier, this.flags, composer, intValue);
            default:
                return CurrentLocationCardKt.invokeCurrentLocationCard(this.label, this.modifier, this.flags, composer, intValue);
        }
    }
}
