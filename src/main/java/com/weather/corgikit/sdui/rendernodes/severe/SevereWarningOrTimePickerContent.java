/*
 * Defers rendering of either the severe warning indicator or TimePickerKt.g until a composer is
 * supplied, passing the same stored int and modifier to either. The index given to the constructor
 * picks the target: 0 for the indicator and anything else for TimePickerKt.g.
 */
package com.weather.corgikit.sdui.rendernodes.severe;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SevereWarningOrTimePickerContent implements Function2 {
    public final int index;
    public final Modifier modifier;
    public final int value;

    public SevereWarningOrTimePickerContent(Modifier modifier, int value, int index) {
        this.index = index;
        this.modifier = modifier;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.index;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                // Both targets take value before modifier, then the composer and the unboxed call
                // int, while the constructor takes modifier first.
                return SevereWarningIndicatorKt.severeWarningIndicatorContent(this.value, this.modifier, composer, intValue);
            default:
                return TimePickerKt.g(this.value, this.modifier, composer, intValue);
        }
    }
}
