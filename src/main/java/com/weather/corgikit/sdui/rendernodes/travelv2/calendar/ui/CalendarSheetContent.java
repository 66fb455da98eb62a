/*
 * Captures two no-argument actions, a Modifier and two int flag words. On invoke it forwards them,
 * with the Composer and integer argument, to one of three composables chosen by variant. All three
 * targets share one parameter list, so a single constructor serves them.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.impl.landing.UpgradeTabPaywallKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CalendarSheetContent implements Function2<Object, Object, Object> {
    // Selects which composable the captured arguments are forwarded to.
    public final int variant;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The variant comes last, after the two flag ints, so the argument order must be kept. A
     * caller that swaps i2 and i3 would pick the wrong target and pass the tag as a flag. Values 0
     * and 1 select the value-prop buttons and sheet, and any other value selects the paywall.
     */
    public CalendarSheetContent(Function0 function0, Function0 function02, Modifier modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.firstAction = function0;
        this.secondAction = function02;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Function0 function0 = this.firstAction;
        Function0 function02 = this.secondAction;
        Modifier modifier = this.modifier;
        switch (i) {
            case 0:
                return CalendarValuePropSheetKt.valuePropButtonsUpdate(function0, function02, modifier, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CalendarValuePropSheetKt.valuePropSheetUpdate(function0, function02, modifier, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return UpgradeTabPaywallKt.recomposeUpgradeTabPaywall(function0, function02, modifier, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
