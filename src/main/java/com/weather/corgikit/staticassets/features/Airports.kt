/*
 * Describes an airports feature as a kotlinx-serializable data class implementing Feature, whose
 * configurations each carry a list of PopularAirports; versions, rules and the untyped enabledExpr
 * are read and written through dedicated custom serializers.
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
 * The defaulted properties may be missing from input; fetchedFromRemote is Transient, so it is
 * never serialized, every decoded instance starts with false, and being a var it can be set
 * afterwards.
 */
@Serializable
data class Airports(
    override val featureType: String,
    override val description: String?,
    @Serializable(with = VersionSerializer::class) override val minVersion: Version?,
    @Serializable(with = VersionSerializer::class) override val maxVersion: Version?,
    override val enabled: Boolean?,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>?,
    override val name: String?,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class) override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    override val experiments: List<String>? = null,
    @Transient override var fetchedFromRemote: Boolean? = false
): Feature<Airports.Config>{
    companion object {
        /**
         * Compile-time constant, reachable as Airports.TYPE without an instance.
         */
        const val TYPE = "airports"
    }

    /**
     * Every field has a default, so an empty object decodes to a config with null name and
     * description and no airports.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val airports: List<PopularAirports> = emptyList()
    ): Feature.ConfigData
}
