/*
 * Draws a polyline through a copied list of coordinates, taking its colour and width from a style.
 * add creates the line only while none is held. remove takes it off and clears the reference, so
 * points set later are drawn by the next add.
 */
package com.weather.pangea.mapbox.overlays.elements;

import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

@SuppressWarnings("unused")
@Deprecated
public class PolylineOverlayElement extends BaseOverlayElement
{
    /**
     * Empty by default, so calling add before setPoints creates a line with no points.
     */
    private Iterable<LatLng> points = Collections.emptyList();
    private final PolylineStyle style;
    private Polyline mapBoxPolyline;

    public PolylineOverlayElement(final MapboxMap mapboxMap, final PolylineStyle style)
    {
        super(mapboxMap);
        this.style = checkNotNull(style, "style cannot be null");
    }

    /**
     * @param points points
     */
    @Deprecated
    public void setPoints(final Collection<LatLng> points)
    {
        // Null is rejected, and copying keeps later changes to the caller's collection from
        // reaching the line.
        this.points = new ArrayList<>(checkNotNull(points, "points cannot be null"));
    }

    @Override
    @Deprecated
    public void add()
    {
        if (mapBoxPolyline == null)
        {
            mapBoxPolyline = mapboxMap.addPolyline(new PolylineOptions()
                    .addAll(points)
                    .color(style.getStrokeColor())
                    .width(style.getLineWidth()));
        }
    }

    @Override
    @Deprecated
    public void remove() {
        if (mapBoxPolyline != null)
        {
            mapBoxPolyline.remove();
            mapBoxPolyline = null;
        }
    }
}
