package com.weather.pangea;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.graphics.MapRect;

/**
 * Class that provides access to the map coordinate system and projections.
 */
public interface PangeaCoordProvider
{
   /**
    * Projects the given latitude/longitude bounds into map coordinates.
    *
    * @param bounds The latitude/longitude boundaries.
    * @return The {@code MapRect} representation of the provided {@link LatLngBounds}.
    */
   MapRect getProjectedRectForLatLngBounds(LatLngBounds bounds);
}
