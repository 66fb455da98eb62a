package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.List;

/**
 * Multi Text Marker Builder. Multi Text markers are markers that have the same Text label, the same
 * Text style, and the same offset, but they appear at multiple geo-points.
 */
public class MultiTextMarkerBuilder extends MarkerBuilder<MultiTextMarkerBuilder> {

  @Override protected MultiTextMarkerBuilder getBuilder() {
    return this;
  }

  /**
   * Text, style and offset are shared by all points. Without setGeoPoints, the single default
   * point (0, 0) is used.
   */
  public MultiTextMarker build() {
    return new MultiTextMarker(this);
  }

  /**
   * Both overrides only delegate, re-declaring the list accessors with this builder's return type.
   */
  @Override public List<LatLng> getGeoPoints() {
    return super.getGeoPoints();
  }

  @Override public MultiTextMarkerBuilder setGeoPoints(List<LatLng> points) {
    return super.setGeoPoints(points);
  }
}
