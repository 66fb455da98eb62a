/*
 * Queries the features Mapbox has rendered inside a screen rectangle, limited to given style layer
 * ids, and turns each Mapbox GeoJSON feature into the library's own Feature model. findVectors is
 * the entry point: it runs the query and passes each result to convertFeature. convertFeature
 * reads an id and a valid time, picks a converter by geometry type, and attaches the JSON
 * properties. Results with no geometry or an unhandled geometry type are dropped. The class keeps
 * no state beyond a constant array.
 */
package com.weather.pangea.mapbox.renderer.vector;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.CoordinateContainer;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.Polygon;
import com.weather.pangea.geom.Polyline;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.MultiPointFeatureBuilder;
import com.weather.pangea.model.feature.MultiPolygonFeatureBuilder;
import com.weather.pangea.model.feature.MultiPolylineFeatureBuilder;
import com.weather.pangea.model.feature.PointFeatureBuilder;
import com.weather.pangea.model.feature.PolygonFeatureBuilder;
import com.weather.pangea.model.feature.PolylineFeatureBuilder;
import com.weather.pangea.util.json.GsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Executes searches for vector features based on screen locations and bounding boxes.
 */
class VectorLayerSearcher {
    /**
     * Passed to toArray so the layer id list is copied into a new String array of the right size;
     * a zero-length array can be shared because it can never be written to.
     */
    private static final String[] EMPTY_LAYER_IDS = new String[0];

    /**
     * Returns null when the feature has no geometry or its geometry type is not handled.
     * Properties are attached only after a Feature was built, and are skipped when the properties
     * object is null.
     */
    @Nullable
    private Feature convertFeature(com.mapbox.geojson.Feature mapboxFeature) {
        Geometry mapboxGeometry = mapboxFeature.geometry();
        if (mapboxGeometry == null) {
            return null;
        }
        Feature feature = convertGeometry(
            mapboxGeometry, getFeatureId(mapboxFeature), getValidTime(mapboxFeature));

        if (feature != null) {
            JsonObject ps = mapboxFeature.properties();
            if (ps != null) {
                feature.addProperties(GsonUtil.convertToMap(ps));
            }
        }

        return feature;
    }

    @Nullable
    private Feature convertGeometry(Geometry mapboxGeometry, String featureId, Long validTime) {
        Feature feature;

        // Dispatches on the GeoJSON type name, and each cast relies on that name matching the
        // Mapbox geometry class. Any other type, such as "GeometryCollection", falls to the
        // default branch and yields null.
        switch (mapboxGeometry.type()) {
            case "Point":
                feature = convertPointGeometry((Point) mapboxGeometry, featureId, validTime);
                break;
            case "LineString":
                feature = convertLineStringGeometry(
                    (CoordinateContainer<List<Point>>) mapboxGeometry, featureId, validTime);
                break;
            case "Polygon":
                feature = convertPolygonGeometry(
                    (CoordinateContainer<List<List<Point>>>) mapboxGeometry, featureId, validTime);
                break;
            case "MultiPoint":
                feature = convertMultiPointGeometry(
                    (CoordinateContainer<List<Point>>) mapboxGeometry, featureId, validTime);
                break;
            case "MultiLineString":
                feature = convertMultiLineStringGeometry(
                    (CoordinateContainer<List<List<Point>>>) mapboxGeometry, featureId, validTime);
                break;
            case "MultiPolygon":
                feature = convertMultiPolygonGeometry(
                    (CoordinateContainer<List<List<List<Point>>>>) mapboxGeometry, featureId, validTime);
                break;
            default:
                feature = null;
                break;
        }
        return feature;
    }

    /**
     * Shared by line strings, by each part of a multi line string, and by each ring of a polygon,
     * so all of them convert points the same way.
     */
    private Polyline convertLine(Collection<Point> mapboxLine) {
        return new Polyline(convertPositions(mapboxLine));
    }

    private Feature convertLineStringGeometry(CoordinateContainer<List<Point>> mapboxGeometry, String id, Long validTime) {
        return new PolylineFeatureBuilder()
            .setPolyline(convertLine(mapboxGeometry.coordinates()))
            .setId(id)
            .setValidTime(validTime)
            .build();
    }

    /**
     * Keeps the parts in their GeoJSON order, one Polyline for each part.
     */
    private List<Polyline> convertMultiLine(Collection<List<Point>> mapboxMultiLine) {
        List<Polyline> multiLine = new ArrayList<>(mapboxMultiLine.size());
        for (Collection<Point> mapboxLine : mapboxMultiLine) {
            multiLine.add(convertLine(mapboxLine));
        }
        return multiLine;
    }

    private Feature convertMultiLineStringGeometry(CoordinateContainer<List<List<Point>>> mapboxGeometry, String id, Long validTime) {
        return new MultiPolylineFeatureBuilder()
            .setPolylines(convertMultiLine(mapboxGeometry.coordinates()))
            .setId(id)
            .setValidTime(validTime)
            .build();
    }

    private Feature convertMultiPointGeometry(CoordinateContainer<List<Point>> mapboxGeometry, String id, Long validTime) {
        return new MultiPointFeatureBuilder()
            .setPoints(convertPositions(mapboxGeometry.coordinates()))
            .setId(id)
            .setValidTime(validTime)
            .build();
    }

    /**
     * Each member polygon goes through convertPolygon, so its rings are kept in their GeoJSON
     * order.
     */
    private List<Polygon> convertMultiPolygon(
        Collection<? extends Collection<? extends Collection<Point>>> mapboxMultiPolygon
    ) {
        List<Polygon> multiPolygon = new ArrayList<>(mapboxMultiPolygon.size());
        for (Collection<? extends Collection<Point>> mapboxPolygon : mapboxMultiPolygon) {
            multiPolygon.add(convertPolygon(mapboxPolygon));
        }
        return multiPolygon;
    }

    private Feature convertMultiPolygonGeometry(CoordinateContainer<List<List<List<Point>>>> mapboxGeometry, String id, Long validTime) {
        return new MultiPolygonFeatureBuilder()
            .setPolygons(convertMultiPolygon(mapboxGeometry.coordinates()))
            .setId(id)
            .setValidTime(validTime)
            .build();
    }

    private Feature convertPointGeometry(Point mapboxGeometry, String id, Long validTime) {
        return new PointFeatureBuilder()
            .setGeoPoint(convertPosition(mapboxGeometry))
            .setId(id)
            .setValidTime(validTime)
            .build();
    }

    /**
     * Rings are kept in GeoJSON order, so the first Polyline is the ring GeoJSON treats as the
     * outer boundary and any later ones are holes.
     */
    private Polygon convertPolygon(Collection<? extends Collection<Point>> mapboxPolygon) {
        List<Polyline> polygon = new ArrayList<>(mapboxPolygon.size());
        for (Collection<Point> mapboxRing : mapboxPolygon) {
            polygon.add(convertLine(mapboxRing));
        }
        return new Polygon(polygon);
    }

    private Feature convertPolygonGeometry(CoordinateContainer<List<List<Point>>> mapboxGeometry, String id, Long validTime) {
        return new PolygonFeatureBuilder()
            .setPolygon(convertPolygon(mapboxGeometry.coordinates()))
            .setId(id)
            .setValidTime(validTime)
            .build();
    }

    /**
     * The LatLng gets both the longitude from LatLng.normalizeLongitude and the raw longitude, so
     * a point lying beyond the antimeridian keeps its original value alongside the normalized one.
     */
    private LatLng convertPosition(Point geometry) {
        return new LatLng(
            geometry.latitude(), LatLng.normalizeLongitude(geometry.longitude()), geometry.longitude());
    }

    /**
     * Builds the same LatLng as convertPosition for each point, keeping the order of the input
     * points.
     */
    private List<LatLng> convertPositions(Collection<Point> mapboxPoints) {
        List<LatLng> positions = new ArrayList<>(mapboxPoints.size());
        for (Point geometry : mapboxPoints) {
            positions.add(new LatLng(
                geometry.latitude(), LatLng.normalizeLongitude(geometry.longitude()), geometry.longitude()));
        }
        return positions;
    }

    /**
     * Prefers the Mapbox feature id when it is non-empty, and otherwise uses an "id" property if
     * that property is a JSON primitive. A numeric property such as 42 comes back as the string
     * "42". A missing property, an object or an array gives null.
     */
    @Nullable
    private String getFeatureId(com.mapbox.geojson.Feature mapboxFeature) {
        String id = mapboxFeature.id();
        if (id != null && !id.isEmpty()) {
            return id;
        }

        JsonElement elem = mapboxFeature.getProperty("id");
        if (elem != null && elem.isJsonPrimitive()) {
            return elem.getAsString();
        }

        return null;
    }

    /**
     * Reads the "validTime" property as a number and truncates it to a long, so 1500.9 becomes
     * 1500. A missing or non-primitive property leaves the time null, and so does a
     * NumberFormatException from parsing.
     */
    private Long getValidTime(com.mapbox.geojson.Feature mapboxFeature) {
        Long time = null;
        JsonElement elem = mapboxFeature.getProperty("validTime");
        if (elem != null && elem.isJsonPrimitive()) {
            try {
                time = elem.getAsNumber().longValue();
            } catch (NumberFormatException ignored) {
                // no-op
            }
        }
        return time;
    }

    /**
     * An empty layer list returns at once, because calling queryRenderedFeatures with no layer ids
     * would not restrict the query to the requested layers. Converted features keep the order of
     * the query results, and any that convert to null are left out.
     */
    List<Feature> findVectors(MapboxMap mapboxMap, RectF touchArea, List<String> layerIds) {
        if (layerIds.isEmpty()) {
            return Collections.emptyList();
        }
        List<com.mapbox.geojson.Feature> mapboxFeatures = mapboxMap.queryRenderedFeatures(
            touchArea, layerIds.toArray(EMPTY_LAYER_IDS));
        List<Feature> features = new ArrayList<>(mapboxFeatures.size());
        for (com.mapbox.geojson.Feature mapboxFeature : mapboxFeatures) {
            Feature result = convertFeature(mapboxFeature);
            if (result != null) {
                features.add(result);
            }
        }
        return features;
    }
}
