/*
 * Stand-in for the Airlock SDK's product manager (com.weather.airlock.sdk.common.AirlockProductManager),
 * outside code that no registry serves: the features of one product by name.
 */
package com.weather.airlock.sdk.common;

import com.weather.airlock.sdk.common.data.Feature;

public interface AirlockProductManager {

    Feature getFeature(String featureName);
}
