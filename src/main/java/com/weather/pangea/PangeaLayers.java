/*
 * Builds the default raster tile layer. The two shader sources are read from raw resources and
 * given to a RasterRenderer, and the builder is returned unbuilt so callers can set more options.
 * A failed read is rethrown as InitializationException.
 */
package com.weather.pangea;

import android.content.Context;

import com.weather.pangea.dal.CurrentZoomTileDownloadCalculator;
import com.weather.pangea.render.RasterRenderer;
import com.weather.pangea.util.IoUtils;

import java.io.IOException;

/**
 * Abstraction for creating different layers
 */
public final class PangeaLayers {
    /**
     * Private so the class is used only through its static factory.
     */
    private PangeaLayers() {

    }

    public static TileLayerBuilder<RasterRenderer> rasterLayer(Context context, PangeaConfig config) throws InitializationException {
        try {
            final String vertexShader = IoUtils.loadRawFile(context, R.raw.simple_vert);
            final String fragmentShader = IoUtils.loadRawFile(context, R.raw.simple_frag);
            return TileLayer.builder(config).setTileDownloadCalculator(new CurrentZoomTileDownloadCalculator(1)).setRenderer
                    (new RasterRenderer(vertexShader, fragmentShader)).setPrimaryProductType(1);
        } catch (IOException e) {
            // The IOException is kept as the cause, so the reason the shader could not be read is
            // not lost.
            throw new InitializationException("Failed to load default shader for raster layer", e);
        }
    }
}
