/*
 * An immutable value object that pairs a tile data domain with dataset and version strings.
 * Equality, hashing and the bracketed text form all use exactly these three fields, so two
 * instances built from equal parts work the same as map keys.
 */
package com.mapbox.common;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies a variant of tile data within a TileDataDomain.
 *
 */
public class TileVariant implements Serializable {
    static {
        // Runs once when the class is first loaded, before any constructor, so the common SDK
        // setup is in place whenever a TileVariant exists.
        BaseMapboxInitializer.init(MapboxSDKCommonInitializerImpl.class);
    }

    /**
     * Domain of data source
     */
    @NonNull
    private final TileDataDomain domain;

    /**
     * Identifier of the dataset associated with a tile descriptor.
     */
    @NonNull
    private final String dataset;

    /**
     * Identifier of the source version associated with a tile descriptor.
     */
    @NonNull
    private final String version;

    /**
     * @param domain  Domain of data source
     * @param dataset Identifier of the dataset associated with a tile descriptor.
     * @param version Identifier of the source version associated with a tile descriptor.
     */
    public TileVariant(@NonNull TileDataDomain domain, @NonNull String dataset, @NonNull String version) {
        // Arguments are stored as given; the non-null rule is stated only by annotations and is
        // not checked here.
        this.domain = domain;
        this.dataset = dataset;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because runtime classes are compared, an instance of a subclass never equals a plain
        // TileVariant.
        if (o == null || getClass() != o.getClass()) return false;
        TileVariant that = (TileVariant) o;
        // Compare domain
        if (!Objects.equals(this.domain, that.domain)) {
            return false;
        }
        // Compare dataset
        if (!Objects.equals(this.dataset, that.dataset)) {
            return false;
        }
        // Compare version
        if (!Objects.equals(this.version, that.version)) {
            return false;
        }
        return true;
    }

    /**
     * @return Identifier of the dataset associated with a tile descriptor.
     */
    @NonNull
    public String getDataset() {
        return dataset;
    }

    /**
     * @return Domain of data source
     */
    @NonNull
    public TileDataDomain getDomain() {
        return domain;
    }

    /**
     * @return Identifier of the source version associated with a tile descriptor.
     */
    @NonNull
    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects land in the same
        // hash bucket.
        return Objects.hash(domain, dataset, version);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        // Only the domain goes through RecordUtils.fieldToString; the strings are appended raw,
        // giving for example "[domain: ..., dataset: roads, version: 3]".
        builder.append("domain: ").append(RecordUtils.fieldToString(domain));
        builder.append(", dataset: ").append(dataset);
        builder.append(", version: ").append(version);
        builder.append("]");
        return builder.toString();
    }
}
