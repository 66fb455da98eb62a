/*
 * Tracks the overlays currently shown through one FeatureSource and keeps that source in step with
 * them. Subclasses turn overlays into features in addOverlays and restyle changed ones in
 * processUpdates. This class keeps the active list, removes features for dropped overlays, and
 * calls updateSource after each change. Map attachment and detachment are forwarded straight to
 * the feature source.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

abstract class AbstractOverlaySource {

    protected FeatureSource featureSource;
    protected final List<Overlay> activeOverlays = new ArrayList<>();
    /**
     * Links each overlay to its feature so removeOverlays can find what to delete; an overlay
     * without an entry is skipped. The keys are weak, so an entry disappears once its overlay is
     * no longer referenced elsewhere.
     */
    protected final Map<Overlay, Feature> overlaySourceMap = new WeakHashMap<>();

    AbstractOverlaySource(final FeatureSource featureSource) {
        this.featureSource = featureSource;
    }

    /**
     * Groups are flattened recursively, so the leaf overlays of nested groups are removed. No
     * feature is looked up for a group itself.
     */
    private void removeOverlays(final Iterable<? extends Overlay> overlays) {
        for (final Overlay overlay : overlays) {
            if (overlay instanceof OverlayGroup) {
                removeOverlays(((OverlayGroup) overlay).getOverlays());
            } else {
                Feature feature = overlaySourceMap.get(overlay);
                if (feature != null) {
                    featureSource.remove(feature);
                }
            }
        }
    }

    void addAllOverlays(final Collection<? extends Overlay> overlays) {
        // Features are built before the overlays join the active list. The source is pushed once
        // for the whole batch.
        addOverlays(overlays);
        activeOverlays.addAll(overlays);
        featureSource.updateSource();
    }

    protected abstract void addOverlays(Iterable<? extends Overlay> overlays);

    void addToMap(final MapboxMap mapboxMap, final Style style) {
        featureSource.addToMap(mapboxMap, style);
    }

    void clearOverlays() {
        activeOverlays.clear();
        featureSource.clear();
        featureSource.updateSource();
    }

    String getId() {
        return featureSource.getId();
    }

    @NonNull
    List<Overlay> getOverlays() {
        return Collections.unmodifiableList(activeOverlays);
    }

    /**
     * Invalidating the source also drops every overlay-to-feature link. Removals made before
     * subclasses rebuild their features therefore find nothing to delete.
     */
    void invalidate() {
        featureSource.invalidate();
        overlaySourceMap.clear();
    }

    boolean processUpdates() {
        // The source is pushed only when a subclass reports a change, so an unchanged frame costs
        // no update.
        boolean updated = processUpdates(activeOverlays);
        if (updated) {
            featureSource.updateSource();
        }

        return updated;
    }

    protected abstract boolean processUpdates(Iterable<? extends Overlay> overlays);

    void removeAllOverlays(final Collection<? extends Overlay> overlays) {
        activeOverlays.removeAll(overlays);
        removeOverlays(overlays);
        featureSource.updateSource();
    }

    void removeFromMap(final Style style) {
        featureSource.removeFromMap(style);
    }

    boolean setOverlays(final Collection<? extends Overlay> overlays) {
        // If containsSame reports that the incoming overlays match the active list, nothing is
        // rebuilt and false is returned. Otherwise the source is cleared and refilled from scratch
        // rather than diffed.
        final boolean updated = !CollectionUtils.containsSame(overlays, activeOverlays);
        if (updated) {
            featureSource.clear();
            activeOverlays.clear();
            activeOverlays.addAll(overlays);
            addOverlays(overlays);
            featureSource.updateSource();
        }

        return updated;
    }

    void updateFeatureSourceForZoomLevel() {
        featureSource.updateSourceForZoomLevel();
    }
}
