/*
 * Defines a kotlinx.serialization data model for a feature whose configurations carry
 * call-to-action entries for an ongoing notification. The outer class implements Feature with
 * Config as its payload type. Each Config holds an immutable list of OngoingNotificationCta
 * entries. Custom serializers handle versions, rules, free-form values and the immutable list.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.ImmutableListSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class OnGoingNotificationCtasFeature(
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
    override val experiments: List<String>? = null
) : Feature<OnGoingNotificationCtasFeature.Config> {

    /**
     * A missing ongoingNotificationCtas field decodes to an empty persistent list, so readers
     * never see null here.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        @Serializable(with = ImmutableListSerializer::class)
        val ongoingNotificationCtas: ImmutableList<OngoingNotificationCta> = persistentListOf()
    ) : Feature.ConfigData

    /**
     * None of these fields has a default, so each decoded entry must supply all four.
     */
    @Serializable
    data class OngoingNotificationCta(
        val title: String,
        val actionName: String,
        val requestCode: Int,
        val navParams: Map<String, String>,
    )

    companion object {
        const val TYPE = "ongoingNotificationCtas"
    }
}
