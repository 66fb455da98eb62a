/*
 * Captures every argument of a dashed-divider composable call. When invoked with a Composer and
 * change flags, it replays them to DashedDividerKt.recomposeDashedDivider with those two values
 * appended at the end.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class DashedDividerComposableLambda implements Function2 {
    public final int changed;
    public final float[] intervals;
    public final Modifier modifier;
    public final long stroke;
    public final float strokeWidth;
    public final float thickness;
    public final int xPos;

    /**
     * Parameter order (strokeWidth, stroke, intervals, thickness, modifier, xPos, changed) is the
     * order invoke passes them on. strokeWidth and thickness are both floats, so swapping those
     * two at a call site compiles without complaint.
     */
    public DashedDividerComposableLambda(float strokeWidth, long stroke, float[] intervals, float thickness, Modifier modifier, int xPos, int changed) {
        this.strokeWidth = strokeWidth;
        this.stroke = stroke;
        this.intervals = intervals;
        this.thickness = thickness;
        this.modifier = modifier;
        this.xPos = xPos;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return DashedDividerKt.recomposeDashedDivider(this.strokeWidth, this.stroke, this.intervals, this.thickness, this.modifier, this.xPos, this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
