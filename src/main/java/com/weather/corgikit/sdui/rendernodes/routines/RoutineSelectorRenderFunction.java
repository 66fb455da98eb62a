/*
 * Holds two strings and replays one of two text-field decoration composables, passing along the
 * inner content lambda, Composer and int that invoke receives. Rule 0 targets the event name
 * input, and every other value targets the location selector.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RoutineSelectorRenderFunction implements Function3 {
    public final int $ruleType;
    public final String firstText;
    public final String secondText;

    public RoutineSelectorRenderFunction(String firstText, String secondText, int ruleType) {
        this.$ruleType = ruleType;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * The casts run before the switch, so both branches need a Function2 first, a Composer second
     * and a non-null Integer third.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i2 = this.$ruleType;
        Function2 function2 = (Function2) obj;
        Composer composer = (Composer) obj2;
        int i4 = ((Integer) obj3).intValue();
        switch (i2) {
            case 0:
                return RoutinesEventNameInputKt.eventNameTextFieldDecoration(this.firstText, this.secondText, function2, composer, i4);
            default:
                return RoutinesLocationSelectorModalKt.locationTextFieldDecoration(this.firstText, this.secondText, function2, composer, i4);
        }
    }
}
