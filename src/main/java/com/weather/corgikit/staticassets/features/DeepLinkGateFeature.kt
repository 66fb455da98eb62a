/*
 * Models a serializable feature flag for the deep link gate, implementing Feature with its own
 * Config so each entry in configs may carry a RoutinesGateConfig. Absent fields take the
 * constructor defaults, and fetchedFromRemote is transient, so it is never serialized and is false
 * after decoding.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * This feature is for gating the routines deep link flow.
 */
@Serializable
data class DeepLinkGateFeature(
    override val featureType: String = TYPE,
    override val description: String? = null,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version? = null,
    override val enabled: Boolean? = null,
    override val id: String = "",
    override val configs: List<Feature.Configuration<Config>>? = null,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>? = null,
    override val name: String? = null,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null,
) : Feature<DeepLinkGateFeature.Config> {
    /**
     * TYPE is the default featureType, so data that omits that field still decodes as
     * "deepLinkGate".
     */
    companion object {
        const val TYPE = "deepLinkGate"
    }

    /**
     * The routines field stays null when an entry omits it, so readers must handle a missing gate
     * config.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val routines: RoutinesGateConfig? = null,
    ) : Feature.ConfigData

    /**
     * A missing key falls back to its one-item default, so supplying only supportedCountries still
     * gives languages ["en"], while an explicit empty list replaces the default.
     */
    @Serializable
    data class RoutinesGateConfig(
        val supportedLanguages: List<String> = listOf("en"),
        val supportedCountries: List<String> = listOf("US"),
        val gatedPageKeys: List<String> = listOf("Routines Setup Page"),
    )
}
