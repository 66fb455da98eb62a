package com.weather.pangea.render.tile;

import android.graphics.Bitmap;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.graphics.MapTileLayer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.model.tile.ProductMetaData;
import com.weather.pangea.render.GraphicsLayerRenderer;

/**
 * A tile renderer for particle systems.
 *
 */
public class ParticleSystemRenderer implements TileRenderer, GraphicsLayerRenderer {
    /**
     * The post zooming duration scale value. See {@link ParticleGenerator#setDurationScale(float)}.
     */
    private static final float NORMAL_DURATION_SCALE = 1f;
    /**
     *The zooming duration scale value. See {@link ParticleGenerator#setDurationScale(float)}.
     */
    private static final float ZOOMING_DURATION_SCALE = 30f;

    /**
     * Provides the OpenGL related classes.
     */
    private final GraphicsWrapper pangeaGraphics;
    /**
     * Used to generate the textures required for the temperature sprite data.
     */
    private final ParticleSystemBitmapManager bitmapManager;

    /**
     * Every access to the particle system, bitmap manager and time or zoom state goes through this
     * lock.
     */
    private final ParticleSystemWrapper particleSystem;
    private final Object lock = new Object();

    private int levelOfDetail = -1;
    private long currentTime = -1;

    /**
     * Takes its collaborators as arguments so they can be supplied from outside. The public
     * constructor creates default instances.
     */
    ParticleSystemRenderer(final String particleConfigAsset,
                           final GraphicsWrapper graphics,
                           final ParticleSystemBitmapManager particleSystemBitmapManager) {
        particleSystem = new ParticleSystemWrapper(particleConfigAsset, graphics);
        pangeaGraphics = graphics;
        bitmapManager = particleSystemBitmapManager;
    }

    /**
     * Sets the stereographic bounds of the layer. Note that the layer will only render tiles
     * contained in this area. Not needed for data which is not stereographic but still works.
     *
     * @param bounds the incremental bounds to set
     */
    public void setBounds(LatLngBounds bounds) {
        synchronized (lock) {
            // Bounds feed both the bitmap grid and the clip region, so they must be fixed before
            // the particle system exists.
            Preconditions.checkState(!particleSystem.isInitialized(),
                    "Must call setBounds() before initializing graphics.");
            bitmapManager.setBounds(bounds);
            particleSystem.getGenerator().setClipBounds(bounds);
        }
    }

    @Override
    public void onZoomBegin() {
        synchronized (lock) {
            // Particle lifetimes are stretched 30 times while zooming and reset to 1 when zooming
            // ends.
            particleSystem.getGenerator().setDurationScale(ZOOMING_DURATION_SCALE);
        }
    }

    @Override
    public void onZoomEnd() {
        synchronized (lock) {
            particleSystem.getGenerator().setDurationScale(NORMAL_DURATION_SCALE);
        }
    }

    /**
     * Creates a new instance with the given configuration.
     *
     * @param particleConfigAsset The particle system configuration that will be provided to the map
     *                            graphics when generating the particle system.
     */
    public ParticleSystemRenderer(String particleConfigAsset) {
        // Uses a new GraphicsWrapper and bitmap manager owned by this renderer.
        this(particleConfigAsset, new GraphicsWrapper(), new ParticleSystemBitmapManager());
    }

    /**
     * Sets the sprite used for each particle. This only needs to be
     * called once for the lifetime of the particle system.
     *
     * @param sprite The particle sprite.
     */
    public void setSprite(final Bitmap sprite) {
        synchronized (lock) {
            particleSystem.getStyler().setSpriteSheet(sprite);
        }
    }

    /**
     * Sets the palette for the particle system. This only needs to be called a single time for the
     * lifetime of the particle system.
     *
     * @param palette The palette for the particle system.
     */
    public void setPalette(final Bitmap palette) {
        synchronized (lock) {
            particleSystem.getStyler().setTemperaturePalette(palette);
        }
    }

    /**
     * Sets a single colour as the palette for the particle system. This only needs to be called a
     * single time for the lifetime of the particle system.
     *
     * @param color The colour to use for a single-colour particle system.
     */
    public void setColor(final int color) {
        synchronized (lock) {
            particleSystem.getStyler().setColor(color);
        }
    }

    /**
     * Sets the UV scale applied to the particle system.
     *
     * @param scale the new scale to set
     */
    public void setUVScale(final float scale) {
        synchronized (lock) {
            particleSystem.getUpdater().setUvScale(scale);
        }
    }

    /**
     * Sets how long each particle should last in milliseconds (ms). This only needs to be
     * called a single time for the lifetime of the particle system.
     *
     * @param duration The lifespan of a single particle in milliseconds.
     */
    public void setDuration(final long duration) {
        synchronized (lock) {
            particleSystem.getGenerator().setDuration(duration);
        }
    }

    /**
     * Sets the number of particles to generate each second. This only needs to be called a single
     * time for the lifetime of the particle system.
     *
     * @param emissionRate The number of particles to generate each second.
     */
    public void setEmissionRate(final int emissionRate) {
        synchronized (lock) {
            particleSystem.getGenerator().setEmissionRate(emissionRate);
        }
    }

    /**
     * Sets the maximum number of particles. This only needs to be called a single time for the
     * lifetime of the particle system.
     *
     * @param maxNumberOfParticles The maximum number of particles that can exist simultaneously.
     */
    public void setMaxNumberOfParticles(final int maxNumberOfParticles) {
        synchronized (lock) {
            particleSystem.getGenerator().setMaxNumberOfParticles(maxNumberOfParticles);
        }
    }

    /**
     * Does nothing.
     *
     * @param slowParticleSpeed The speed threshold, in the units used in the vector data, at which
     *                          the particles travel slow enough that the particle system needs to be
     *                           modified to prevent the particles stopping abruptly.
     */
    @Deprecated
    public void setSlowParticleSpeed(final float slowParticleSpeed) { }

    /**
     * Sets the duration, in ms, for the particles to fade in from invisible to full opacity
     * every time they are created. This only needs to be called a single time for the lifetime of
     * the particle system.
     *
     * @param fadeInDuration The time in ms of the particle lifetime that the particle takes to fade
     *                       in.
     */
    public void setFadeInDuration(final long fadeInDuration) {
        synchronized (lock) {
            particleSystem.getGenerator().setFadeInDuration(fadeInDuration);
        }
    }

    /**
     * Sets the duration, in ms, for the particles to fade out from full opacity to invisible every
     * time they are recycled. This only needs to be called a single time for the lifetime of
     * the particle system.
     *
     * @param fadeOutDuration The time in ms of the particle lifetime that the particle takes to fade
     *                        out.
     */
    public void setFadeOutDuration(final long fadeOutDuration) {
        synchronized (lock) {
            particleSystem.getGenerator().setFadeOutDuration(fadeOutDuration);
        }
    }

    @Override
    public void initialize(PangeaConfig config) {
        synchronized (lock) {
            Preconditions.checkState(!particleSystem.isInitialized(), "render is already initialized");
            // The graphics must be initialized first, because the particle system is created from
            // them.
            pangeaGraphics.initialize(config);
            particleSystem.initialize(config.getApplicationContext());
        }
    }

    /**
     *
     * @return The {@link MapGraphics} instance that was provided in
     * {@link #initialize(PangeaConfig)}.
     */
    @Override
    public MapGraphics getMapGraphics() {
        return pangeaGraphics.getMapGraphics();
    }

    /**
     * Returns whether or not this layer needs rendering.
     * It will only do this if the particle system actually loaded it's config successfully and the
     * particle system is enabled.
     *
     * @return Whether or not this layer will actually render anything.
     */
    @Override
    public boolean isRenderNeeded() {
        synchronized (lock) {
            // False when the config failed to load, even though the renderer counts as
            // initialized.
            return particleSystem.isParticleSystemUsable() && particleSystem.isEnabled();
        }
    }

    @Override
    public DataTile createTile(ProductInfo productRender, Tile tile, long validTime) {
        ProductMetaData tileMetaData = productRender.getMetaData();
        // The tile size comes from the product metadata.
        return new BitmapDataTile(tileMetaData.getTileWidth(), tileMetaData.getTileHeight(), tile.getX(),
            tile.getY(), tile.getZoom(), validTime, null);
    }

    @Override
    public void destroyGraphics() {
        synchronized (lock) {
            particleSystem.destroy();
            pangeaGraphics.destroy();
        }
    }

    @Override
    public void recreateGraphics(PangeaConfig config) {
        synchronized (lock) {
            // Both steps run under one lock so no other thread sees the renderer between destroy
            // and re-initialize. destroyGraphics clears the particle system, which lets
            // initialize's state check pass.
            destroyGraphics();
            initialize(config);
        }
    }

    @Override
    public long getCurrentTime() {
        synchronized (lock) {
            return currentTime;
        }
    }

    @Override
    public long getDisplayTime() {
        // The renderer keeps no separate display time.
        return getCurrentTime();
    }

    @Override
    public void setCurrentTime(long currentTime, long displayTime) {
        synchronized (lock) {
            // Only the current time is kept; the display time is ignored.
            this.currentTime = currentTime;
            bitmapManager.setCurrentTime(getCurrentTime());
        }
    }

    @Override
    public void removeTime(long validTime) {
        synchronized (lock) {
            bitmapManager.removeTime(validTime);
        }
    }

    @Override
    public void addTiles(Iterable<DataTile> tiles) {
        Preconditions.checkNotNull(tiles, "dataTile cannot be null");

        boolean shouldUpdateBatch = false;

        synchronized (lock) {
            // Throws if graphics are not initialized or have been destroyed.
            checkGraphicsInitialized();

            for (DataTile tile : tiles) {
                bitmapManager.addTile(tile);
                // A batch update is only needed when at least one tile matches the zoom and time
                // currently shown.
                shouldUpdateBatch |= tile.getZoom() == levelOfDetail &&
                        tile.getCurrentTime() == currentTime;
            }
        }

        if (shouldUpdateBatch) {
            // Runs after the lock is released above; applyBatchUpdates takes the lock again
            // itself.
            applyBatchUpdates();
        }
    }

    /**
     * Throws RuntimeException if graphics have not been initialized, or if they have been destroyed
     * and not yet recreated.
     */
    private void checkGraphicsInitialized() {
        Preconditions.checkState(particleSystem.isInitialized(), "cannot modify layer before " +
                "initializing graphics or after destroying the graphics");
    }

    @Override
    public void applyBatchUpdates() {
        synchronized (lock) {
            // Nothing is pushed when the config failed to load.
            if (!particleSystem.isParticleSystemUsable()) {
                return;
            }
            Bitmap bitmap = bitmapManager.getCurrentBitmap();
            // A null bitmap means nothing changed, so the current UV texture stays as it is.
            if (bitmap != null) {
                particleSystem.getUpdater().setUvt(bitmap, bitmapManager.getCurrentBitmapBounds());
            }
        }
    }

    @Override
    public int getLevelOfDetail() {
        synchronized (lock) {
            return levelOfDetail;
        }
    }

    @Override
    public void setLevelOfDetail(int levelOfDetail) {
        synchronized (lock) {
            this.levelOfDetail = levelOfDetail;
            bitmapManager.setLevelOfDetail(levelOfDetail);
            if (levelOfDetail < 0) {
                // A negative level of detail clears the UV texture.
                particleSystem.getUpdater().setUvt(null, bitmapManager.getCurrentBitmapBounds());
            }
        }
    }

    @Override
    public void update(LatLngBounds bounds, int zoom) {
        // Nothing to do here.
    }

    @Override
    public void show() {
        // Can be called before initialization; the wrapper keeps the flag and applies it on
        // initialize.
        particleSystem.enable();
    }

    @Override
    public void hide() {
        particleSystem.disable();
    }

    @Override
    public boolean isVisible() {
        return particleSystem.isEnabled();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void addTileWithPlaceholder(DataTile gridTile, DataTile placeholderTile) {
        // This should not be needed.
    }

    @Override
    public void onTileRemoved(DataTile tile) {
        // This should not be needed.
    }

    @Override
    public MapTileLayer getGraphicsLayer() {
        // This should not be needed.
        return null;
    }

    @Override
    public float getOpacity() {
        // This is not used for particle systems.
        return 1f;
    }

    @Override
    public void setOpacity(float opacity) {
        // This is not used for particle systems.
    }

    @Override
    public int getPlaceholderTransitionTime() {
        // This should not be needed.
        return 0;
    }

    @Override
    public void setPlaceholderTransitionTime(int placeholderTransitionTime) {
        // This should not be needed.
    }
}
