package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;

import java.util.Collection;

/**
 * A marker shown at several locations. setGeoPoints replaces all locations rather than adding to
 * them.
 */
public interface MultiMarker {

  /**
   * Sets the locations of the marker.
   *
   * @param geoPoints The new locations of the marker
   */
  void setGeoPoints(Collection<LatLng> geoPoints);

  /**
   * The locations of the marker.
   *
   * @return the geo-points of the marker
   */
  Collection<LatLng> getGeoPoints();
}
