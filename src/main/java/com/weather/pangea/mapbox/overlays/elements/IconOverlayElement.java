/*
 * Puts one marker on the map at a fixed position, with a title and an icon built from a drawable.
 * add creates the marker only while no marker is held and keeps the returned reference. remove
 * takes that marker off and clears the reference, so a later add creates a fresh one.
 * setMapBoxMarker swaps in an outside marker, which changes what add and remove act on.
 */
package com.weather.pangea.mapbox.overlays.elements;

import android.graphics.drawable.Drawable;

import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

@SuppressWarnings("unused")
@Deprecated
public class IconOverlayElement extends BaseOverlayElement {
    private final LatLng position;
    private final String title;
    private final Drawable drawable;
    private final IconFactory iconFactory;

    /**
     * Null while this element has no marker on the map; add and remove test it to stay idempotent.
     */
    private Marker mapBoxMarker;

    public IconOverlayElement(final MapboxMap mapboxMap,
                              final IconFactory iconFactory,
                              final LatLng position,
                              final Drawable drawable,
                              final String title) {
        super(mapboxMap);

        this.iconFactory = checkNotNull(iconFactory, "iconFactory cannot be null");
        // Unlike the other arguments, the title is not checked and may be null.
        this.title = title;
        this.position = checkNotNull(position, "position cannot be null");
        this.drawable = checkNotNull(drawable, "drawable cannot be null");
    }

    @Override
    public void add() {
        if (mapBoxMarker == null) {
            mapBoxMarker = mapboxMap.addMarker(createMarkerOptions());
        }
    }

    /**
     * @param mapBoxMarker your marker
     */
    public void setMapBoxMarker(final Marker mapBoxMarker) {
        // A non-null marker makes add skip creation and makes remove act on that marker; passing
        // null lets the next add create a marker again.
        this.mapBoxMarker = mapBoxMarker;
    }

    public MarkerOptions createMarkerOptions() {
        // A new Icon is built from the drawable on every call.
        final Icon icon = iconFactory.fromDrawable(drawable);
        return new MarkerOptions()
                .position(position)
                .title(title)
                .icon(icon);
    }

    @Override
    public void remove() {
        if (mapBoxMarker != null) {
            mapBoxMarker.remove();
            mapBoxMarker = null;
        }
    }

    public Marker getMapBoxMarker() {
        return mapBoxMarker;
    }
}
