/*
 * Wraps one MapTileLayer in a MapGraphics context, keeping layer settings (level of detail, time,
 * opacity, visibility, placeholder transition) in fields so they can be set before the layer
 * exists and are copied onto it when initialize creates it through the subclass's createLayer.
 * Reads and writes of the layer and these settings happen under one lock. Tiles from addTiles
 * reach the layer at once, while time changes, placeholder tiles and entries from queueBatchEntry
 * wait in a queue until applyBatchUpdates runs them in order. destroyGraphics and recreateGraphics
 * tear the layer down and rebuild it for a new graphics context.
 */
package com.weather.pangea.render.tile;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.graphics.MapRect;
import com.weather.pangea.graphics.MapTile;
import com.weather.pangea.graphics.MapTileLayer;
import com.weather.pangea.map.PangeaCoordProvider;
import com.weather.pangea.render.GraphicsLayerRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import static com.weather.pangea.internal.Preconditions.checkNotNull;
import static com.weather.pangea.internal.Preconditions.checkState;

/**
 * A wrapper class around a tile layer which handles the actual work of manipulating the object
 */
public abstract class AbstractTileRenderer implements TileRenderer, GraphicsLayerRenderer {

    /**
     * In milliseconds; the layer takes the transition in seconds, see
     * convertMillisecondsToSeconds.
     */
    private static final int DEFAULT_TRANSITION_TIME = 200; // milliseconds
    private static final float SECONDS_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(1);

    private final PangeaCoordProvider pangeaCoordProvider;
    private final GraphicsWrapper graphicsWrapper;
    private final Object lock = new Object();
    /**
     * Pending layer changes in arrival order; only applyBatchUpdates runs and clears them, under
     * the lock.
     */
    private final Collection<Runnable> batchChanges = new ArrayList<>();

    // Layer
    private MapTileLayer renderLayer;

    // Layer times/settings
    private LatLngBounds screenBounds;
    /**
     * -1 marks a value not yet set; these fields are copied onto the layer in initialize.
     */
    private int levelOfDetail = -1;
    private long currentTime = -1;
    private long exactTime = -1;
    private float opacity = 1.f;
    private boolean visible = true;
    private int placeholderTransitionTime = DEFAULT_TRANSITION_TIME;

    protected AbstractTileRenderer(PangeaCoordProvider pangeaCoordProvider) {
        this.pangeaCoordProvider = checkNotNull(pangeaCoordProvider, "pangeaCoordProvider cannot be null");
        graphicsWrapper = new GraphicsWrapper();
    }

    protected AbstractTileRenderer(PangeaCoordProvider pangeaCoordProvider, GraphicsWrapper graphicsWrapper) {
        this.pangeaCoordProvider = pangeaCoordProvider;
        this.graphicsWrapper = graphicsWrapper;
    }

    @Override
    public void update(LatLngBounds screenBounds, int levelOfDetail) {
        checkNotNull(screenBounds, "currentScreenBounds cannot be null");
        // Only the bounds are kept; the layer's level of detail comes from setLevelOfDetail, not
        // from this argument.
        synchronized (lock) {
            this.screenBounds = screenBounds;
        }
    }

    @Override
    public void onZoomBegin() {
    }

    @Override
    public void onZoomEnd() {
    }

    @Override
    public void initialize(PangeaConfig pangeaConfig) {
        synchronized (lock) {
            // A second initialize without destroyGraphics first fails here, before a second layer
            // is added.
            checkState(renderLayer == null, "renderer is already initialized");
            graphicsWrapper.initialize(pangeaConfig);

            renderLayer = createLayer();
            renderLayer.setLodToRender(levelOfDetail);
            renderLayer.setCurrentTime(currentTime, exactTime);
            // A hidden renderer starts its layer at zero opacity while the stored opacity is kept
            // for show.
            renderLayer.setOpacity(visible ? opacity : 0f);
            renderLayer.setPlaceholderTransitionTime(convertMillisecondsToSeconds(placeholderTransitionTime));

            graphicsWrapper.addLayer(renderLayer);
        }
        // Subclass hook, run outside the lock after the layer is registered with the graphics.
        postLayerInit();
    }

    @Override
    public MapGraphics getMapGraphics() {
        synchronized (lock) {
            return graphicsWrapper.getMapGraphics();
        }
    }

    @Override
    public void destroyGraphics() {
        destroyLayer();
        graphicsWrapper.destroy();
    }

    @Override
    public void recreateGraphics(PangeaConfig pangeaConfig) {
        // Holding the lock across both steps keeps other calls from seeing the moment with no
        // layer; Java monitors are reentrant, so the nested synchronized blocks in destroyLayer
        // and initialize do not deadlock.
        synchronized (lock) {
            destroyGraphics();
            initialize(pangeaConfig);
        }
    }

    @Override
    public void destroy() {
    }

    protected void destroyLayer() {
        synchronized (lock) {
            if (renderLayer != null) {
                // The layer is detached from the graphics before being destroyed, and the field is
                // reset so a later initialize passes its state check.
                graphicsWrapper.removeLayer(renderLayer);
                renderLayer.destroy();
                renderLayer = null;
            }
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
        return getCurrentTime();
    }

    @Override
    public void show() {
        synchronized (lock) {
            visible = true;
            updateLayersOpacityIfCan(opacity);
        }
    }

    @Override
    public void hide() {
        synchronized (lock) {
            // The layer is zeroed before visible is cleared, because updateLayersOpacityIfCan does
            // nothing while visible is false.
            updateLayersOpacityIfCan(0f);
            visible = false;
        }
    }

    @Override
    public boolean isVisible() {
        synchronized (lock) {
            return visible;
        }
    }

    protected long getExactTime() {
        synchronized (lock) {
            return exactTime;
        }
    }

    @Override
    public void setCurrentTime(long time, long exactTime) {
        synchronized (lock) {
            currentTime = time;
            this.exactTime = exactTime;
            // The fields change at once, but the layer only gets the time when applyBatchUpdates
            // runs the queued TimeSetter.
            batchChanges.add(new TimeSetter(time, exactTime));
        }
    }

    /**
     * Updates only the stored times and queues no layer change, so the layer keeps its time until
     * something else sets it.
     */
    protected void setLocalCurrentTime(long time, long exactTime) {
        synchronized (lock) {
            currentTime = time;
            this.exactTime = exactTime;
        }
    }

    @Override
    public void removeTime(long time) {
        synchronized (lock) {
            if (renderLayer != null) {
                renderLayer.removeTime(time);
            }
        }
    }

    @Override
    public float getOpacity() {
        synchronized (lock) {
            return opacity;
        }
    }

    @Override
    public void setOpacity(float opacity) {
        synchronized (lock) {
            // While hidden the layer stays at zero and only the stored value changes, to be
            // applied by show.
            updateLayersOpacityIfCan(opacity);
            this.opacity = opacity;
        }
    }

    private void updateLayersOpacityIfCan(float opacity) {
        synchronized (lock) {
            if(renderLayer != null && visible) {
                renderLayer.setOpacity(opacity);
            }
        }
    }

    @Override
    public int getPlaceholderTransitionTime() {
        synchronized (lock) {
            return placeholderTransitionTime;
        }
    }

    @Override
    public void setPlaceholderTransitionTime(int milliseconds) {
        synchronized (lock) {
            placeholderTransitionTime = milliseconds;
            if (renderLayer != null) {
                renderLayer.setPlaceholderTransitionTime(convertMillisecondsToSeconds(milliseconds));
            }
        }
    }

    @Override
    public void addTiles(Iterable<DataTile> dataTiles) {
        checkNotNull(dataTiles, "dataTiles cannot be null");
        synchronized (lock) {
            checkGraphicsInitialized();
            for(DataTile dataTile : dataTiles) {
                checkNotNull(dataTile, "dataTile cannot be null");
                // Tiles that are not MapTileWrapper are skipped without error; a null tile fails
                // the check after earlier tiles in the same call have already been added.
                if(dataTile instanceof MapTileWrapper) {
                    renderLayer.addMapTile(((MapTileWrapper)dataTile).getMapTile());
                }
            }
        }
    }

    @Override
    public void addTileWithPlaceholder(DataTile dataTile, DataTile placeholder) {
        checkNotNull(dataTile, "cannot add null MapTile");
        checkNotNull(placeholder, "cannot add tile with null parent tile");
        // Either tile not being a MapTileWrapper makes this a no-op, before the initialization
        // check.
        if(!(dataTile instanceof MapTileWrapper) || !(placeholder instanceof MapTileWrapper)) {
            return;
        }

        synchronized (lock) {
            checkGraphicsInitialized();
            batchChanges.add(new PlaceholderAdder(((MapTileWrapper) dataTile).getMapTile(), ((MapTileWrapper) placeholder).getMapTile()));
        }
    }

    @Override
    public void onTileRemoved(DataTile tile) {
    }

    @Override
    public void applyBatchUpdates() {
        synchronized (lock) {
            // Entries run in the order they were queued, inside the lock, then the queue is
            // emptied.
            for(Runnable toRun : batchChanges) {
                toRun.run();
            }
            batchChanges.clear();
        }
    }

    @Override
    public int getLevelOfDetail() {
        synchronized (lock) {
            return levelOfDetail;
        }
    }

    @Override
    public void setLevelOfDetail(int lodLevel) {
        synchronized (lock) {
            // Pushes to the layer only on a change; before initialize the value is stored and
            // applied when the layer is created.
            if (levelOfDetail != lodLevel) {
                levelOfDetail = lodLevel;
                if (renderLayer != null) {
                    renderLayer.setLodToRender(lodLevel);
                }
            }
        }
    }

    protected MapRect getProjectedScreenBounds() {
        synchronized (lock) {
            LatLngBounds screenBounds = this.screenBounds;
            // Before any update call there are no bounds, so a zero rectangle is returned instead
            // of projecting.
            return screenBounds == null ?
                    new MapRect(0, 0, 0, 0) : pangeaCoordProvider.getProjectedRectForLatLngBounds(screenBounds);
        }
    }

    protected MapRect projectBounds(LatLngBounds bounds) {
        checkNotNull(bounds, "bounds cannot be null");
        return pangeaCoordProvider.getProjectedRectForLatLngBounds(bounds);
    }

    @Override
    public MapTileLayer getGraphicsLayer() {
        synchronized (lock) {
            checkGraphicsInitialized();
            return renderLayer;
        }
    }

    @Override
    public boolean isRenderNeeded() {
        synchronized (lock) {
            // False whenever there is no layer, before initialize or after destroyGraphics.
            return renderLayer != null && renderLayer.needsUpdate();
        }
    }

    protected PangeaCoordProvider getPangeaCoordProvider() {
        return pangeaCoordProvider;
    }

    private void checkGraphicsInitialized() {
        checkState(renderLayer != null, "cannot modify layer before initializing graphics or after destroying the graphics");
    }

    private float convertMillisecondsToSeconds(int milliseconds) {
        // Float division: the default 200 ms becomes 200 / 1000f = 0.2 seconds rather than integer
        // zero.
        return (milliseconds / SECONDS_IN_MILLISECONDS);
    }

    protected void queueBatchEntry(Runnable batchEntry) {
        synchronized (lock) {
            batchChanges.add(batchEntry);
        }
    }

    /**
     * Creates a MapTileLayer subclass.
     * @return A layer that conforms to the type the implementing renderer wants to visualize.
     */
    protected abstract MapTileLayer createLayer();

    protected void postLayerInit() {
    }

    private class PlaceholderAdder implements Runnable {
        private final MapTile mapTile;
        private final MapTile parentMapTile;

        PlaceholderAdder(final MapTile mapTile, final MapTile parentMapTile) {
            this.mapTile = mapTile;
            this.parentMapTile = parentMapTile;
        }

        @Override
        public void run() {
            synchronized (lock) {
                // The layer may have been destroyed between queuing and applying, so a missing
                // layer drops the entry; screen bounds are projected at apply time, not when
                // queued.
                if (renderLayer != null) {
                    renderLayer.addMapTileWithPlaceholder(mapTile, parentMapTile, getProjectedScreenBounds());
                }
            }
        }
    }

    private class TimeSetter implements Runnable {

        private final long tileTime;
        private final long exactTime;

        TimeSetter(long time, long exactTime) {
            tileTime = time;
            this.exactTime = exactTime;
        }

        @Override
        public void run() {
            synchronized (lock) {
                // Same null guard as PlaceholderAdder; applies the tile time and exact time
                // captured when setCurrentTime queued this entry.
                if (renderLayer != null) {
                    renderLayer.setCurrentTime(tileTime, exactTime);
                }
            }
        }
    }
}
