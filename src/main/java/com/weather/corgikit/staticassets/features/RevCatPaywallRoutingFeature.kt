/*
 * Declares a serializable feature definition whose configurations carry a list of page keys.
 * Versions, rules and the free-form enabledExpr value are read through custom serializers, while
 * fetchedFromRemote is transient: it is never read from or written to serialized data and starts
 * as false.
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
 * Properties with defaults may be absent from the input and take those defaults.
 */
@Serializable
data class RevCatPaywallRoutingFeature(
    override val featureType: String,
    override val description: String?,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version?,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version?,
    override val enabled: Boolean?,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>?,
    override val name: String?,
    override val id: String,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class) override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null,
) : Feature<RevCatPaywallRoutingFeature.Config> {

    /**
     * Per-configuration payload; interceptPageKeys becomes an empty list, not null, when absent.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val interceptPageKeys: List<String> = emptyList()
    ) : Feature.ConfigData

    companion object {
        /**
         * Type identifier string for this feature kind, reachable without an instance.
         */
        const val TYPE = "revCatPaywallRouting"
    }
}
