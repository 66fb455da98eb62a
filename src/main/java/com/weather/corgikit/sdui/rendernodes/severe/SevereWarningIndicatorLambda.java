/*
 * Stores a modifier and flags and forwards them to one of two composable calls when invoked with a
 * Composer and an integer. The constructor's last argument sets which one.
 */
package com.weather.corgikit.sdui.rendernodes.severe;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SevereWarningIndicatorLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int flags;

    public SevereWarningIndicatorLambda(Modifier modifier, int i3, int i4) {
        this.kind = i4;
        this.modifier = modifier;
        this.flags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i3 = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i3) {
            case 0:
                // Unlike the other wrappers, flags is passed before the modifier here, and this
                // order must match the callee's signature.
                return SevereWarningIndicatorKt.invokeSevereWarningIndicator(this.flags, this.modifier, composer, intValue);
            default:
                // Any kind other than 0 routes here with the same argument order as the indicator
                // branch.
                return TimePickerKt.g(this.flags, this.modifier, composer, intValue);
        }
    }
}
