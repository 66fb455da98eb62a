/*
 * Packs the arguments for one of two convective modules into a single two-argument function
 * object, which is called later with a Composer and an integer. The stored kind picks the target
 * once the call happens, and every other captured value is passed through unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.severe;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.rendernodes.MapConfig;

import kotlin.jvm.functions.Function2;

public final class SevereConvectiveLambda implements Function2 {
    public final int kind;
    public final String label;
    public final Modifier modifier;
    public final Action action;
    public final MapConfig mapConfig;
    public final int flags;

    /**
     * The last two integers go into flags and kind, in that order, so a caller that swaps them
     * sends a flags value into the dispatch switch.
     */
    public SevereConvectiveLambda(String str, Modifier modifier, Action action, MapConfig mapConfig, int i3, int i4) {
        this.kind = i4;
        this.label = str;
        this.modifier = modifier;
        this.action = action;
        this.mapConfig = mapConfig;
        this.flags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 renders the insight module, and any other value, not only 1, falls through to the
        // watch module.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The second argument must be a boxed Integer; anything else fails here with a
                // ClassCastException before either module is reached.
                int intValue = ((Integer) obj2).intValue();
                return ConvectiveInsightModuleKt.invokeConvectiveInsightModule(this.label, this.modifier, this.action, this.mapConfig, this.flags, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ConvectiveWatchModuleKt.invokeConvectiveWatchModule(this.label, this.modifier, this.action, this.mapConfig, this.flags, composer2, intValue2);
        }
    }
}
