/*
 * Builder for icon markers at several locations that exposes the point-list getter and setter
 * publicly, and build refuses to run until an icon has been set.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;

import java.util.List;

/**
 * Builder for icon markers that share the same icon for all geo-points.
 */
public class MultiIconMarkerBuilder extends AbstractIconMarkerBuilder<MultiIconMarkerBuilder> {

  @Override protected MultiIconMarkerBuilder getBuilder() {
    return this;
  }

  public MultiIconMarker build() {
    // Fails with an illegal-state error before the marker is constructed when no icon was given.
    Preconditions.checkState(icon != null, "icon must be set");
    return new MultiIconMarker(this);
  }

  @Override public List<LatLng> getGeoPoints() {
    return super.getGeoPoints();
  }

  @Override public MultiIconMarkerBuilder setGeoPoints(List<LatLng> points) {
    return super.setGeoPoints(points);
  }
}
