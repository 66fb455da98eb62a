/*
 * Declares a serializable feature definition whose configurations each carry a map of named rich
 * text formatters. Versions, rules and the untyped enabledExpr value are decoded through custom
 * serializers. Optional fields default to null, so payloads may leave them out.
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
 * fetchedFromRemote is marked transient, so it is never written or read during serialization and
 * is false after decoding until code sets it.
 */
@Serializable
data class RichTextFeature(
    override val featureType: String,
    override val description: String?,
    @Serializable(VersionSerializer::class)
    override val minVersion: Version?,
    @Serializable(VersionSerializer::class)
    override val maxVersion: Version?,
    override val enabled: Boolean?,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<@Serializable(RuleSerializer::class) Rule>?,
    override val name: String?,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<RichTextFeature.Config> {

    /**
     * formatters defaults to an empty map, so a configuration with no formatters key decodes to no
     * formatters.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val formatters: Map<String, RichTextFormatter> = mapOf()
    ) : Feature.ConfigData

    companion object {
        /**
         * TYPE holds the constant type name for rich text features.
         */
        const val TYPE = "richText"
    }
}
