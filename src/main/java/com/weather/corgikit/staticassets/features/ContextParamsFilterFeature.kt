/*
 * Models a feature whose configuration lists context param names to exclude everywhere, plus
 * include and exclude sets keyed by name, and it implements Feature with Config as its
 * configuration type. Versions, rules and enabledExpr are decoded through custom serializers.
 * fetchedFromRemote is transient, so it is never written and is false after decoding, until code
 * sets it.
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
 * Properties exclusively for context params filter feature type.
 */
@Serializable
data class ContextParamsFilterFeature(
    override val featureType: String,
    override val description: String?,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version?,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version?,
    override val enabled: Boolean,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>?,
    override val name: String?,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<ContextParamsFilterFeature.Config> {
    /**
     * Configuration for context params filter feature.
     *
     * Extends [Feature.ConfigData] with global context param exclusions and keyed local inclusions and exclusions.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val globalExclude: Set<String> = emptySet(),
        val localExclude: Map<String, Set<String>> = emptyMap(),
        val localInclude: Map<String, Set<String>> = emptyMap()
    ) : Feature.ConfigData {

    }

    /**
     * A separate include and exclude pair. Both sets default to empty, so a missing field decodes
     * to an empty set rather than failing.
     */
    @Serializable
    data class PageContextConfig(
        val include: Set<String> = emptySet(),
        val exclude: Set<String> = emptySet()
    )
    companion object {
        /**
         * Compile-time name for this feature type. This class does not check featureType against
         * it, so any such check happens elsewhere.
         */
        const val TYPE = "contextParamsFilter"
    }
}
