/*
 * Declares how a renderer drives overlays drawn through runtime styling: adding, removing or
 * replacing overlay collections, applying pending updates and opacity, binding to a map style,
 * exposing the resulting layer group, and producing forward or reverse iterators of
 * OverlaySearchUnit batches for searching.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.model.overlay.Overlay;

import java.util.Collection;
import java.util.Iterator;

/**
 * Manages overlays rendered with runtime styling on a map.
 */
interface RuntimeOverlayManager {

    LayerGroup getLayerGroup();

    void processUpdates();

    void clear();

    void destroy();

    void addAllOverlays(Collection<? extends Overlay> overlays);

    void removeAllOverlays(Collection<? extends Overlay> overlays);

    void setOverlays(Collection<? extends Overlay> overlays);

    void setOpacity(float opacity);

    Iterator<OverlaySearchUnit> iteratorForSearch(float threshold, boolean onlyGetClickable);

    Iterator<OverlaySearchUnit> iteratorForReverseSearch(float threshold, boolean onlyGetClickable);

    void setStyle(Style style, MapboxMap map);

    void updateFeatureSourceForZoomLevel();

}
