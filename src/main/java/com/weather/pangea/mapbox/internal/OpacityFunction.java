/*
 * Captures one double and applies it later to whatever receiver invoke() is given: to terrain
 * setup through a TerrainDslReceiver for variant 0, or as opacity for a particle layer or a radar
 * raster host for 1 and all other values.
 */
package com.weather.pangea.mapbox.internal;

import com.mapbox.maps.extension.style.terrain.generated.TerrainDslReceiver;
import com.weather.pangea.mapbox.particle.ParticleCustomLayer;
import com.weather.pangea.mapbox.radar.RadarRasterRenderingHost;

import kotlin.jvm.functions.Function1;

public final class OpacityFunction implements Function1 {
    // Selects which call invoke() makes with the captured value.
    public final int variant;
    public final double value;

    public OpacityFunction(double value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return AndroidMapboxStyleKt.configureTerrain(this.value, (TerrainDslReceiver) obj);
            case 1:
                return ParticleCustomLayer.applyOpacity(this.value, (OpacitySettings) obj);
            // Variant 2 and every other value beyond 1, negative ones included, reach
            // RadarRasterRenderingHost.
            default:
                return RadarRasterRenderingHost.applyOpacity(this.value, (OpacitySettings) obj);
        }
    }
}
