/*
 * Holds a text, modifier and int so that either the pulsing insight module or the no-fix location
 * card can be rendered with them later. The index from the constructor picks the target: 0 for the
 * pulsing module, anything else for the card.
 */
package com.weather.corgikit.sdui.rendernodes.severe;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.places.CurrentLocationCardKt;

import kotlin.jvm.functions.Function2;

public final class PulsingOrLocationContent implements Function2 {
    public final int index;
    public final int value;
    public final Modifier modifier;
    public final String text;

    public PulsingOrLocationContent(String text, Modifier modifier, int value, int index) {
        this.index = index;
        this.text = text;
        this.modifier = modifier;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Casting and unboxing happen before the switch, so an argument of the wrong type fails
        // before any target is chosen.
        int i = this.index;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                return PulsingInsightModuleKt.invokePulsingInsightModule(this.text, this.modifier, this.value, composer, intValue);
            default:
                return CurrentLocationCardKt.renderNoFixCard(this.text, this.modifier, this.value, composer, intValue);
        }
    }
}
