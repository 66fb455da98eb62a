/*
 * A path built from several polygons that is always filled. The builder's polygon list becomes its
 * state, its bounds are the union of every polygon's bounds, and setPolygons replaces the list and
 * rebuilds the path's flat point list from all polygons in order.
 */
package com.weather.pangea.model.overlay;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Polygon;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A path which contains multiple polygon objects.
 */
public class MultiPolygonPath extends Path {

  /**
   * Holds an unmodifiable, non-empty list when it comes from the builder or from setPolygons.
   */
  private List<Polygon> polygons;

  MultiPolygonPath(MultiPolygonPathBuilder b) {
    super(b);
    this.polygons = b.getPolygons();
  }

  @Override
  protected LatLngBounds calculateBounds() {
    // Seeds the union with the first polygon, so the list must be non-empty, which both the
    // builder's build check and setPolygons enforce.
    LatLngBounds bounds = polygons.get(0).getBounds();
    for (Polygon polygon : polygons) {
      bounds = bounds.getUnion(polygon.getBounds());
    }
    return bounds;
  }

  @Override
  public List<Polygon> getPolygons() {
    return polygons;
  }

  @Override
  public boolean isFilled() {
    return true;
  }

  /**
   * sets polygon objects that make up this MultiPolygonPath
   *
   * @param polygons no null elements
   */
  public void setPolygons(List<Polygon> polygons) {
    Preconditions.checkNotNull(polygons, "polygons cannot be null");
    // The copy is taken before the emptiness check, so later edits to the caller's list do not
    // reach this path.
    List<Polygon> polygonsCopy = Collections.unmodifiableList(new ArrayList<>(polygons));
    Preconditions.checkArgument(!polygonsCopy.isEmpty(), "must contain at least one polygon");
    this.polygons = polygonsCopy;

    // Build the list of all points
    Collection<LatLng> points = new ArrayList<>();
    for (Polygon polygon : polygonsCopy) {
      // Points are concatenated in polygon order; polygons of 4 and 5 points give a 9-point list.
      points.addAll(polygon.getPoints());
    }

    replacePoints(points);
  }
}
