/*
 * Carries two long values and, when invoked with one argument, passes them to a function chosen by
 * mode. Mode 0 casts the argument to a DrawScope for SunGraphKt.drawSunGraphPreviewCircles. Mode 1
 * casts it to a StyleTransition.Builder for AndroidMapboxStyleKt.configureTransition. Any other
 * mode unboxes it as a Long for MainMonitor.recordTimestamp. Every call keeps the order
 * startValue, endValue.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.mapbox.maps.extension.style.types.StyleTransition;
import com.weather.pangea.mapbox.internal.AndroidMapboxStyleKt;
import com.weather.performance.utils.MainMonitor;

import kotlin.jvm.functions.Function1;

public final class GraphTransformCallback implements Function1 {
    public final int mode;
    /**
     * Used as a raw long; nothing here interprets it, so its meaning is set by whichever target
     * the mode selects.
     */
    public final long startValue;
    public final long endValue;

    public GraphTransformCallback(long startValue, long endValue, int mode) {
        this.mode = mode;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                long end = this.endValue;
                DrawScope scope = (DrawScope) obj;
                return SunGraphKt.drawSunGraphPreviewCircles(this.startValue, end, scope);
            }
            case 1: {
                long end = this.endValue;
                StyleTransition.Builder builder = (StyleTransition.Builder) obj;
                return AndroidMapboxStyleKt.configureTransition(this.startValue, end, builder);
            }
            default: {
                // A null argument throws NullPointerException here when unboxed.
                long longValue = (Long) obj;
                return MainMonitor.recordTimestamp(this.startValue, this.endValue, longValue);
            }
        }
    }
}
