/*
 * Describes one serializable feature whose configuration entries carry a States value. It
 * implements Feature with Config as its configuration type. Version bounds and rules decode
 * through custom serializers, and enabledExpr decodes as an arbitrary value.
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
 * Nullable constructor parameters without defaults, such as description or minVersion, are still
 * required keys for kotlinx.serialization unless the format is configured to accept missing nulls.
 */
@Serializable
data class ApplicationStates(
    override val featureType: String,
    override val description: String?,
    override val minVersion: @Serializable(with = VersionSerializer::class) Version?,
    override val maxVersion: @Serializable(with = VersionSerializer::class) Version?,
    override val enabled: Boolean?,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>?,
    override val name: String?,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class) override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    override val experiments: List<String>? = null,
    // Not serialized; starts as false for every decoded instance
    @Transient override var fetchedFromRemote : Boolean? = false): Feature<ApplicationStates.Config> {

    /**
     * Every field has a default, so an empty object decodes to a Config with null name and
     * description and a fresh States().
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val states: States = States()
    ): Feature.ConfigData
    companion object {
        const val TYPE = "applicationStates"
        /**
         * As a data class, this equals any Config decoded from an empty object.
         */
        val DEFAULT_CONFIG = Config()
    }
}
