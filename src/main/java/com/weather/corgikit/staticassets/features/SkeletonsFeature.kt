/*
 * Declares a serializable feature entry whose configurations each carry two string-to-string maps,
 * one for portrait and one for landscape. Versions, rules and the enabled expression go through
 * custom serializers, and every field but id has a default, so a payload needs only an id to
 * decode.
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
 * fetchedFromRemote is Transient, so serialization skips it and it stays false after decoding.
 */
@Serializable
data class SkeletonsFeature(
    override val featureType: String = TYPE,
    override val description: String? = null,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version? = null,
    override val enabled: Boolean = true,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>? = null,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>? = null,
    override val name: String? = null,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<SkeletonsFeature.Config> {

    /**
     * TYPE is also the featureType default, so entries that omit featureType decode with this
     * value.
     */
    companion object {
        const val TYPE = "SkeletonsFeature"
    }

    /**
     * Both maps default to empty, so a missing orientation decodes as no entries rather than
     * failing.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val portrait: Map<String, String> = emptyMap(),
        val landscape: Map<String, String> = emptyMap()
    ) : Feature.ConfigData
}
