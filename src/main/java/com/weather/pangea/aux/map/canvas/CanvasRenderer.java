package com.weather.pangea.aux.map.canvas;

import android.graphics.Canvas;

import com.weather.pangea.render.MapCanvasSupport;

/**
 * Interface for a render that can draw directly to a canvas
 *
 * Use with {@link StaticMapView} and {@link StaticPangeaMapBuilder}
 */
public interface CanvasRenderer {
    /**
     * Draw entire renderer to the provider Canvas. The provided coordinates
     * should be used to transform coordinates
     *
     * @param canvas to draw to
     * @param coordinates to use to transform coordinates
     */
    void render(Canvas canvas, MapCanvasSupport coordinates);
}
