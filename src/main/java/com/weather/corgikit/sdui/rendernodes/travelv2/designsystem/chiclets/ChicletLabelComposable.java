/*
 * Wraps a ChicletSeverity and a label and, when invoked with a Composer and an Integer, passes
 * both plus the unboxed Integer to one of two TravelChicletsKt targets chosen by the variant given
 * at construction.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ChicletLabelComposable implements Function2 {
    public final int variant;
    public final ChicletSeverity severity;
    public final String label;

    public ChicletLabelComposable(ChicletSeverity chicletSeverity, String str, int i) {
        this.variant = i;
        this.severity = chicletSeverity;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Only 0 selects h; every other value, negative or large, falls to i, so a caller passing
        // 1 or 7 gets the same target.
        switch (i) {
            case 0:
                return TravelChicletsKt.h(this.severity, this.label, composer, intValue);
            default:
                return TravelChicletsKt.i(this.severity, this.label, composer, intValue);
        }
    }
}
