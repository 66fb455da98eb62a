/*
 * Draws a filled polygon in a given style and tests whether a point lies inside it. Hit testing
 * projects every vertex to screen pixels with the map projection at call time and runs a
 * winding-number test, so the same coordinate can test differently after the camera moves. add
 * creates at most one polygon until remove clears it.
 */
package com.weather.pangea.mapbox.overlays.elements;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

@SuppressWarnings("unused")
@Deprecated
public class PolygonOverlayElement extends BaseOverlayElement {
    /**
     * Empty by default, so containment tests return false until setPoints is called.
     */
    private List<LatLng> points = Collections.emptyList();
    private final PolygonStyle style;
    private Polygon mapBoxPolygon;

    public PolygonOverlayElement(final MapboxMap mapboxMap, final PolygonStyle style) {
        super(mapboxMap);
        this.style = checkNotNull(style, "style cannot be null");
    }

    public void setPoints(final List<LatLng> points) {
        // The copy shields the element from later changes to the caller's list; new points are not
        // drawn while a polygon is already on the map, because add does nothing until remove runs.
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public Polygon getMapBoxPolygon() {
        return mapBoxPolygon;
    }

    @Override
    public void add() {
        if (mapBoxPolygon == null) {
            mapBoxPolygon = mapboxMap.addPolygon(new PolygonOptions()
                    .addAll(points)
                    .alpha(style.getAlpha())
                    .fillColor(style.getFillColor())
                    .strokeColor(style.getStrokeColor()));
        }
    }

    @Override
    public void remove() {
        if (mapBoxPolygon != null) {
            mapBoxPolygon.remove();
            mapBoxPolygon = null;
        }
    }

    public boolean containsMapboxCoordinate(final LatLng point) {
        final Projection projection = mapboxMap.getProjection();
        final PointF screenPoint = projection.toScreenLocation(point);
        return containsScreenCoordinate(screenPoint);
    }

    public boolean containsScreenCoordinate(final PointF point) {
        if (points.isEmpty()) {
            return false;
        }

        // Winding number: an upward edge with the point to its left adds one, a downward edge with
        // the point to its right subtracts one, and any nonzero total means inside.
        int wn = 0;
        final List<PointF> vertexes = vertexesOnScreen(points);

        // The vertex list is closed, so this loop also covers the edge from the last vertex back
        // to the first.
        for (int i = 0; i < vertexes.size() - 1; i++) {
            final PointF vertex1 = vertexes.get(i);
            final PointF vertex2 = vertexes.get(i + 1);
            // Using <= on one end and > on the other counts a vertex lying exactly at the point's
            // height once rather than twice. Example, square (0,0),(10,0),(10,10),(0,10) with
            // point (5,5): only edge (10,0)->(10,10) crosses upward, with isLeft 50, so wn is 1
            // and the point is inside.
            if (vertex1.y <= point.y) {
                if (vertex2.y > point.y) {
                    float isLeft = isLeft(vertex1, vertex2, point);
                    if (isLeft > 0) {
                        wn++;
                    }
                }
            } else {
                if (vertex2.y <= point.y) {
                    float isLeft = isLeft(vertex1, vertex2, point);
                    if (isLeft < 0) {
                        --wn;
                    }
                }
            }
        }

        return wn != 0;
    }

    private float isLeft(final PointF point0, final PointF point1, final PointF point2) {
        // Cross product of point0->point1 with point0->point2: zero when the three points are
        // collinear, and its sign tells which side of the edge point2 lies on.
        return (point1.x - point0.x) * (point2.y - point0.y) - (point2.x - point0.x) * (point1.y - point0.y);
    }

    private List<PointF> vertexesOnScreen(final Iterable<LatLng> vertexes) {
        final List<PointF> vertexScreenPoints = new ArrayList<>();
        final Projection projection = mapboxMap.getProjection();
        for (LatLng point : vertexes) {
            PointF vertex = projection.toScreenLocation(point);
            vertexScreenPoints.add(vertex);
        }
        // Appends the first vertex when the ring is not already closed; get(0) is reached only
        // with a non-empty list, because the caller returns early on no points.
        if (!vertexScreenPoints.get(0).equals(vertexScreenPoints.get(vertexScreenPoints.size() - 1))) {
            vertexScreenPoints.add(vertexScreenPoints.get(0));
        }
        return vertexScreenPoints;
    }
}
