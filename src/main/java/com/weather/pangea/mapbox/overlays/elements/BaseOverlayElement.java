/*
 * Base for map overlay elements that hold a non-null MapboxMap and put themselves on it or take
 * themselves off it through add and remove, which subclasses implement.
 */
package com.weather.pangea.mapbox.overlays.elements;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

@Deprecated
public abstract class BaseOverlayElement {
    protected final MapboxMap mapboxMap;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    BaseOverlayElement(final MapboxMap mapboxMap) {
        this.mapboxMap = checkNotNull(mapboxMap, "mapboxMap cannot be null");
    }

    @Deprecated
    public abstract void add();

    @Deprecated
    public abstract void remove();
}
