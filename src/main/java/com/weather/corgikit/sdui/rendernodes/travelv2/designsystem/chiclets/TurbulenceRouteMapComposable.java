/*
 * Captures route points, a Modifier, a stroke width, a Legend and an optional highlight index, and
 * when invoked as a two-argument function forwards them with the two flag ints, the Composer and
 * the unboxed Integer to TurbulenceRouteMapKt.b for variant 0 or TurbulenceRouteMapKt.a for any
 * other code.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.maps.config.Legend;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class TurbulenceRouteMapComposable implements Function2 {
    public final int variant;
    public final ImmutableList points;
    public final Modifier modifier;
    public final float strokeWidth;
    public final Legend legend;
    /**
     * Kept boxed and passed through without unboxing, so a null highlightIndex reaches the target
     * unchanged.
     */
    public final Integer highlightIndex;
    public final int flags;
    public final int extraFlags;

    /**
     * The last int is the variant and the two before it are the flags; for example a call ending
     * in 0, 1, 0 stores flags 0 and extraFlags 1 and routes to b.
     */
    public TurbulenceRouteMapComposable(ImmutableList immutableList, Modifier modifier, float f, Legend legend, Integer num, int i, int i2, int i3) {
        this.variant = i3;
        this.points = immutableList;
        this.modifier = modifier;
        this.strokeWidth = f;
        this.legend = legend;
        this.highlightIndex = num;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return TurbulenceRouteMapKt.b(this.points, this.modifier, this.strokeWidth, this.legend, this.highlightIndex, this.flags, this.extraFlags, composer, changed);
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                return TurbulenceRouteMapKt.a(this.points, this.modifier, this.strokeWidth, this.legend, this.highlightIndex, this.flags, this.extraFlags, composer, changed);
            }
        }
    }
}
