/*
 * Holds one feature-flag record whose configuration entries each carry a map of string lists, and
 * kotlinx.serialization decodes it using custom serializers for the versions, rules, enabledExpr
 * and the immutable map. The fetchedFromRemote property is @Transient, so it never appears in the
 * serialized form and keeps false after decoding until it is set.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.ImmutableMapSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The enabled and id properties have no default, so any input that lacks either key fails to
 * decode.
 */
@Serializable
data class RestrictedCountriesFeature (
    override val featureType: String = TYPE,
    override val description: String? = null,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version? = null,
    override val enabled: Boolean,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>? = null,
    override val name: String? = null,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
): Feature<RestrictedCountriesFeature.Config> {
    companion object {
        /**
         * This is the default for featureType, so input without that key still decodes with this
         * type name.
         */
        const val TYPE = "RestrictedCountriesFeature" //NOSONAR
    }

    /**
     * When restrictedCountries is missing from the input it becomes an empty persistent map, while
     * an explicit null stays null, so readers must handle both cases.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        @Serializable(with = ImmutableMapSerializer::class)
        val restrictedCountries: ImmutableMap<String?, List<String>?>? = persistentMapOf(),
    ): Feature.ConfigData
}
