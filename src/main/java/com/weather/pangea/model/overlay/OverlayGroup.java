/*
 * Treats a fixed list of overlays as one overlay. The list is copied and frozen at construction,
 * and points, bounds, zoom range, clickability and dirtiness are derived from the children on each
 * call. clearDirty and setData are pushed down to every child. An empty group falls back to a
 * zero-size box at 0,0 and the default zoom limits.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.AdjustedLatLngBoundsBuilder;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.BoundsBuilder;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * Storage class that holds other Overlay objects.
 * <p>
 * This is useful for grouping overlays so they can be used as one object.
 * </p>
 */
public class OverlayGroup implements Overlay {
  private static final int DEFAULT_MAX_ZOOM = 100;
  private static final int DEFAULT_MIN_ZOOM = 0;
  private static final LatLng DEFAULT_LAT_LNG = new LatLng(0.0, 0.0);

  private Object data;
  /**
   * Random per instance, so two groups holding the same children still have different ids.
   */
  private final String id = UUID.randomUUID().toString();
  /**
   * Starts true so a new group reports dirty until clearDirty runs.
   */
  private boolean dirty = true;
  private final List<Overlay> overlays;

  public OverlayGroup(List<? extends Overlay> overlays) {
    // Copying then wrapping means edits to the caller's list cannot change the group's membership.
    this.overlays = Collections.unmodifiableList(new ArrayList<Overlay>(
        Preconditions.checkNotNull(overlays, "overlays cannot be null.")));
  }

  @Override public void clearDirty() {
    dirty = false;
    // Children are cleared too, since isDirty would otherwise still report any dirty child.
    for (Overlay o : overlays) {
      o.clearDirty();
    }
  }

  @Override
  public LatLngBounds getBounds() {
    // With no children the bounds builder would get no points, so a zero-size box at 0,0 is
    // returned instead.
    if (overlays.isEmpty()) {
      return new LatLngBounds(DEFAULT_LAT_LNG, DEFAULT_LAT_LNG);
    }
    BoundsBuilder builder = new AdjustedLatLngBoundsBuilder();
    for (LatLng p : getGeoPoints()) {
      builder.include(p);
    }
    return builder.build();
  }

  @Override public Object getData() {
    return data;
  }

  @Override public LatLng getGeoCenter() {
    return getBounds().getCenter();
  }

  @Override public List<LatLng> getGeoPoints() {
    // Built fresh on each call in child order; a two-point child followed by a three-point child
    // gives five points.
    List<LatLng> ret = new LinkedList<>();
    for (Overlay o : overlays) {
      ret.addAll(o.getGeoPoints());
    }
    return ret;
  }

  @Override public String getId() {
    return id;
  }

  @Override
  public int getMaximumZoom() {
    if (overlays.isEmpty()) {
      return DEFAULT_MAX_ZOOM;
    }
    // Starts at 0, so children with maxima 5 and 12 give 12.
    int maxZoom = 0;
    for (Overlay overlay : overlays) {
      if (overlay.getMaximumZoom() > maxZoom) {
        maxZoom = overlay.getMaximumZoom();
      }
    }
    return maxZoom;
  }

  @Override
  public int getMinimumZoom() {
    if (overlays.isEmpty()) {
      return DEFAULT_MIN_ZOOM;
    }
    // Starts at Integer.MAX_VALUE so the first child always lowers it; minima 3 and 7 give 3.
    int minZoom = Integer.MAX_VALUE;
    for (Overlay overlay : overlays) {
      if (overlay.getMinimumZoom() < minZoom) {
        minZoom = overlay.getMinimumZoom();
      }
    }
    return minZoom;
  }

  public List<Overlay> getOverlays() {
    // A fresh mutable copy, so callers may edit it without touching the group.
    return new ArrayList<>(overlays);
  }

  @Override
  public boolean isClickable() {
    // True as soon as any child is clickable; an empty group is not clickable.
    for (Overlay overlay : overlays) {
      if (overlay.isClickable()) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean isCrossingIdl() {
    // Recomputes the bounds from every child's points on each call.
    return getBounds().isCrossingDateLine();
  }

  @Override public boolean isDirty() {
    // Checks its own flag first and then the children, so a child changed after clearDirty makes
    // the group dirty again.
    if (dirty) {
      return true;
    }

    for (Overlay o : overlays) {
      if (o.isDirty()) {
        return true;
      }
    }

    return false;
  }

  @Override public void setData(Object data) {
    // The same object is given to every child, replacing the data each child held.
    this.data = data;
    for (Overlay o : overlays) {
      o.setData(data);
    }
  }

  @Override public String toString() {
    return "OverlayGroup{" +
        "id='" + id + '\'' +
        ", dirty=" + dirty +
        ", overlays=" + overlays +
        ", data=" + data +
        '}';
  }
}
