/*
 * A text marker shown at several locations with one label, style and offset that stores the
 * builder's whole point list, bounds all of them together, and can swap its locations in one call.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.BoundsBuilder;
import com.weather.pangea.geom.ShortestDistanceLatLngBoundsBuilder;

import java.util.Collection;

/**
 * A text marker, similar to {@link TextMarker}, that is displayed at multiple locations on the map.
 */
public class MultiTextMarker extends TextMarker implements MultiMarker {

  MultiTextMarker(MultiTextMarkerBuilder builder) {
    super(builder);
    // Replaces whatever point list the superclass constructors set with the builder's full list of
    // locations.
    replacePoints(builder.getGeoPoints());
  }

  @Override protected LatLngBounds calculateBounds() {
    // Every location is included, so the bounds span all places the label appears.
    BoundsBuilder builder = new ShortestDistanceLatLngBoundsBuilder();
    for (LatLng point : getGeoPoints()) {
      builder.include(point);
    }
    return builder.build();
  }

  @Override public void setGeoPoints(Collection<LatLng> points) {
    replacePoints(points);
    // markDirty follows so the new locations count as a change.
    markDirty();
  }
}
