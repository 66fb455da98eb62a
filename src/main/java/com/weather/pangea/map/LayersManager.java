/*
 * Keeps the ordered list of map layers and drives their lifecycle: adding, removing and reordering
 * them, and forwarding register, resume, pause and cache trimming to each one. arrangeUp moves a
 * layer toward the end of the list and arrangeDown moves it toward index 0. The registered and
 * running flags remember the last lifecycle calls, so layers inserted later are brought into the
 * same state. Every add, move and removal is published on its own subject, and destroy clears the
 * layers before completing those streams.
 */
package com.weather.pangea.map;

import androidx.annotation.Nullable;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.LayerAddedEvent;
import com.weather.pangea.event.LayerArrangedEvent;
import com.weather.pangea.event.LayerRemovedEvent;
import com.weather.pangea.event.LayerRemovingEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.LayerLoadingState;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

class LayersManager {

    private final List<Layer> layers = new ArrayList<>();

    private final PangeaConfig pangeaConfig;

    private final Subject<LayerAddedEvent> layerAddedEventSubject = PublishSubject.create();
    private final Subject<LayerRemovingEvent> layerRemovingEventSubject = PublishSubject.create();
    private final Subject<LayerRemovedEvent> layerRemovedEventSubject = PublishSubject.create();
    private final Subject<LayerArrangedEvent> layerArrangedEventSubject = PublishSubject.create();

    /**
     * Set by register/unregister and resume/pause; insertLayer reads them to bring a newly added
     * layer into the current state.
     */
    private boolean registered;
    private boolean running;

    LayersManager(final PangeaConfig pangeaConfig) {
        this.pangeaConfig = Preconditions.checkNotNull(pangeaConfig, "pangeaConfig cannot be null");
    }

    private void arrangeByOffset(final String layerId, final int offset) {
        final int index = findLayerIndex(layerId);
        if (index == -1) {
            return;
        }

        final Layer layer = layers.get(index);

        // The offset may push the index out of range; moveLayer clamps it, so arranging the last
        // layer up does nothing.
        final int newIndex = index + offset;
        moveLayer(layer, index, newIndex);
    }

    private void moveLayer(final Layer layer, final int oldIndex, int newIndex) {
        // Clamp into [0, size-1]. Example: with 3 layers, moving index 2 by +1 gives 3, which
        // clamps to 2 and equals oldIndex, so nothing moves and no arranged event is emitted.
        newIndex = Math.min(layers.size() - 1, Math.max(0, newIndex));

        if (newIndex == oldIndex) {
            return;
        }

        layers.remove(oldIndex);
        layers.add(newIndex, layer);

        layerArrangedEventSubject.onNext(new LayerArrangedEvent(layer, oldIndex, newIndex));
    }

    private boolean removeLayerAt(final int index) {
        // A -1 from indexOf or findLayerIndex means not found; nothing is emitted and false is
        // returned.
        if (index >= 0) {
            final Layer removed = layers.get(index);

            // The removing event fires while the layer is still in the list. The removed event
            // fires only after the layer has been unregistered, paused and destroyed, so
            // subscribers see both states.
            layerRemovingEventSubject.onNext(new LayerRemovingEvent(removed, index));

            layers.remove(index);
            removed.unregister();
            removed.pause();
            removed.destroy();

            layerRemovedEventSubject.onNext(new LayerRemovedEvent(removed, index));
            return true;
        }
        return false;
    }

    boolean addLayer(final Layer layer) {
        final int count = layers.size();
        return insertLayer(layer, count);
    }

    void arrangeDown(final String layerId) {
        arrangeByOffset(layerId, -1);
    }

    void arrangeLayer(final String layerId, final int newIndex) {
        final int index = findLayerIndex(layerId);
        if (index == -1) {
            return;
        }

        final Layer layer = layers.get(index);
        moveLayer(layer, index, newIndex);
    }

    void arrangeUp(final String layerId) {
        arrangeByOffset(layerId, 1);
    }

    void clear() {
        // Removing from the end each time keeps earlier elements from shifting, so each emitted
        // index is the layer's real position.
        while (!layers.isEmpty()) {
            final int index = layers.size() - 1;
            removeLayerAt(index);
        }
    }

    void destroy() {
        // Layers are cleared before the subjects complete, so their removal events still reach
        // subscribers.
        clear();
        layerArrangedEventSubject.onComplete();
        layerRemovedEventSubject.onComplete();
        layerRemovingEventSubject.onComplete();
        layerAddedEventSubject.onComplete();
    }

    @Nullable
    Layer findLayer(final String layerId) {
        final int index = findLayerIndex(layerId);
        if (index < 0) {
            return null;
        }
        return layers.get(index);
    }

    /**
     * Compares ids with equals and returns the first match's index, or -1, which every caller
     * treats as not found.
     */
    int findLayerIndex(final String layerId) {
        int i = 0;
        for (final Layer layer : layers) {
            if (layer.getId().equals(layerId)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    Observable<LayerAddedEvent> getLayerAddedStream() {
        return layerAddedEventSubject;
    }

    Observable<LayerArrangedEvent> getLayerArrangedStream() {
        return layerArrangedEventSubject;
    }

    int getLayerCount() {
        return layers.size();
    }

    Observable<LayerRemovedEvent> getLayerRemovedStream() {
        return layerRemovedEventSubject;
    }

    Observable<LayerRemovingEvent> getLayerRemovingStream() {
        return layerRemovingEventSubject;
    }

    List<Layer> getLayers() {
        // Returns a copy, so callers can iterate while layers are added or removed without
        // affecting this list.
        return new ArrayList<>(layers);
    }

    boolean insertLayer(final Layer layer, int index) {
        Preconditions.checkNotNull(layer, "layer cannot be null");
        // contains uses equals, so a layer that is already present is rejected with false and no
        // event.
        if (!layers.contains(layer)) {
            // Clamp into [0, size]: a negative index inserts at the front and anything past the
            // end appends.
            index = Math.min(layers.size(), Math.max(0, index));
            layers.add(index, layer);

            // Initialize runs after the layer is in the list and before the added event; register
            // is applied before resume, following the flags.
            layer.initialize(pangeaConfig);

            layerAddedEventSubject.onNext(new LayerAddedEvent(layer, index));

            if (registered) {
                layer.register();
            }
            if (running) {
                layer.resume();
            }
            return true;
        }
        return false;
    }

    boolean isLoaded() {
        for (final Layer layer : layers) {
            // Only animating layers count; a non-animating layer that isn't LOADED doesn't block,
            // and an empty list reports loaded.
            if (layer.isAnimating() && layer.getLoadingState() != LayerLoadingState.LOADED) {
                return false;
            }
        }
        return true;
    }

    void pause() {
        running = false;

        for (final Layer layer : layers) {
            layer.pause();
        }
    }

    void register() {
        registered = true;

        for (final Layer layer : layers) {
            layer.register();
        }
    }

    boolean removeLayer(final Layer layer) {
        final int index = layers.indexOf(layer);
        return removeLayerAt(index);
    }

    boolean removeLayer(final String layerId) {
        final int index = findLayerIndex(layerId);
        return removeLayerAt(index);
    }

    void resume() {
        running = true;

        for (final Layer layer : layers) {
            layer.resume();
        }
    }

    void trimCacheWithPolicy(final CleanupPolicy cleanupPolicy) {
        for (final Layer layer : layers) {
            layer.trimCacheWithPolicy(cleanupPolicy);
        }
    }

    void unregister() {
        registered = false;

        for (final Layer layer : layers) {
            layer.unregister();
        }
    }
}
