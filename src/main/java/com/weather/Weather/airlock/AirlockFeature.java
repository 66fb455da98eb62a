package com.weather.Weather.airlock;

import com.weather.airlock.sdk.AirlockManager;
import com.ibm.airlock.common.data.Feature;

import javax.annotation.CheckForNull;

import org.json.JSONObject;

/**
 * An Airlock feature looked up by its name ("namespace.Name") each time it is read, so it follows
 * the Airlock manager's current rules.
 */
public class AirlockFeature {
    private final String name;

    public AirlockFeature(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    private Feature getFeature() {
        return AirlockManager.getInstance().getFeature(name);
    }

    public boolean isOn() {
        return getFeature().isOn();
    }

    /** The feature's configuration; null when it has none. */
    @CheckForNull
    public JSONObject getConfiguration() {
        return getFeature().getConfiguration();
    }

    /** The configuration's string under [key]; null when the feature has no such value. */
    @CheckForNull
    public String getValue(String key) {
        JSONObject configuration = getConfiguration();
        return configuration == null || !configuration.has(key) ? null : configuration.optString(key);
    }

    /** The configuration's boolean under [key], or [fallback] when the feature has no such value. */
    public boolean optBoolean(String key, boolean fallback) {
        JSONObject configuration = getConfiguration();
        return configuration == null ? fallback : configuration.optBoolean(key, fallback);
    }
}
