/*
 * Declares four experiment features, each created from a key and its variation names, and gathers
 * them into one list.
 */
package com.weather.helios.common

import com.weather.experiments.Feature

data object HeliosExperimentFeatures {
    val AssertiveYield = Feature.create("assertive-yield", variation1 = "ay")
    val OptableAb = Feature.create("optableab", "control", "treatment")
    val AdRefreshIntervalDrift = Feature.create("ad-refresh-interval-drift", variation1 = "variant-a", variation2 = "variant-b")
    val WebAdPoc = Feature.create("android-web-ad-poc", "ctrl", "var1", "var2")

    /**
     * A feature declared above but not added here is not part of all.
     */
    val all: List<Feature> = listOf(
        AssertiveYield,
        OptableAb,
        AdRefreshIntervalDrift,
        WebAdPoc,
    )
}
