package com.weather.pangea.model.feature;

import com.weather.pangea.geom.InternationalDateLineAdjuster;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.NullFunction;
import com.weather.pangea.util.NullableFunction;

import org.json.JSONObject;

/**
 * This class is used to build {@link GeoJsonParser} instances
 */
public class GeoJsonParserBuilder {

    /**
     * Shared defaults that always return null. Without a custom id function parsed features have
     * no id and so equal only themselves.
     */
    private static final NullableFunction<JSONObject, String> DEFAULT_ID_FUNCTION = new NullFunction<>();
    private static final NullableFunction<JSONObject, Long> DEFAULT_TIMING_FUNCTION = new NullFunction<>();

    private GeometryParser geometryParser;
    /**
     * The adjuster takes effect only through the GeometryParser that holds it, so the two must be
     * replaced together.
     */
    private InternationalDateLineAdjuster idlAdjuster = new InternationalDateLineAdjuster();
    private NullableFunction<JSONObject, String> idFunction = DEFAULT_ID_FUNCTION;
    private NullableFunction<JSONObject, Long> validTimeFunction = DEFAULT_TIMING_FUNCTION;
    private NullableFunction<JSONObject, Long> runTimeFunction = DEFAULT_TIMING_FUNCTION;
    private NullableFunction<JSONObject, Long> validForwardFunction = DEFAULT_TIMING_FUNCTION;
    private NullableFunction<JSONObject, Long> validBackwardFunction = DEFAULT_TIMING_FUNCTION;

    public GeoJsonParserBuilder() {
        // Creates the geometry parser with the default adjuster.
        geometryParser = new GeometryParser(idlAdjuster);
    }

    /**
     * A configured {@link GeoJsonParser}
     */
    public GeoJsonParser build() {
        // Each call returns a new parser with the current settings, so the builder can be reused.
        return new GeoJsonParser(this);
    }

    GeometryParser getGeometryParser() {
        return geometryParser;
    }

    NullableFunction<JSONObject, String> getIdFunction() {
        return idFunction;
    }

    InternationalDateLineAdjuster getIdlAdjuster() {
        return idlAdjuster;
    }

    NullableFunction<JSONObject, Long> getRunTimeFunction() {
        return runTimeFunction;
    }

    NullableFunction<JSONObject, Long> getValidBackwardFunction() {
        return validBackwardFunction;
    }

    NullableFunction<JSONObject, Long> getValidForwardFunction() {
        return validForwardFunction;
    }

    NullableFunction<JSONObject, Long> getValidTimeFunction() {
        return validTimeFunction;
    }

    /**
     * Set a custom function to use for extracting a feature's unique id.
     *
     * Default: A {@link NullableFunction} that returns null for all inputs
     */
    public GeoJsonParserBuilder setIdFunction(NullableFunction<JSONObject, String> idFunction) {
        // Null is rejected; the default already yields no ids.
        this.idFunction = Preconditions.checkNotNull(idFunction, "idFunction cannot be null");
        return this;
    }

    /**
     * Configure the International Date Line adjuster to use (or not) for correctly parsing
     * latitude/longitude data that crosses the IDL.
     *
     * Default: An adjuster with default settings
     */
    public GeoJsonParserBuilder setIdlAdjuster(InternationalDateLineAdjuster idlAdjuster) {
        // Also rebuilds the geometry parser, because the adjuster is fixed when the GeometryParser
        // is constructed; changing only the field would not affect parsing.
        this.idlAdjuster = idlAdjuster;
        this.geometryParser = new GeometryParser(idlAdjuster);
        return this;
    }

    /**
     * Set a custom function to use for interpreting feature run time.
     *
     * Default: A {@link NullableFunction} that returns null for all inputs
     */
    public GeoJsonParserBuilder setRunTimeFunction(NullableFunction<JSONObject, Long> runTimeFunction) {
        // Null is rejected; a function returning null leaves the run time null.
        this.runTimeFunction = Preconditions.checkNotNull(runTimeFunction, "runTimeFunction cannot be null");
        return this;
    }

    /**
     * Set a custom function to use for interpreting the time a feature is valid
     * before the valid time.
     *
     * Default: A {@link NullableFunction} that returns null for all inputs
     */
    public GeoJsonParserBuilder setValidBackwardFunction(NullableFunction<JSONObject, Long> validBackwardFunction) {
        // A function returning null keeps the builder default of 0.
        this.validBackwardFunction = Preconditions.checkNotNull(validBackwardFunction, "validBackwardFunction cannot be null");
        return this;
    }

    /**
     * Set a custom function to use for interpreting the time a feature is valid
     * after the valid time.
     *
     * Default: A {@link NullableFunction} that returns null for all inputs
     */
    public GeoJsonParserBuilder setValidForwardFunction(NullableFunction<JSONObject, Long> validForwardFunction) {
        // A function returning null keeps the builder default of -1.
        this.validForwardFunction = Preconditions.checkNotNull(validForwardFunction, "validForwardFunction cannot be null");
        return this;
    }

    /**
     * Set a custom function to use for interpreting the point in time at which this
     * feature is valid for.
     *
     * Default: A {@link NullableFunction} that returns null for all inputs
     */
    public GeoJsonParserBuilder setValidTimeFunction(NullableFunction<JSONObject, Long> validTimeFunction) {
        // Null is rejected; a function returning null leaves the valid time null.
        this.validTimeFunction = Preconditions.checkNotNull(validTimeFunction, "validTimeFunction cannot be null");
        return this;
    }
}
