/*
 * Describes a remotely configured feature whose per-configuration payload is a list of translation
 * namespace names, decoded with kotlinx.serialization through custom serializers for versions,
 * rules and the free-form enabledExpr value. Fields defaulted to null may be missing from the
 * input. fetchedFromRemote is marked Transient, so it is never read from or written to the
 * serialized form and starts as false after decoding.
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
 * List of translation namespaces the app needs
 */
@Serializable
data class TranslationsNamespacesFeature(
    override val featureType: String,
    override val description: String?,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version?,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version?,
    override val enabled: Boolean?,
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
) : Feature<TranslationsNamespacesFeature.Config> {

    /**
     * Every field has a default, so an empty object decodes to null name and description and an
     * empty namespaces list.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val namespaces: List<String> = emptyList()
    ) : Feature.ConfigData

    companion object {
        /**
         * Declared const, so it is inlined at compile time and usable in annotations and when
         * branches.
         */
        const val TYPE = "translationsNamespaces"
    }
}
