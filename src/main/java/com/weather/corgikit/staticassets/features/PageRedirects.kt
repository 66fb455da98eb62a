/*
 * Defines a serializable page-redirect feature flag that implements Feature with the common fields
 * for versions, rules, rollout and experiments, plus configurations whose payload is a Config that
 * pairs an original value with a redirect value. Custom serializers decode Version, Rule and the
 * free-form enabledExpr, while fetchedFromRemote is transient and is set to false on decode.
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
data class PageRedirects(
    override val featureType: String,
    override val description: String,
    @Serializable(VersionSerializer::class) override val minVersion: Version?,
    @Serializable(VersionSerializer::class) override val maxVersion: Version?,
    override val enabled: Boolean?,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<@Serializable(RuleSerializer::class) Rule>?,
    override val name: String?,
    override val id: String,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(AnyValueSerializer::class) override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    override val experiments: List<String>? = null,
    @Transient override var fetchedFromRemote: Boolean? = false
) : Feature<PageRedirects.Config> {
    companion object {
        /**
         * This class does not check this constant against featureType.
         */
        const val TYPE = "pageRedirects"
    }

    /**
     * original and redirect are required keys. name may be null but must still be present because
     * it has no default, while a missing description decodes as null.
     */
    @Serializable
    data class Config(
        override val name: String?,
        val original: String,
        val redirect: String,
        override val description: String? = null,
    ) : Feature.ConfigData

    /**
     * Redirects holds the same two strings as Config, without name or description, and does not
     * implement Feature.ConfigData.
     */
    @Serializable
    data class Redirects(val original: String, val redirect: String)
}
