/*
 * Entry point that joins a coordinate provider, a map view, graphics, a background PangeaThread, a
 * LayersManager and an AnimationManager. The constructor starts the thread and waits for it, then
 * creates the managers and wires camera changes to the layers. Layer range changes go first to
 * LayersManager and then to AnimationManager, and map listeners are told only when the range
 * actually changed. Layer failures are passed on to every map listener. pause stops the animation
 * before the layers and view, and destroy pauses, destroys the layers, stops the thread and only
 * then releases the graphics.
 */
package com.weather.pangea;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.graphics.MapRect;
import com.google.common.base.Preconditions;
import com.weather.pangea.util.LogUtil;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Central class for handling map operations
 */
public class PangeaMap {
    private static final String TAG = "PangeaMap";

    /**
     * A copy-on-write set ignores duplicate listeners and iterates over a snapshot, so a listener
     * may add or remove listeners while it is being notified.
     */
    private final Collection<PangeaMapListener> listeners = new CopyOnWriteArraySet<>();
    private final PangeaConfig config;
    private final PangeaCoordProvider coordProvider;
    private final PangeaMapView mapView;
    private final MapGraphics graphics;
    private final PangeaThread pangeaThread;
    private final LayersManager layersManager;
    private final AnimationManager animationManager;
    /**
     * One listener instance is shared by all layers. It is attached only when LayersManager
     * accepts the layer and detached when the layer is removed.
     */
    private final LayerListener layerListener = new LayerListener() {
        @Override
        public void onAnimationRangeChange(Layer layer, AnimationRange animationRange) {
            // The layer's new range is stored before updateAnimationRange runs, so the
            // AnimationManager, which was given layersManager, can see the new range.
            layersManager.onLayerAnimationChange(layer, animationRange);
            updateAnimationRange();
        }

        @Override
        public void onFailure(Layer layer, FailureType failureType) {
            for (PangeaMapListener listener : listeners) {
                listener.onLayerError(layer, failureType);
            }
        }
    };

    protected PangeaMap(PangeaMapBuilder<? extends PangeaMapBuilder<?>> builder)
    {
        config = Preconditions.checkNotNull(builder.getConfig(), "config is required in PangeaMapBuilder");
        coordProvider = Preconditions.checkNotNull(builder.getCoordProvider(), "coordProvider is required in PangeaMapBuilder");
        mapView = Preconditions.checkNotNull(builder.getMapView(), "mapView is required in PangeaMapBuilder");
        graphics = Preconditions.checkNotNull(builder.getGraphics(), "graphics is required in PangeaMapBuilder");
        pangeaThread = builder.getPangeaThread();
        // Blocks until the thread has created its Handler; without this wait, getHandler on the
        // next statement could still return null.
        pangeaThread.startAndWait();
        layersManager = new LayersManager(builder.getCoordProvider(), builder.getGraphics(),
                pangeaThread.getHandler());
        animationManager = new AnimationManager(builder.getClock(), builder.getHandler(),
                layersManager);
        mapView.setOnCameraChangeListener(new PangeaMapView.OnCameraChangeListener() {
            @Override
            public void onCameraChange(ScreenBounds screenBounds) {
                layersManager.notifyScreenUpdate(screenBounds);
            }
        });

        // Set the initial world bounds in the graphics
        MapRect worldBounds = coordProvider.getProjectedRectForLatLngBounds(new LatLngBounds(new LatLng(90., 180.), new LatLng(-90., -180.)));
        graphics.setWorldBounds(worldBounds);
    }

    public PangeaCoordProvider getCoordProvider() {
        return coordProvider;
    }

    public PangeaMapView getMapView() {
        return mapView;
    }

    public MapGraphics getGraphics() {
        return graphics;
    }

    public PangeaConfig getConfig()
    {
        return config;
    }

    public void addLayer(Layer layer) {
        final boolean added = layersManager.addLayer(layer);
        // A layer already on the map is refused by LayersManager, so the shared listener is never
        // attached to it twice.
        if (added) {
            layer.addListener(layerListener);
        }
    }

    public boolean removeLayer(Layer layer) {
        final boolean removed = layersManager.removeLayer(layer);
        if (removed) {
            layer.removeListener(layerListener);
            // LayersManager has already rebuilt its combined range without this layer; this call
            // passes the change on to map listeners.
            updateAnimationRange();
        }
        return removed;
    }

    public AnimationRange getAnimationRange() {
        return animationManager.getAnimationRange();
    }

    public void setAnimationTime(long time) {
        animationManager.setAnimationTime(time);
    }

    public Long getAnimationTime() {
        return animationManager.getAnimationTime();
    }

    public double getAnimationPercentage() {
        return animationManager.getAnimationPercentage();
    }

    public void setAnimationPercentage(double percentage) {
        animationManager.setAnimationPercentage(percentage);
    }

    public void playAnimation(double timesPerSecond, int animationEndDelayMs) {
        // Without a time scope, the animation plays over all times.
        animationManager.playAnimation(timesPerSecond, animationEndDelayMs, TimeScope.ALL);
    }

    public void playAnimation(double timesPerSecond, int animationEndDelayMs, TimeScope timeScope) {
        animationManager.playAnimation(timesPerSecond, animationEndDelayMs, timeScope);
    }

    public void pauseAnimation() {
        animationManager.pauseAnimation();
    }

    public void setAnimationToCurrent(boolean loop) {
        animationManager.setAnimationToCurrent(loop);
    }

    public void resume() {
        layersManager.resume();
        mapView.resume();
    }

    public void pause() {
        // The animation is paused before the layers and view, so no further animation steps reach
        // paused layers.
        pauseAnimation();
        layersManager.pause();
        mapView.pause();
    }

    /**
     * pause runs first, then the layers are destroyed. The thread is stopped after the work
     * already queued on it, and the graphics that the layers were given are released last.
     */
    public void destroy() {
        pause();
        layersManager.destroy();
        pangeaThread.quitSafelyAndWait();
        graphics.destroy();
    }

    public void addMapListener(PangeaMapListener listener) {
        listeners.add(listener);
    }

    public void removeMapListener(PangeaMapListener listener) {
        listeners.remove(listener);
    }

    private void updateAnimationRange() {
        // Listeners are notified only when updateAnimation returns true, and each receives the
        // range the AnimationManager holds after that update.
        if (animationManager.updateAnimation()) {
            LogUtil.d(TAG, "animation range updated to %s",
                    animationManager.getAnimationRange());
            for (PangeaMapListener listener : listeners) {
                listener.onAnimationRangeChange(animationManager.getAnimationRange());
            }
        }
    }
}
