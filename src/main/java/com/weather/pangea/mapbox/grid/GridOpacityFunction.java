/*
 * Binds one opacity value into a one-argument function over OpacitySettings, with the variant
 * choosing whether RenderingHost or GridRenderingHost applies it.
 */
package com.weather.pangea.mapbox.grid;

import com.weather.pangea.mapbox.internal.OpacitySettings;

import kotlin.jvm.functions.Function1;

public final class GridOpacityFunction implements Function1 {
    // Selects which rendering host invoke() calls.
    public final int variant;
    public final double opacity;

    public GridOpacityFunction(double opacity, int variant) {
        this.variant = variant;
        this.opacity = opacity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return RenderingHost.applyOpacity(this.opacity, (OpacitySettings) obj);
            // Any variant other than 0, such as 1 or 7, routes here to GridRenderingHost.
            default:
                return GridRenderingHost.applyOpacity(this.opacity, (OpacitySettings) obj);
        }
    }
}
