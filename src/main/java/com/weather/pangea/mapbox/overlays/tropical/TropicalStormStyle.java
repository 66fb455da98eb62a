package com.weather.pangea.mapbox.overlays.tropical;

import android.graphics.drawable.Drawable;

import com.weather.pangea.mapbox.overlays.elements.PolygonStyle;
import com.weather.pangea.mapbox.overlays.elements.PolylineStyle;
import com.weather.pangea.tropical.Storm;
import com.weather.pangea.tropical.StormTrackPoint;

/**
 * Defines the style of a tropical storm.
 */
@Deprecated
public interface TropicalStormStyle {

    /**
     * The icon for a tropical storm position. This can change depending on the type of storm and
     * whether it's the current position.
     *
     * @param position the position to get the icon for.
     */
    Drawable getIcon(StormTrackPoint position);

    /**
     * @param stormData the storm to get the cone style for.
     * @return The style to use when drawing the storm's cone.
     */
    @Deprecated
    PolygonStyle getConeStyle(Storm stormData);

    /**
     * @param stormData the storm to get the track style for.
     * @return The style to use when drawing the storm's track.
     */
    @Deprecated
    PolylineStyle getTrackStyle(Storm stormData);
}
