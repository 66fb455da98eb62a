/*
 * Provides a test-only Feature<TestConfig> whose constructor defaults cover every property, so a
 * test can build one with no arguments and override just the fields it needs.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.util.android.Version

import org.jetbrains.annotations.TestOnly

/**
 * The data class gives copy and equality over all these fields; fetchedFromRemote is the only var,
 * so it alone can change after construction.
 */
@TestOnly
data class TestFeature3(
    override val featureType: String = "testFeature3",
    override val description: String = "Test Descriptions",
    override val minVersion: Version? = null,
    override val maxVersion: Version? = null,
    override val enabled: Boolean = true,
    override val configs: List<Feature.Configuration<TestConfig>>? = null,
    override val rules: List<Rule>? = null,
    override val name: String? = null,
    override val id: String = "test1",
    override val logicalOrAcrossRules: Boolean? = false,
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null,
) : Feature<TestConfig> {

}
