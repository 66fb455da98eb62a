/*
 * Keeps a radar shader source and a palette bitmap, and builds a RadarLayerWrapper from them when
 * the base renderer asks for its layer. Later palette or shader changes are stored and, if a
 * wrapper exists, pushed to it at once. createTile works only between createLayer and
 * destroyLayer, because it builds each radar tile through the live wrapper. One private lock
 * guards the wrapper, palette and shader, so setters, layer creation, teardown and tile creation
 * never see a half-updated state.
 */
package com.weather.pangea.render.tile.radar;

import android.graphics.Bitmap;

import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.graphics.MapRect;
import com.weather.pangea.graphics.MapTileLayer;
import com.weather.pangea.graphics.OpenGLResourceSystem;
import com.weather.pangea.graphics.RadarTile;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.map.PangeaCoordProvider;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.render.ShaderSource;
import com.weather.pangea.render.tile.AbstractTileRenderer;
import com.weather.pangea.render.tile.DataTile;
import com.weather.pangea.render.tile.GraphicsWrapper;
import com.weather.pangea.render.tile.MapTileWrapper;

/**
 * A simple implementation of the RadarRenderer
 *
 * @see RadarRenderer
 * @see AbstractTileRenderer
 */
@Deprecated
public class SimpleRadarRenderer extends AbstractTileRenderer implements RadarRenderer {
    /**
     * Last palette set, kept so that a layer created later starts with it rather than the
     * constructor's value.
     */
    private Bitmap paletteImage;
    private ShaderSource radarShaderSource;
    /**
     * Null until createLayer runs, and null again after destroyLayer; while non-null, setters
     * forward their changes to it.
     */
    private RadarLayerWrapper layerWrapper;
    /**
     * Private monitor, so outside code cannot take it and block these methods.
     */
    private final Object lock = new Object();

    public SimpleRadarRenderer(PangeaCoordProvider pangeaCoordProvider, ShaderSource radarShaderSource, Bitmap paletteImage) {
        super(pangeaCoordProvider);
        Preconditions.checkNotNull(radarShaderSource, "radarShaderSource cannot be null");
        this.radarShaderSource = radarShaderSource;
        Preconditions.checkNotNull(paletteImage, "palette cannot be null");
        this.paletteImage = paletteImage;
    }

    /**
     * Passes a GraphicsWrapper through to the base class and stores the shader and palette as
     * given.
     */
    SimpleRadarRenderer(PangeaCoordProvider pangeaCoordProvider, GraphicsWrapper graphicsWrapper, ShaderSource radarShaderSource, Bitmap paletteImage) {
        super(pangeaCoordProvider, graphicsWrapper);
        this.radarShaderSource = radarShaderSource;
        this.paletteImage = paletteImage;
    }

    /**
     * Set the palette that is used for colors on radar images rendered by this renderer
     *
     * @param paletteImage a 2D bitmap representing the desired palette.
     */
    @Override
    public void setPalette(Bitmap paletteImage) {
        Preconditions.checkNotNull(paletteImage, "cannot set palette to a null image");
        // The field and the live wrapper change under one lock, so a concurrent createLayer builds
        // with either the old palette and then gets this update, or with the new one.
        synchronized (lock) {
            this.paletteImage = paletteImage;
            if (layerWrapper != null) {
                layerWrapper.setPalette(paletteImage);
            }
        }
    }

    /**
     * @return the palette image that is currently being used by this renderer
     */
    Bitmap getPaletteImage() {
        synchronized (lock) {
            return paletteImage;
        }
    }

    @Override
    public void setRadarShader(ShaderSource shaderSource) {
        Preconditions.checkNotNull(shaderSource, "shaderSource cannot be null");
        // Same locking as setPalette, so the stored shader and the wrapper's shader stay in step.
        synchronized (lock) {
            this.radarShaderSource = shaderSource;
            if (layerWrapper != null) {
                layerWrapper.setRadarShader(this.radarShaderSource);
            }
        }
    }

    /**
     * @return the current radar shader source for the renderer
     */
    ShaderSource getRadarShader() {
        synchronized (lock) {
            return radarShaderSource;
        }
    }

    @Override
    protected void destroyLayer() {
        // Base teardown runs first; then the wrapper is destroyed and cleared, so later setters
        // only update the stored fields for the next layer.
        super.destroyLayer();
        synchronized (lock) {
            if (layerWrapper != null) {
                layerWrapper.destroy();
                layerWrapper = null;
            }
        }
    }

    /**
     * Creates a radar tile for the given tile's projected bounds using the current layer
     *
     * @return the radar tile wrapped as a {@link DataTile}
     */
    @Override
    public DataTile createTile(ProductInfo productInfo, Tile tile, long timestamp) {
        Preconditions.checkNotNull(productInfo, "productInfo cannot be null");
        Preconditions.checkNotNull(tile, "tile cannot be null");
        // Projection of the tile bounds and the screen bounds does not touch the guarded fields,
        // so it runs before taking the lock.
        MapRect mapRect = projectBounds(tile.getBounds());
        MapRect projectedScreenBounds = this.getProjectedScreenBounds();
        RadarTile radarTile;
        OpenGLResourceSystem openGLResourceSystem;
        synchronized (lock) {
            // Throws if no layer exists yet or it was already destroyed.
            Preconditions.checkState(layerWrapper != null, "cannot create tile before layer is created");
            radarTile = layerWrapper.createTile(productInfo, tile, timestamp, mapRect, projectedScreenBounds);
            // The GL resource system is read under the same lock as the tile is made, and is
            // passed with the tile to the MapTileWrapper.
            openGLResourceSystem = getMapGraphics().getGlResourceSystem();
        }
        return new MapTileWrapper(radarTile, openGLResourceSystem);
    }

    @Override
    protected MapTileLayer createLayer() {
        synchronized (lock) {
            MapGraphics mapGraphics = getMapGraphics();
            // The wrapper is kept in the field so that setters, createTile and destroyLayer can
            // reach it; only its MapTileLayer goes back to the base class.
            layerWrapper = createLayerWrapper(radarShaderSource, paletteImage, mapGraphics);
            return layerWrapper.getTileLayer();
        }
    }

    /**
     * Overridable factory, so a subclass can supply its own wrapper while keeping this class's
     * locking.
     */
    protected RadarLayerWrapper createLayerWrapper(ShaderSource radarShaderSource, Bitmap paletteImage, MapGraphics mapGraphics) {
        return new RadarLayerWrapper(radarShaderSource, paletteImage, mapGraphics);
    }

}
