/*
 * A test-only Feature whose constructor defaults describe an enabled feature of type testFeature2
 * with id test1 and no version bounds, configs, rules or rollout, so tests can override just the
 * fields they need.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.util.android.Version
import org.jetbrains.annotations.TestOnly

/**
 * Being a data class gives value equality and copy(); fetchedFromRemote is the only var, so it can
 * change after construction.
 */
@TestOnly
data class TestFeature2(
    override val featureType: String = "testFeature2",
    override val description: String = "Test Descriptions",
    override val minVersion: Version? = null,
    override val maxVersion: Version? = null,
    override val enabled: Boolean = true,
    override val configs: List<Feature.Configuration<TestConfig>>? = null,
    override val rules: List<Rule>? = null,
    override val name: String? = null,
    override val id: String = "test1",
    override val logicalOrAcrossRules: Boolean? = null,
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null

) : Feature<TestConfig>
