/*
 * Models a notifications feature as a serializable data class that fulfils the generic Feature
 * contract, with typed configuration entries whose data holds string-keyed notification
 * definitions. Custom serializers handle the version bounds, the rules and the free-form enabled
 * expression.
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
 * Fields with defaults may be missing from the input. fetchedFromRemote is Transient, so
 * serialization never reads or writes it; it starts as false and, being a var, can be set after
 * decoding.
 */
@Serializable
data class NotificationsFeature(
    override val featureType: String,
    override val description: String?,
    override
    @Serializable(with = VersionSerializer::class)
    val minVersion: Version?,
    override
    @Serializable(with = VersionSerializer::class)
    val maxVersion: Version?,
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
) : Feature<NotificationsFeature.Config> {
    companion object {
        /**
         * The compile-time constant string "notifications", reachable without an instance.
         */
        const val TYPE = "notifications"
    }

    /**
     * Every field has a default, so an empty object decodes to a null name, a null description and
     * an empty notifications map.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val notifications: Map<String, NotificationDefinition> = emptyMap(),
    ) : Feature.ConfigData
}
