/*
 * Defines a serializable feature-flag record whose type string defaults to "errorFeature" and
 * whose configuration entries hold only a name and description.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ErrorFeature(
    override val featureType: String = TYPE,
    override val description: String? = null,
    override val name: String? = null,
    @Serializable(with = VersionSerializer::class) override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class) override val maxVersion: Version? = null,
    override val enabled: Boolean?,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>? = null,
    override val configs: List<Feature.Configuration<Config>>? = null,
    override val id: String,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class) override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<ErrorFeature.Config> {
    /**
     * Payload type for each configs entry; both fields are optional.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null
    ) : Feature.ConfigData

    companion object {
        /**
         * Default value of featureType when the serialized data omits it.
         */
        const val TYPE = "errorFeature"
    }
}
