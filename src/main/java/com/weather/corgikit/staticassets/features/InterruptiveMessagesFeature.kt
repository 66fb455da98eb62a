/*
 * Models one interruptive-messages feature entry as a kotlinx.serialization data class that fills
 * the generic Feature contract with its own Config type. Version bounds, rules and the free-form
 * enabledExpr each go through a custom serializer. fetchedFromRemote is left out of serialization
 * and starts as false after decoding.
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
 * Only logicalOrAcrossRules, enabledExpr, rollout, fetchedFromRemote and experiments have
 * defaults, so every other property takes its value from the decoded input.
 */
@Serializable
data class InterruptiveMessagesFeature(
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
        // Runtime-only flag; not part of the serialized form
        @Transient
        override var fetchedFromRemote: Boolean? = false,
        override val experiments: List<String>? = null
) : Feature<InterruptiveMessagesFeature.Config> {

    /**
     * Every field defaults to null, so an empty object decodes to a Config with no smart ratings
     * prompt.
     */
    @Serializable
    data class Config(
            override val name: String? = null,
            override val description: String? = null,

            val smartRatingsPrompt: SmartRatingsPrompt? = null
    ) : Feature.ConfigData

    companion object{
        /**
         * Compile-time constant holding this feature kind's name as a string.
         */
        const val TYPE = "interruptiveMessagesFeature"
    }
}
