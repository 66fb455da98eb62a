package com.weather.pangea.model.feature;

import com.weather.pangea.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for feature builders.
 */
public abstract class FeatureBuilder<BuilderT extends FeatureBuilder<BuilderT>> {
    /**
     * BuilderT is the concrete builder type, so chained setters keep returning it.
     */
    private String id;
    private Map<String, Object> properties = new HashMap<>();
    private Long validTime;
    /**
     * Stays -1 unless set, while validBackward defaults to 0.
     */
    private long validForward = -1L;
    private long validBackward;
    private Long runTime;
    private int sequence;

    /**
     * Package-private, so only builders in this package can extend it.
     */
    FeatureBuilder() { }

    /**
     * Constructs a feature from the attributes that have been added to this builder.
     *
     * @return a newly constructed {@link Feature}
     */
    abstract Feature build();

    String getId() {
        return id;
    }

    /**
     * Returns the builder's own map, not a copy.
     */
    Map<String, Object> getProperties() {
        return properties;
    }

    public Long getRunTime() {
        return runTime;
    }

    int getSequence() {
        return sequence;
    }

    /**
     * Concrete builders return themselves here so setters chain with their own type.
     */
    abstract BuilderT getThis();

    long getValidBackward() {
        return validBackward;
    }

    long getValidForward() {
        return validForward;
    }

    Long getValidTime() {
        return validTime;
    }

    /**
     * An identifier for this feature. If two features have different identifiers, they are treated
     * as distinct objects, even if they have identical coordinates and values.
     */
    public BuilderT setId(String id) {
        this.id = id;
        return getThis();
    }

    /**
     * An arbitrary map whose keys are strings that represent data properties of
     * this feature. The map is copied.
     */
    public BuilderT setProperties(Map<String, Object> properties) {
        Preconditions.checkNotNull(properties, "Cannot set properties to null");
        // Copied so later changes to the caller's map do not reach this builder or the built
        // feature.
        this.properties = new HashMap<>(properties);
        return getThis();
    }

    /**
     * Time at which this feature's data was computed.
     */
    public BuilderT setRunTime(Long runTime) {
        this.runTime = runTime;
        return getThis();
    }

    /**
     * Sequence number, a non-negative integer indicating the relative order of the feature within
     * a collection that contains multiple instances of an identical feature. For example, if a
     * MultiLineString's coordinates are parsed into 3 LineStrings, all 3 of which are otherwise
     * identical, then the sequence numbers for these features will range from 0 - 2.
     *
     * It is used to ensure that such identical objects are not considered equal.
     * @throws IllegalArgumentException when sequence is less than zero
     */
    public BuilderT setSequence(int sequence) {
        // A check of sequence > -1 means zero is accepted.
        Preconditions.checkArgument(sequence > -1, "sequence must be greater than or equal to zero.");
        this.sequence = sequence;
        return getThis();
    }

    /**
     * How far before the valid time will this feature contain a legitimate result.
     */
    public BuilderT setValidBackward(long validBackward) {
        this.validBackward = validBackward;
        return getThis();
    }

    /**
     * How far after the valid time will this feature contain a legitimate result.
     */
    public BuilderT setValidForward(long validForward) {
        this.validForward = validForward;
        return getThis();
    }

    /**
     * Time to which this feature's data applies.
     */
    public BuilderT setValidTime(Long validTime) {
        this.validTime = validTime;
        return getThis();
    }
}
