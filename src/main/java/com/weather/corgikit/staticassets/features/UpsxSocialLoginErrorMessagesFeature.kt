/*
 * Describes a feature whose configuration carries error message text for social sign-in and
 * sign-up, decoded with kotlinx.serialization. The outer class implements Feature with Config as
 * its data type, and each Config wraps one ErrorMessages holding two string-keyed maps. Version,
 * rule and any-typed fields go through custom serializers.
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
data class UpsxSocialLoginErrorMessagesFeature(
    override val featureType: String = TYPE,
    override val description: String? = null,
    @Serializable(VersionSerializer::class) override val minVersion: Version? = null,
    @Serializable(VersionSerializer::class) override val maxVersion: Version? = null,
    override val enabled: Boolean = true,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>? = null,
    override val rules: List<@Serializable(RuleSerializer::class) Rule>? = null,
    override val name: String? = null,
    @Serializable(AnyValueSerializer::class) override val enabledExpr: Any? = null,
    override val logicalOrAcrossRules: Boolean? = null,
    override val rollout: Int? = null,
    @Transient override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<UpsxSocialLoginErrorMessagesFeature.Config> {

    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val configs: ErrorMessages = ErrorMessages()
    ) : Feature.ConfigData

    /**
     * Both maps default to empty, so a config that omits signIn or signUp still decodes, and a
     * lookup on a missing key returns null.
     */
    @Serializable
    data class ErrorMessages(
        val signIn: Map<String, String> = emptyMap(),
        val signUp: Map<String, String> = emptyMap()
    )

    companion object {
        /**
         * Default for featureType, so a decoded instance without that field reports this value.
         */
        const val TYPE = "UpsxSocialLoginErrorMessagesFeature"
    }

}
