/*
 * A one-argument callback that passes two captured longs to one of three functions, chosen by
 * kind. Kind 0 draws preview suns into a DrawScope, and kind 1 configures a Mapbox
 * StyleTransition.Builder. Any other kind passes both longs, plus an unboxed Long argument, to
 * MainMonitor.onFrameTime.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.mapbox.maps.extension.style.types.StyleTransition;
import com.weather.pangea.mapbox.internal.AndroidMapboxStyleKt;
import com.weather.performance.utils.MainMonitor;

import kotlin.jvm.functions.Function1;

public final class StyleOrDrawDispatcher implements Function1 {
    public final int kind;
    public final long primary;
    public final long secondary;

    /**
     * The kind is the last constructor argument, and the two longs keep their order as primary
     * then secondary.
     */
    public StyleOrDrawDispatcher(long j2, long j3, int i2) {
        this.kind = i2;
        this.primary = j2;
        this.secondary = j3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any kind other than 0 or 1 takes the default. That branch unboxes its argument as a
        // Long, so a null throws NullPointerException and another type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return SunGraphKt.drawPreviewSuns(this.primary, this.secondary, (DrawScope) obj);
            case 1:
                return AndroidMapboxStyleKt.configureTransition(this.primary, this.secondary, (StyleTransition.Builder) obj);
            default:
                return MainMonitor.onFrameTime(this.primary, this.secondary, ((Long) obj).longValue());
        }
    }
}
