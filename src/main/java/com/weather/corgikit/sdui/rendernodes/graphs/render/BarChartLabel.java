/*
 * Holds an index, a text size and an animation flag. When invoked with a Composer and an Integer,
 * it forwards them to BarChartKt.barLabel in the order animated, textSize, index.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BarChartLabel implements Function2 {
    public final boolean animated;
    public final long textSize;
    public final int index;

    /**
     * The constructor takes index first, but barLabel receives the animated flag first, so keep
     * both orders in mind when changing either signature.
     */
    public BarChartLabel(int index, long textSize, boolean animated) {
        this.animated = animated;
        this.textSize = textSize;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        return BarChartKt.barLabel(this.animated, this.textSize, this.index, composer, intValue);
    }
}
