/*
 * Declares a serializable feature whose configurations each carry a list of tab type strings,
 * plugging its own Config type into the generic Feature interface. Versions, rules and the enabled
 * expression decode through custom serializers, while fetchedFromRemote is transient, so it is
 * never written and reads back as false.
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
 * Properties without defaults must be present when decoding; those with defaults may be omitted
 * from the input.
 */
@Serializable
data class TabsFilterFeature(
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
    override val experiments: List<String>? = null,
) : Feature<TabsFilterFeature.Config> {
    companion object {
        const val TYPE = "tabsFilter"
    }

    /**
     * Delegates to the Feature interface's default, so gating behaviour comes entirely from there.
     */
    override val allConfigurations: List<ConfigurationGate>
        get() = super.allConfigurations

    /**
     * Also delegates to the interface default, so dedupe identity is unchanged by this class.
     */
    override val dedupeKey: String
        get() = super.dedupeKey

    /**
     * Every field has a default, so an empty object decodes to a Config with null name and
     * description and no tab types.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val tabTypes: List<String> = emptyList(),
    ) : Feature.ConfigData
}
