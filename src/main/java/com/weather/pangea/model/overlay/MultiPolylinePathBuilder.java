package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polyline;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Multi polyline path builder. A multi polyline path is a collection of polylines that share the same style and may
 * be treated as a single overlay.
 */
public class MultiPolylinePathBuilder extends PathBuilder<MultiPolylinePathBuilder> {

  /**
   * Empty until setPolylines is called; build rejects that state.
   */
  private List<Polyline> polylines = Collections.emptyList();

  @Override
  protected MultiPolylinePathBuilder getBuilder() {
    return this;
  }

  public MultiPolylinePath build() {
    Preconditions.checkState(!polylines.isEmpty(), "cannot build MultiPolylinePath without any polylines");
    return new MultiPolylinePath(this);
  }

  /**
   * Gets the list of Polyline objects.
   *
   * @return Polyline list, not null.
   */
  public List<Polyline> getPolylines() {
    return polylines;
  }

  /**
   * Associates list of Polyline objects with this MultiPolylinePath.
   *
   * @param polylines no null elements
   */
  public MultiPolylinePathBuilder setPolylines(List<Polyline> polylines) {
    Preconditions.checkNotNull(polylines, "polylines cannot be null");
    // Copied, so the built path cannot change through the caller's list. An empty list is rejected
    // here and again in build.
    List<Polyline> polylinesCopy = Collections.unmodifiableList(new ArrayList<>(polylines));
    Preconditions.checkArgument(!polylinesCopy.isEmpty(), "must contain at least one polyline");
    this.polylines = polylinesCopy;

    // Build the list of all points
    List<LatLng> points = new ArrayList<>();
    for (Polyline polyline : polylinesCopy) {
      // The geo-points are derived from the polylines: polylines of 2 and 3 points give 5
      // geo-points, in that order.
      points.addAll(polyline.getPoints());
    }
    // A later setGeoPoints call would replace these derived points without changing the polylines.
    setGeoPoints(points);
    return this;
  }
}
