/*
 * Declares a kotlinx-serializable feature whose configurations each hold a map from string keys to
 * pairs of annual and monthly offer strings. It implements Feature with Config as its
 * configuration type. The two overridden properties just return the interface's own
 * implementations. Version fields use VersionSerializer and rules use RuleSerializer.
 * fetchedFromRemote is transient, so it is never written and resets to false when decoded.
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
 * Only featureType and id have no defaults, so decoding fails if either is missing from the input.
 */
@Serializable
data class SubscriptionOfferMessageFeature(
    override val featureType: String,
    override val description: String? = null,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version? = null,
    override val enabled: Boolean = true,
    override val id: String,
    override val configs: List<Feature.Configuration<SubscriptionOfferMessageFeature.Config>>? = null,
    override val rules: List<@Serializable(RuleSerializer::class) Rule>? = null,
    override val name: String? = null,
    @Serializable(AnyValueSerializer::class) override val enabledExpr: Any? = null,
    override val logicalOrAcrossRules: Boolean? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    /**
     * A list of experiment IDs associated with this feature
     */
    override val experiments: List<String>? = null
) : Feature<SubscriptionOfferMessageFeature.Config> {

    override val allConfigurations: List<ConfigurationGate>
        get() = super.allConfigurations

    override val dedupeKey: String
        get() = super.dedupeKey


    /**
     * If offerIdConfig is absent, it decodes to an empty map, not null.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        /**
         * Map of offer IDs
         */
        val offerIdConfig: Map<String, SubscriptionOffer> = mapOf()
    ) : Feature.ConfigData


    /**
     * Both annual and monthly are required, so an entry missing either one fails to decode.
     */
    @Serializable
    data class SubscriptionOffer(
        val annual: String,
        val monthly: String
    )

    companion object {
        /**
         * Equals the class's simple name.
         */
        const val TYPE = "SubscriptionOfferMessageFeature"
    }

}
