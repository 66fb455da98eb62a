/*
 * Turns a GeoJSON FeatureCollection into Feature objects by streaming the features array with
 * JsonReader and reading each element into a JSONObject. Each element must be of type Feature, and
 * its properties, id and timing values are shared by every feature built from its geometry.
 * GeometryParser may turn one geometry into several builders, which get increasing sequence
 * numbers so otherwise identical pieces stay distinct. The string overload delegates to the reader
 * overload.
 */
package com.weather.pangea.model.feature;

import android.util.JsonReader;
import android.util.JsonToken;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.util.IoUtils;
import com.weather.pangea.util.NullableFunction;
import com.weather.pangea.util.json.JsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>A parser for GeoJSON data</p>
 * <p>Instances of this class are thread-safe and can be shared once constructed.
 * To build parsers see the {@link GeoJsonParserBuilder} class. Once you have
 * built a parser, you can use it to parse a {@link String} via
 * {@link #parseFeatures(String)} or a {@link Reader} via
 * {@link #parseFeatures(Reader)}</p>
 */
public class GeoJsonParser {
    private static final String TAG = "GeoJsonParser";

    private static final String FEATURE_TYPE = "Feature";

    private static final String TYPE_KEY = "type";
    private static final String PROPERTIES_KEY = "properties";
    private static final String GEOMETRY_KEY = "geometry";
    private static final String FEATURES_KEY = "features";

    private final GeometryParser geometryParser;
    /**
     * Each function receives the whole feature object, not just its properties; the builder's
     * defaults return null.
     */
    private final NullableFunction<JSONObject, String> idFunction;
    private final NullableFunction<JSONObject, Long> validTimeFunction;
    private final NullableFunction<JSONObject, Long> runTimeFunction;
    private final NullableFunction<JSONObject, Long> validForwardFunction;
    private final NullableFunction<JSONObject, Long> validBackwardFunction;

    GeoJsonParser(GeoJsonParserBuilder builder) {
        this.geometryParser = builder.getGeometryParser();
        this.idFunction = builder.getIdFunction();
        this.validTimeFunction = builder.getValidTimeFunction();
        this.validForwardFunction = builder.getValidForwardFunction();
        this.validBackwardFunction = builder.getValidBackwardFunction();
        this.runTimeFunction = builder.getRunTimeFunction();
    }

    /**
     * Parses the {@link Feature}s of a GeoJSON FeatureCollection from a reader.
     * <p/>
     * This method is thread-safe. This is accomplished by not having any mutable
     * instance fields. Any information that is static or reused is scoped to this method.
     *
     * @return a {@link Collection} of the parsed {@link Feature}s
     */
    public Collection<Feature> parseFeatures(Reader reader) throws JSONException, IOException {
        // The finally block closes this reader, which also closes the caller's reader, so the
        // caller cannot reuse it.
        JsonReader jReader = new JsonReader(new BufferedReader(reader));
        try {
            JsonUtil.checkTokensType(jReader.peek(), JsonToken.BEGIN_OBJECT);
            jReader.beginObject(); // Start the outer object

            // The top-level type member is never compared with FeatureCollection; only the
            // features array is read.
            JsonUtil.moveReaderTo(jReader, FEATURES_KEY);
            JsonUtil.checkTokensType(jReader.peek(), JsonToken.BEGIN_ARRAY);
            jReader.beginArray();

            Collection<Feature> parsedFeatures = new ArrayList<>();
            while (jReader.hasNext()) {
                JSONObject next = JsonUtil.getNextObject(jReader);
                // A null from getNextObject fails the whole parse rather than being skipped.
                if (next == null) {
                    throw new JSONException("FeatureCollection contained a null");
                }

                // getString throws a JSONException when type is missing, so an untyped element
                // also aborts parsing.
                String type = next.getString(TYPE_KEY);

                if (!type.equals(FEATURE_TYPE)) {
                    throw new JSONException("FeatureCollection contained a GeoJSON " +
                            "object that was not a Feature");
                }

                JSONObject propertiesJson = next.optJSONObject(PROPERTIES_KEY);
                // optJSONObject yields null when properties is absent, JSON null or not an object,
                // and JSONObject.NULL.equals treats null as equal, so all these cases give an
                // empty map.
                Map<String, Object> properties = JSONObject.NULL.equals(propertiesJson) ?
                        Collections.<String, Object>emptyMap() :
                        JsonUtil.convertToMap(propertiesJson);

                Long validTime = validTimeFunction.apply(next);
                Long runTime = runTimeFunction.apply(next);
                Long validForward = validForwardFunction.apply(next);
                Long validBackward = validBackwardFunction.apply(next);
                String id = idFunction.apply(next);

                // A missing or non-object geometry throws, unlike properties.
                JSONObject geojson = next.getJSONObject(GEOMETRY_KEY);

                // Sequence restarts at zero for each feature. For example, a geometry parsed into
                // three builders yields sequences 0, 1 and 2 with the same id and times, and
                // Feature.equals tells them apart by sequence.
                int sequence = 0;
                for (FeatureBuilder<?> builder : geometryParser.parseGeometry(geojson)) {
                    builder
                        .setId(id)
                        .setProperties(properties)
                        .setValidTime(validTime)
                        .setRunTime(runTime)
                        .setSequence(sequence);
                    // A null result leaves the builder's default in place, which is -1 for forward
                    // and 0 for backward.
                    if (validForward != null) {
                        builder.setValidForward(validForward);
                    }
                    if (validBackward != null) {
                        builder.setValidBackward(validBackward);
                    }
                    parsedFeatures.add(builder.build());
                    ++sequence;
                }
            }
            jReader.endArray();
            return parsedFeatures;
        } catch (AssertionError ae) {
            // The error is logged with its cause, then surfaced as a JSONException that does not
            // carry the original error.
            LogUtil.e(TAG, "Android failed to parse the JSON correctly", ae);
            throw new JSONException("Failed for unknown reason");
        } finally {
            IoUtils.closeQuietly(jReader);
        }
    }

    public Collection<Feature> parseFeatures(String json)
            throws JSONException {
        try {
            return parseFeatures(new StringReader(json));
        } catch (IOException e) {
            // An IOException from the string reader is rethrown as a JSONException that keeps only
            // its message.
            throw new JSONException(e.getMessage());
        }
    }
}
