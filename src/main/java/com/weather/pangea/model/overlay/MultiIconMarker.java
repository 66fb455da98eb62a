/*
 * An icon marker shown at several locations with one shared icon that stores the builder's whole
 * point list, bounds all points together, and can swap its locations in one call.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.BoundsBuilder;
import com.weather.pangea.geom.ShortestDistanceLatLngBoundsBuilder;

import java.util.Collection;

/**
 * An icon marker that shares the same icon for all of its geo-points.
 */
public class MultiIconMarker extends IconMarker implements MultiMarker {

  MultiIconMarker(MultiIconMarkerBuilder builder) {
    super(builder);
    // Replaces whatever point list the superclass constructors set with the builder's full list of
    // locations.
    replacePoints(builder.getGeoPoints());
  }

  @Override protected LatLngBounds calculateBounds() {
    // Every point is included, so the bounds span all locations that share the icon.
    BoundsBuilder builder = new ShortestDistanceLatLngBoundsBuilder();
    for (LatLng point : getGeoPoints()) {
      builder.include(point);
    }
    return builder.build();
  }

  @Override public void setGeoPoints(Collection<LatLng> points) {
    // markDirty follows so the new locations count as a change.
    replacePoints(points);
    markDirty();
  }
}
