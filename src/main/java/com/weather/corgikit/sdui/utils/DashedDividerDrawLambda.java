/*
 * Captures a stroke value, a stroke width, a dash intervals array and a thickness. When invoked
 * with a DrawScope, it passes all four plus that scope to DashedDividerKt.drawDashedLine and
 * returns its result.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class DashedDividerDrawLambda implements Function1 {
    public final long stroke;
    public final float strokeWidth;
    /**
     * The array reference is kept as given, so later writes to that array by the caller show up in
     * every later invoke.
     */
    public final float[] intervals;
    public final float thickness;

    public DashedDividerDrawLambda(long stroke, float strokeWidth, float[] intervals, float thickness) {
        this.stroke = stroke;
        this.strokeWidth = strokeWidth;
        this.intervals = intervals;
        this.thickness = thickness;
    }

    @Override
    public final Object invoke(Object scope) {
        return DashedDividerKt.drawDashedLine(this.stroke, this.strokeWidth, this.intervals, this.thickness, (DrawScope) scope);
    }
}
