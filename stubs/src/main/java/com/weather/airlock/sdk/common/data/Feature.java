/*
 * Stand-in for the Airlock SDK's feature (com.weather.airlock.sdk.common.data.Feature), outside code
 * that no registry serves: a named flag, on or off, where its value came from, and its JSON
 * configuration.
 */
package com.weather.airlock.sdk.common.data;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Feature {

    public enum Source {
        SERVER,
        DEFAULT,
        MISSING,
        CACHE,
        UNKNOWN
    }

    private final String name;
    private final boolean on;
    private final Source source;
    private final JSONObject configuration;
    private final List<Feature> children = new ArrayList<>();

    public Feature(String name, boolean isOn, Source source) {
        this(name, isOn, source, null);
    }

    public Feature(String name, boolean isOn, Source source, JSONObject configuration) {
        this.name = name;
        this.on = isOn;
        this.source = source;
        this.configuration = configuration;
    }

    public String getName() {
        return name;
    }

    public boolean isOn() {
        return on;
    }

    public Source getSource() {
        return source;
    }

    /** The feature's configuration; null when it has none. */
    public JSONObject getConfiguration() {
        return configuration;
    }

    public List<Feature> getChildren() {
        return Collections.unmodifiableList(children);
    }

    @Override
    public String toString() {
        return name + ";" + on + ";" + source;
    }
}
