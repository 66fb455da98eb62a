/*
 * Provides a test-only Feature implementation with TestConfig configurations, where every property
 * has a default so a test can build one by naming only the fields it varies, or derive variants
 * with the data-class copy.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule

import org.jetbrains.annotations.TestOnly

/**
 * Defaults give an enabled feature with type "testFeature1" and id "test1", no rules, configs,
 * versions or rollout; fetchedFromRemote alone is a var, starting false.
 */
@TestOnly
data class TestFeature1(
        override val featureType: String = "testFeature1",
        override val description: String = "Test Descriptions",
        override val minVersion: com.weather.util.android.Version? = null,
        override val maxVersion: com.weather.util.android.Version? = null,
        override val enabled: Boolean = true,
        override val configs: List<Feature.Configuration<TestConfig>>? = null,
        override val rules: List<Rule>? = null,
        override val name: String? = null,
        override val id: String = "test1",
        override val logicalOrAcrossRules: Boolean? = null, //how multiple rules are treated
        override val enabledExpr: Any? = null,
        override val rollout: Int? = null,
        override var fetchedFromRemote: Boolean? = false, // config value has been fetched from remote?
        override val experiments: List<String>? = null,
) : Feature<TestConfig>
