/*
 * Captures a scroll state, a modifier and two flag ints so that one of two scroll indicator
 * composables in the threat analysis popup can be run later through Function2. invoke forwards the
 * captured values plus the call's composer and unboxed integer, in the same order for both
 * targets.
 */
package com.weather.corgikit.ui.stateless.radar;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class RadarPopupScrollLambda implements Function2 {
    public final int variant;
    public final int changedFlags;
    public final int defaultFlags;
    public final Modifier modifier;
    public final ScrollState scrollState;

    /**
     * Variant comes last. A value of 0 selects scrollIndicatorComposable and any other value
     * selects scrollIndicatorWithFlags.
     */
    public RadarPopupScrollLambda(ScrollState scrollState, Modifier modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.scrollState = scrollState;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return RadarPopupThreatAnalysisKt.scrollIndicatorComposable(this.scrollState, this.modifier, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RadarPopupThreatAnalysisKt.scrollIndicatorWithFlags(this.scrollState, this.modifier, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
