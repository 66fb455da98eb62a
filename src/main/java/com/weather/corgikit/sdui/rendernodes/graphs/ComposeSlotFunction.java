/*
 * A stateless Function2 whose behaviour is set entirely by an int selector, with invoke routing
 * its two arguments to one of seven static functions. Selectors 0 to 5 treat the arguments as a
 * Composer and an Integer. Every other value treats them as an Integer and a String.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposeSlotFunction implements Function2 {
    public final int $function_selector;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Casts happen inside each branch, so a caller must pass argument types that match its
        // selector. A mismatch fails with ClassCastException when invoke runs, not at
        // construction.
        switch (this.$function_selector) {
            case 0:
                return ComposableSingletons$PrecipitationChartModuleKt.c((Composer) p1, ((Integer) p2).intValue());
            case 1:
                return ComposableSingletons$SnowfallProbabilityModuleKt.a((Composer) p1, ((Integer) p2).intValue());
            case 2:
                return ComposableSingletons$SunMoonModuleKt.a((Composer) p1, ((Integer) p2).intValue());
            case 3:
                return ComposableSingletons$SunMoonModuleKt.b((Composer) p1, ((Integer) p2).intValue());
            case 4:
                return ComposableSingletons$TrendingConditionsGraphModuleKt.b((Composer) p1, ((Integer) p2).intValue());
            case 5:
                return ComposableSingletons$TrendingConditionsGraphModuleKt.a((Composer) p1, ((Integer) p2).intValue());
            // Any selector outside 0 to 5, including negatives, lands here, and the expected
            // argument types switch to Integer and String.
            default:
                return TrendingConditionsGraphModuleKt.k((Integer) p1, (String) p2);
        }
    }

    public ComposeSlotFunction(int selector) {
        this.$function_selector = selector;
    }
}
