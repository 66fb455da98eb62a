package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Locatable;

import java.util.List;

/**
 * Describes the contract of any object that has an entry in the model and can be drawn in the
 * view.
 */
public interface Overlay extends Locatable {
  /**
   * In OverlayGroup, clearing also clears every child overlay.
   */
  void clearDirty();
  /**
   * An object associated with this overlay.
   */
  Object getData();
  LatLng getGeoCenter();
  List<LatLng> getGeoPoints();
  /**
   * @return the id of this overlay.
   */
  String getId();
  /**
   * @return the maximum zoom to display the overlay
   */
  int getMaximumZoom();
  /**
   * @return the minimum zoom to display the overlay
   */
  int getMinimumZoom();
  boolean isClickable();
  boolean isDirty();
  /**
   * In OverlayGroup, this is whether the group's bounds cross the date line.
   */
  boolean isCrossingIdl();
  void setData(Object data);
}
