/*
 * Reads typed values from Airlock feature configuration JSON and falls back to a default supplied
 * by the caller. String lookups are delegated to AirlockValueUtil. Int lookups read the feature's
 * configuration object directly.
 */
package com.weather.Weather.app;

import com.ibm.airlock.common.data.Feature;
import com.weather.Weather.airlock.AirlockValueUtil;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.ui.UIUtil;

import org.json.JSONObject;

/**
 * Reads configuration values from Airlock features.
 */
public class HeadsUpTilesAirlockGenerator {
    static {
        UIUtil.isTablet(AbstractTwcApplication.getRootContext());
    }

    /**
     * Returns the configuration value according to the key provided.
     */
    public static String getConfigurationStringValue(JSONObject config, String configField, String oldValue) {
        return AirlockValueUtil.getConfigurationStringValue(config, configField, oldValue);
    }

    /**
     * Returns oldValue when the feature is null or has no configuration object. It also returns
     * oldValue when optInt finds the key absent or not convertible to an int.
     */
    public static int getConfigurationIntValue(Feature feature, String configField, int oldValue) {
        if (feature != null) {
            JSONObject root = feature.getConfiguration();
            if (root != null) {
                return root.optInt(configField, oldValue);
            }
        }
        return oldValue;
    }
}
