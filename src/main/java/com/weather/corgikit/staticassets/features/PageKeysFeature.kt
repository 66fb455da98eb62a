/*
 * Holds one feature-flag record whose configurations map string keys to sets of page keys.
 * kotlinx.serialization builds it from data, with custom serializers for the versions, the rules
 * and the free-form enabledExpr. Being @Transient, fetchedFromRemote is never read or written by
 * serialization, so it is false after decoding until code assigns it.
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
 * Only enabled and id have no defaults, so input lacking either fails to decode.
 */
@Serializable
data class PageKeysFeature(
    override val featureType: String = "PageKeysFeature",
    override val description: String? = null,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version? = null,
    override val enabled: Boolean,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>? = null,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>? = null,
    override val name: String? = null,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<PageKeysFeature.Config> {
    companion object {
        /**
         * This repeats the featureType default as a separate literal, so editing one leaves the
         * other unchanged.
         */
        const val TYPE = "PageKeysFeature"
    }
    /**
     * When pageKeys is absent, it decodes as an empty map. Decoding into a Set collapses repeated
     * page keys in one entry.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val pageKeys: Map<String, Set<String>> = emptyMap(),
    ) : Feature.ConfigData
}
