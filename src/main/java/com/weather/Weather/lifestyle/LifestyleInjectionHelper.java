/*
 * Builds a ModulesConfig from an Airlock feature, whose configuration supplies a "modules" object
 * and whose child features supply the module entries. A child with a configuration is kept unless
 * its additionalParameters map the screen type key to false. The kept configurations replace the
 * "modules" array inside that object, which is then serialized and handed to ModulesConfigParser.
 * Null is returned when the feature has no configuration, the configuration lacks a "modules"
 * object, or a ConfigException is thrown.
 */
package com.weather.Weather.lifestyle;

import com.weather.airlock.sdk.AirlockManager;
import com.weather.airlock.sdk.data.Feature;
import com.weather.commons.config.ModulesConfig;
import com.weather.commons.config.ModulesConfigParser;
import com.weather.util.config.ConfigException;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Building config for interactors from airlock for modules, that dynamically are shown or hidden, according to the
 * screen type entry of their additionalParameters property.
 */
public class LifestyleInjectionHelper {
    private static final String TAG = LifestyleInjectionHelper.class.getSimpleName();
    private final AirlockManager airlockManager;
    private final String featureName;
    private final String screenType;

    /**
     * screenType is the additionalParameters key that tells whether a child module shows on this screen.
     */
    public LifestyleInjectionHelper(AirlockManager airlockManager, String featureName, String screenType) {
        this.airlockManager = airlockManager;
        this.featureName = featureName;
        this.screenType = screenType;
    }

    /**
     * Returns null instead of throwing when the Airlock configuration is missing or cannot be
     * parsed, so callers must handle a null result.
     */
    public ModulesConfig buildModulesConfig() {
        try {
            Feature mainFeature = airlockManager.getFeature(featureName);
            JSONObject mainConfig = mainFeature.getConfiguration();
            if (mainConfig != null) {
                // Only this nested "modules" object is rewritten and parsed; the rest of the
                // feature configuration never reaches the parser.
                JSONObject modulesConfig = mainConfig.optJSONObject("modules");
                if (modulesConfig != null) {
                    JSONArray modulesArray = new JSONArray();
                    List<Feature> childFeatures = mainFeature.getChildren();
                    for (Feature feature : childFeatures) {
                        JSONObject featureConfig = feature.getConfiguration();
                        if (featureConfig != null) {
                            JSONObject parameters = featureConfig.optJSONObject("additionalParameters");
                            // Visibility defaults to true, so a child with no
                            // additionalParameters, or with no entry for this screen type, is
                            // still included.
                            boolean isFeatureVisible = true;
                            if (parameters != null && parameters.has(screenType)) {
                                try {
                                    // getBoolean accepts a boolean or a "true"/"false" string and
                                    // throws JSONException for anything else; the catch logs it
                                    // and leaves the module visible.
                                    isFeatureVisible = parameters.getBoolean(screenType);
                                } catch (JSONException e) {
                                    LogUtil.e(TAG, LoggingMetaTags.TWC_AIRLOCK, e.getLocalizedMessage());
                                }
                            }
                            // Kept children stay in the order getChildren returns them, and a
                            // child whose configuration is null is dropped entirely.
                            if (isFeatureVisible)
                                modulesArray.put(featureConfig);
                        }
                    }
                    try {

                        // Overwrites any "modules" key already inside the nested object, so module
                        // entries come only from the visible children.
                        modulesConfig.put("modules", modulesArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The object is turned into a JSON string because the parser takes text.
                    String jo = modulesConfig.toString();
                    ModulesConfigParser parser = new ModulesConfigParser();
                    return parser.parse(jo);
                }
            }
        } catch (ConfigException e) {
            e.printStackTrace();
        }
        return null;
    }
}
