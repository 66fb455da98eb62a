/*
 * Defines a serializable feature whose configurations map string keys to actions. It plugs into
 * the generic Feature contract through its nested Config type. Custom serializers decode versions,
 * rules, the loosely typed enablement expression and each action.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.corgikit.staticassets.serialization.actions.ActionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Under default kotlinx settings, properties without defaults must be present in the input,
 * nullable ones included. Only the last five may be omitted; the transient flag is never read from
 * input.
 */
@Serializable
data class ActionsFeature(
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
    // Runtime-only flag, never part of the serialized form
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null,
) : Feature<ActionsFeature.Config> {

    companion object {
        const val TYPE = "actionsFeatures"
    }

    /**
     * Every field has a default, so an empty object decodes to no name, no description and an
     * empty action map.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val actions: Map<String, @Serializable(with = ActionSerializer::class) Action> = emptyMap(),
    ) : Feature.ConfigData
}
