/*
 * Packages one set of module arguments as a two-argument function, so a renderer can be called
 * later once a Composer is supplied. A fixed index picks one of two renderers, and both receive
 * the stored text, modifier, action, map config and value unchanged, then the composer and the
 * unboxed int.
 */
package com.weather.corgikit.sdui.rendernodes.severe;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.rendernodes.MapConfig;

import kotlin.jvm.functions.Function2;

public final class ConvectiveModuleContent implements Function2 {
    /**
     * Set by the caller and never changed: 0 routes to the insight module, and any other value,
     * negatives included, routes to the watch module.
     */
    public final int index;
    public final String text;
    public final Modifier modifier;
    public final Action action;
    public final MapConfig mapConfig;
    public final int value;

    public ConvectiveModuleContent(String text, Modifier modifier, Action action, MapConfig mapConfig, int value, int index) {
        this.index = index;
        this.text = text;
        this.modifier = modifier;
        this.action = action;
        this.mapConfig = mapConfig;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Unboxing throws if the second argument is null or not an Integer, and the cast
                // above throws if the first is not a Composer.
                int intValue = ((Integer) changedArg).intValue();
                return ConvectiveInsightModuleKt.invokeConvectiveInsightModule(this.text, this.modifier, this.action, this.mapConfig, this.value, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return ConvectiveWatchModuleKt.invokeConvectiveWatchModule(this.text, this.modifier, this.action, this.mapConfig, this.value, composer, intValue);
            }
        }
    }
}
