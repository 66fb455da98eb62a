package com.weather.Weather.airlock;

/**
 * Makes the Airlock feature of a name; callers take it as a dependency so it can be replaced.
 */
public class AirlockFeatureFactory {
    public AirlockFeature create(String name) {
        return new AirlockFeature(name);
    }
}
