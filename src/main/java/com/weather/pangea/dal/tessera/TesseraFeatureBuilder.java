/*
 * Collects the id, the extra properties and a geometry while a feature is parsed. build then turns
 * them into a polygon, polyline or point Feature.
 */
package com.weather.pangea.dal.tessera;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polygon;
import com.weather.pangea.geom.Polyline;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.PointFeatureBuilder;
import com.weather.pangea.model.feature.PolygonFeatureBuilder;
import com.weather.pangea.model.feature.PolylineFeatureBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Field-based builder to store all the data while parsing tessera features, and build the feature at the end.
 */
class TesseraFeatureBuilder {
    /**
     * The parser sets these package-private fields directly. build checks polygon, then polyline,
     * then point, so a polygon wins if more than one is set.
     */
    Polygon polygon;
    Polyline polyline;
    LatLng point;

    String id;
    final Map<String, Object> properties = new HashMap<>();

    /**
     * Turns true once any geometry is set. The parser then skips later geometry-bearing elements,
     * so only the first one is kept.
     */
    boolean isFeatureSet() {
        return polygon != null || polyline != null || point != null;
    }

    Feature build() {
        // The id is stored under FeatureID in properties and also passed to setId, so it appears
        // in both places. A null id adds no property.
        if (id != null)
            properties.put("FeatureID", id);
        if (polygon != null) {
            return new PolygonFeatureBuilder()
                    .setPolygon(polygon)
                    .setProperties(properties)
                    .setId(id)
                    .build();
        } else if (polyline != null) {
            return new PolylineFeatureBuilder()
                    .setPolyline(polyline)
                    .setProperties(properties)
                    .setId(id)
                    .build();
        } else if (point != null) {
            return new PointFeatureBuilder()
                    .setGeoPoint(point)
                    .setProperties(properties)
                    .setId(id)
                    .build();
        } else {
            // With no geometry the result is null, and the parser drops such features instead of
            // adding them.
            return null;
        }
    }
}
