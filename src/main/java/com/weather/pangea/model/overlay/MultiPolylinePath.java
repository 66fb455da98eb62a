/*
 * A path built from several polylines that is never filled. The builder's polyline list becomes
 * its state, its bounds are the union of every polyline's bounds, and setPolylines replaces the
 * list and rebuilds the path's flat point list from all polylines in order.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Polyline;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A path which contains multiple polyline objects.
 */
public class MultiPolylinePath extends Path {

  /**
   * Holds an unmodifiable, non-empty list when it comes from the builder or from setPolylines.
   */
  private List<Polyline> polylines;

  MultiPolylinePath(MultiPolylinePathBuilder b) {
    super(b);
    this.polylines = b.getPolylines();
  }

  @Override
  protected LatLngBounds calculateBounds() {
    // Seeds the union with the first polyline, so the list must be non-empty, which both the
    // builder's build check and setPolylines enforce.
    LatLngBounds bounds = polylines.get(0).getBounds();
    for (Polyline polyline : polylines) {
      bounds = bounds.getUnion(polyline.getBounds());
    }
    return bounds;
  }

  @Override
  public List<Polyline> getPolylines() {
    return polylines;
  }

  @Override
  public boolean isFilled() {
    return false;
  }

  /**
   * sets polyline objects that make up this MultiPolylinePath
   *
   * @param polylines no null elements
   */
  public void setPolylines(List<Polyline> polylines) {
    Preconditions.checkNotNull(polylines, "polylines cannot be null");
    // The copy is taken before the emptiness check, so later edits to the caller's list do not
    // reach this path.
    List<Polyline> polylinesCopy = Collections.unmodifiableList(new ArrayList<>(polylines));
    Preconditions.checkArgument(!polylinesCopy.isEmpty(), "must contain at least one polyline");
    this.polylines = polylinesCopy;

    // Build the list of all points
    Collection<LatLng> points = new ArrayList<>();
    for (Polyline polyline : polylinesCopy) {
      // Points are concatenated in polyline order; polylines of 2 and 3 points give a 5-point
      // list.
      points.addAll(polyline.getPoints());
    }

    replacePoints(points);
  }
}
