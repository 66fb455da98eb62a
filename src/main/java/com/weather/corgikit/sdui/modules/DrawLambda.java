/*
 * Wraps a float stroke width and a long color into a Function1 over DrawScope, so drawing code can
 * pass one object where a draw callback is expected. invoke casts the receiver to DrawScope and
 * forwards the width, the color and the scope to the helper chosen by kind, returning that
 * helper's result.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.material3.DividerKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.weather.corgikit.sdui.rendernodes.allergies.HourlyPollenBarChartKt;
import com.weather.corgikit.sdui.utils.MultiColoredSliderKt;
import com.weather.corgikit.ui.stateless.components.MultiColorTrackSliderKt;
import com.weather.corgikit.ui.stateless.radar.RadarTimelineKt;

import kotlin.jvm.functions.Function1;

/**
 * DrawScope lambda capturing a float and a color value; {@code kind} selects the target.
 */
public final class DrawLambda implements Function1 {

    public final int kind;
    public final float strokeWidth;
    public final long color;


    /**
     * The two constructors differ only in parameter order: this one takes the float first, the
     * other takes the long first. Both set all three fields, so which one is used has no effect on
     * invoke.
     */
    public DrawLambda(float strokeWidth, long color, int kind) {
        this.kind = kind;
        this.strokeWidth = strokeWidth;
        this.color = color;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (kind) {
            case 0: {
                return NewSharedContentSubtabModuleKt.drawWithColor(strokeWidth, color, (DrawScope) receiver);

            }
            case 1: {
                return HourlyPollenBarChartKt.drawWithColor(strokeWidth, color, (DrawScope) receiver);

            }
            case 2: {
                return MultiColoredSliderKt.drawWithColor(strokeWidth, color, (DrawScope) receiver);

            }
            case 3: {
                return MultiColorTrackSliderKt.drawWithColor(strokeWidth, color, (DrawScope) receiver);

            }
            case 4: {
                return RadarTimelineKt.drawWithColor(strokeWidth, color, (DrawScope) receiver);

            }
            // Kind 5 and any kind outside 0 to 4 reach this branch.
            default: {
                return DividerKt.c(strokeWidth, color, (DrawScope) receiver);

            }
        }
    }

    /**
     * Sets the same fields as the other constructor; here the leading long is the color.
     */
    public DrawLambda(long color, float strokeWidth, int kind) {
        this.kind = kind;
        this.color = color;
        this.strokeWidth = strokeWidth;
    }
}
