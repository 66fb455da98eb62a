/*
 * Describes one feature as a kotlinx-serialization data class whose fields implement the Feature
 * contract, with each configuration typed as the nested Config. Custom serializers decode the
 * version bounds, each rule and the free-form enabledExpr. fetchedFromRemote is transient, so it
 * is never written or read and starts as false after decoding; being a var, it can be set
 * afterwards.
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
 * Feature of type [TYPE] whose configurations each carry a page key.
 */
@Serializable
data class SubTabsFilter(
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
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null,
) : Feature<SubTabsFilter.Config> {
    /**
     * Configuration data holding the page key; it is empty when not given.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val pageKey: String = "",
    ) : Feature.ConfigData

    /**
     * featureType is a plain decoded string; nothing in this class compares it with TYPE.
     */
    companion object {
        /**
         * As a const, this value is fixed at compile time and usable wherever a constant
         * expression is required.
         */
        const val TYPE = "subtabsFilter"
    }
}
