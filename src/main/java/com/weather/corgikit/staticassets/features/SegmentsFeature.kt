/*
 * Describes one serializable feature whose configurations each carry a list of segments, and
 * registers file-wide serializers so the Version and Rule fields decode without per-field
 * annotations.
 */
@file:UseSerializers(VersionSerializer::class, RuleSerializer::class)

package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.UseSerializers

/**
 * fetchedFromRemote is transient, so it is neither read from nor written to JSON and becomes false
 * after decoding; enabledExpr may hold any JSON value through AnyValueSerializer.
 */
@Serializable
data class SegmentsFeature(
    override val featureType: String,
    override val description: String?,
    override val minVersion: Version?,
    override val maxVersion: Version?,
    override val enabled: Boolean?,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<Rule>?,
    override val name: String?,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null,
) : Feature<SegmentsFeature.Config> {

    /**
     * Every field has a default, so a config missing segments decodes to an empty list.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val segments: List<Segment> = emptyList()
    ) : Feature.ConfigData

    companion object {
        /**
         * A const val is a compile-time constant, usable in annotations and when branches.
         */
        const val TYPE = "segments"
    }
}
