/*
 * Holds one feature-flag entry decoded with kotlinx.serialization, whose Config carries a plain
 * list of strings. Version, rule and enabledExpr values go through their custom serializers, and
 * fetchedFromRemote is transient, so it is neither written nor read and starts as false.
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
 * Properties without defaults must be present in the input, while the four with defaults may be
 * omitted.
 */
@Serializable
data class UpsxExceptionIgnoreForcedLogoutListFeature(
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
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null,
) : Feature<UpsxExceptionIgnoreForcedLogoutListFeature.Config> {

    /**
     * Every field has a default, so an empty JSON object decodes to a Config with an empty list.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val config: List<String> = emptyList(),
    ) : Feature.ConfigData

    companion object {
        /**
         * Equals the class's simple name.
         */
        const val TYPE = "UpsxExceptionIgnoreForcedLogoutListFeature"
    }
}
