/*
 * Describes a remotely configured feature flag for targeted log collection, decoded by
 * kotlinx.serialization with custom serializers for versions, rules and loosely typed values. Each
 * configuration entry carries a Config whose optional Logger decides whether log collection is on.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueMapSerializer
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class NewRelicTargetedUserLogCollectionFeature(
    override val featureType: String = TYPE,
    override val description: String? = null,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version? = null,
    override val enabled: Boolean = true,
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
) : Feature<NewRelicTargetedUserLogCollectionFeature.Config> {
    companion object {
        /**
         * Used as the default featureType, so decoded records that omit the type still report this
         * one.
         */
        const val TYPE = "NewRelicTargetedUserLogCollectionFeature"
    }

    /**
     * enableFor defaults to an empty map, and its values may be of any type through
     * AnyValueMapSerializer.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val forcedKey: String? = null,
        @Serializable(with = AnyValueMapSerializer::class)
        val enableFor: Map<String, Any> = emptyMap(),
        val logger: Logger? = null,
        val isMetricCollectionEnabled: Boolean = false,
    ) : Feature.ConfigData {
        /**
         * Set once at construction from logger alone, so Config(logger = Logger()) enables
         * collection even though every level set is null.
         */
        val isLogCollectionEnabled: Boolean = logger !== null
    }

    /**
     * Each field is an optional set of maps from string keys to string sets.
     */
    @Serializable
    data class Logger(
        val v: Set<Map<String, Set<String>>>? = null,
        val d: Set<Map<String, Set<String>>>? = null,
        val i: Set<Map<String, Set<String>>>? = null,
        val w: Set<Map<String, Set<String>>>? = null,
        val e: Set<Map<String, Set<String>>>? = null,
    )
}
