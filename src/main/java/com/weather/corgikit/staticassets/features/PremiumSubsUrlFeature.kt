/*
 * Holds a feature flag whose configurations carry premium subscription management URLs, one for
 * web and one for Google, and is decoded with kotlinx.serialization using custom serializers for
 * versions, rules and the enabled expression.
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
 * Only enabled and id lack defaults, so every instance must supply them; fetchedFromRemote is
 * transient, so it is never serialized and starts as false after decoding.
 */
@Serializable
data class PremiumSubsUrlFeature(
    override val featureType: String = TYPE,
    override val description: String? = null,
    @Serializable(with = VersionSerializer::class) override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class) override val maxVersion: Version? = null,
    override val enabled: Boolean?,
    override val configs: List<Feature.Configuration<Config>>? = null,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>? = null,
    override val name: String? = null,
    override val id: String,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class) override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    override val experiments: List<String>? = null,
    @Transient override var fetchedFromRemote: Boolean? = false,
) : Feature<PremiumSubsUrlFeature.Config> {
    /**
     * Because premium defaults to null, a configuration holding just a name and description still
     * decodes.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
     val premium: PremiumConfig? = null,
    ) : Feature.ConfigData


    /**
     * Both URLs are required non-null strings, so a premium object missing either one fails to
     * decode.
     */
    @Serializable
    data class PremiumConfig(
        val manageWebSubUrl: String,
        val manageGoogleSubUrl : String
    )

    /**
     * Supplies the default featureType value.
     */
    companion object { const val TYPE = "premiumSubsUrl" }
}
