/*
 * Keeps the layers added to a map and the state they all need to share: the last screen bounds,
 * the animation type, whether the map is running, and each layer's animation range. addLayer
 * brings a new layer up to that state at once, so a layer added late behaves like one added at the
 * start. Lifecycle, bounds, time and type calls are forwarded to every layer. Each layer's
 * reported range is stored, and all stored ranges are combined into one range that
 * getAnimationRange returns.
 */
package com.weather.pangea;

import android.os.Handler;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.graphics.MapGraphics;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Manages the Layers on a map, wrapping them with some functionality
 */
class LayersManager {
    private final PangeaCoordProvider coordProvider;
    private final MapGraphics graphics;
    private final Handler pangeaHandler;
    private boolean running;
    /**
     * Maps each added layer to the object that lifecycle and update calls go to; addLayer stores
     * the layer itself as its own delegate.
     */
    private final Map<Layer, Layer> delegateMap = new HashMap<>();
    /**
     * Its keys also serve as the set of added layers: addLayer and removeLayer test membership
     * here, not in delegateMap.
     */
    private final Map<Layer, AnimationRange> animationRangeMap = new HashMap<>();
    /**
     * Combined range of every layer, rebuilt by updateAnimationRange; it starts as an all-null
     * range, before any layer reports one.
     */
    private AnimationRange animationRange = new AnimationRange(null, null, null);
    private ScreenBounds currentBounds;
    private TimeScope animationType;

    LayersManager(PangeaCoordProvider coordProvider, MapGraphics graphics, Handler pangeaHandler) {
        this.coordProvider = Preconditions.checkNotNull(coordProvider, "coordProvider cannot be null");
        this.graphics = Preconditions.checkNotNull(graphics, "graphics cannot be null");
        this.pangeaHandler = Preconditions.checkNotNull(pangeaHandler, "pangeaHandler cannot be null");
    }

    boolean addLayer(Layer layer) {
        Preconditions.checkNotNull(layer, "layer cannot be null");
        // A layer added twice returns false, and it is not initialized a second time.
        if (!animationRangeMap.containsKey(layer)) {
            animationRangeMap.put(layer, new AnimationRange(null, null, null));
            final Layer delegate = layer;
            delegateMap.put(layer, delegate);
            // Graphics are initialized before the first update, so the layer can draw for the last
            // bounds seen; before any camera change, currentBounds is null and the update is
            // skipped.
            layer.initializeGraphics(graphics, coordProvider, pangeaHandler);
            if (currentBounds != null) {
                delegate.update(currentBounds);
            }
            delegate.setAnimationType(animationType);
            if (running) {
                delegate.resume();
            }
            return true;
        }
        return false;
    }

    boolean removeLayer(Layer layer) {
        // addLayer stores a placeholder range, so a layer that was added gives a non-null previous
        // value here; any other layer gives false and nothing more happens.
        final boolean removed = animationRangeMap.remove(layer) != null;
        if (removed) {
            final Layer delegate = delegateMap.remove(layer);
            // The layer is paused before it is destroyed, and the combined range is then rebuilt
            // without its range.
            delegate.pause();
            delegate.destroy();
            updateAnimationRange();
        }
        return removed;
    }

    void resume() {
        running = true;
        // Iterates over a copy, so a layer callback that adds or removes layers does not change
        // the map during the loop.
        for (Layer layer : new ArrayList<>(delegateMap.values())) {
            layer.resume();
        }
    }

    void pause() {
        running = false;
        for (Layer layer : new ArrayList<>(delegateMap.values())) {
            layer.pause();
        }
    }

    void destroy() {
        for (Layer layer : new ArrayList<>(delegateMap.values())) {
            layer.destroy();
        }
    }

    void notifyScreenUpdate(ScreenBounds screenBounds) {
        currentBounds = screenBounds;

        for (Layer layer : new ArrayList<>(delegateMap.values())) {
            layer.update(currentBounds);
        }
    }

    void onLayerAnimationChange(Layer layer, AnimationRange layerAnimationRange) {
        animationRangeMap.put(layer, layerAnimationRange);
        updateAnimationRange();
    }

    void notifyAnimationTimeChange(Long animationTime) {
        // A null time is sent to the layers as -1.
        long time = (animationTime == null) ? -1L : animationTime;
        for (Layer layer : new ArrayList<>(delegateMap.values())) {
            layer.setCurrentTime(time);
        }
    }

    void onAnimationTypeChange(TimeScope newAnimationType) {
        this.animationType = newAnimationType;
        for (Layer layer : new ArrayList<>(delegateMap.values())) {
            layer.setAnimationType(animationType);
        }
    }

    AnimationRange getAnimationRange() {
        return animationRange;
    }

    /**
     * Folds combine over every stored range, starting from an all-null range; with no layers the
     * result stays all-null.
     */
    private void updateAnimationRange() {
        AnimationRange newAnimationRange = new AnimationRange(null, null, null);
        for (AnimationRange range : animationRangeMap.values()) {
            newAnimationRange = AnimationRange.combine(newAnimationRange, range);
        }
        this.animationRange = newAnimationRange;
    }
}
