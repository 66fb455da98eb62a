package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polygon;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Multi polygon path builder. A multi polygon path is a collection of polygons that share the same style and may
 * be treated as a single overlay.
 */
public class MultiPolygonPathBuilder extends PathBuilder<MultiPolygonPathBuilder> {

  /**
   * Empty until setPolygons is called; build rejects that state.
   */
  private List<Polygon> polygons = Collections.emptyList();

  @Override protected MultiPolygonPathBuilder getBuilder() {
    return this;
  }

  public MultiPolygonPath build() {
    Preconditions.checkState(!polygons.isEmpty(), "cannot build MultiPolygonPath without a polygon");
    return new MultiPolygonPath(this);
  }

  /**
   * Gets the list of Polygon objects.
   *
   * @return Polygon list, not null.
   */
  public List<Polygon> getPolygons() {
    return polygons;
  }

  /**
   * Associates list of Polygon objects with this MultiPolygonPath.
   *
   * @param polygons no null elements
   */
  public MultiPolygonPathBuilder setPolygons(List<Polygon> polygons) {
    Preconditions.checkNotNull(polygons, "polygons cannot be null");
    // Copied, so the built path cannot change through the caller's list. An empty list is rejected
    // here and again in build.
    List<Polygon> polygonsCopy = Collections.unmodifiableList(new ArrayList<>(polygons));
    Preconditions.checkArgument(!polygonsCopy.isEmpty(), "must contain at least one polygon");
    this.polygons = polygonsCopy;

    // Build the list of all points
    List<LatLng> points = new ArrayList<>();
    for (Polygon polygon : polygonsCopy) {
      // The geo-points are derived from the polygons: polygons of 4 and 5 points give 9
      // geo-points, in that order.
      points.addAll(polygon.getPoints());
    }
    // A later setGeoPoints call would replace these derived points without changing the polygons.
    setGeoPoints(points);
    return this;
  }
}
