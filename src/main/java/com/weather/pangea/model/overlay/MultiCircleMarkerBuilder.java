/*
 * Builder for circle markers at several locations, exposing the inherited point-list getter and
 * setter as public methods so callers can supply every location.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.List;

/**
 * Builder for circle markers displayed at multiple geo-points.
 */
public class MultiCircleMarkerBuilder extends AbstractCircleMarkerBuilder<MultiCircleMarkerBuilder> {

  @Override protected MultiCircleMarkerBuilder getBuilder() {
    return this;
  }

  public MultiCircleMarker build() {
    // The marker constructor reads this builder's full point list, not just its first point.
    return new MultiCircleMarker(this);
  }

  @Override public List<LatLng> getGeoPoints() {
    return super.getGeoPoints();
  }

  @Override public MultiCircleMarkerBuilder setGeoPoints(List<LatLng> points) {
    return super.setGeoPoints(points);
  }
}
