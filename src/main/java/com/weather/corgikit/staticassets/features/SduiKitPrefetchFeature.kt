/*
 * Describes one feature flag for SDUI Kit prefetching, decoded by kotlinx.serialization with
 * custom serializers for versions, rules and the free-form enabledExpr. Each configuration holds a
 * Config that lists pages, and each page lists its view data strings. fetchedFromRemote is
 * transient, so it is never read or written during serialization and is false after decoding. It
 * is a var so it can be set later. Only id has no default, so input without it fails to decode.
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
 * Feature representation for the SDUI Kit prefetch capability.
 */
@Serializable
data class SduiKitPrefetchFeature(
    override val featureType: String = TYPE,
    override val description: String? = null,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version? = null,
    override val enabled: Boolean? = null,
    override val configs: List<Feature.Configuration<Config>>? = null,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>? = null,
    override val name: String? = null,
    override val id:String,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null,
) : Feature<SduiKitPrefetchFeature.Config> {
    /**
     * Missing pages decode as an empty list rather than null.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val pages: List<PageConfig> = emptyList(),
    ) : Feature.ConfigData {

        /**
         * pageName may be null, and a missing viewDatas list decodes as empty.
         */
        @Serializable
        data class PageConfig(
            val pageName: String? = null,
            val viewDatas: List<String> = emptyList(),
        )
    }

    /**
     * TYPE is also the featureType default, so records that omit featureType still carry this
     * type.
     */
    companion object{
        const val TYPE = "sduiKitPrefetch"
        const val LANDING_EXPERIENCE_PAGE_NAME = "Today SubTab Page"
        const val HOURLY_PAGE_NAME = "Hourly Hourly Subtab Page"
        const val DAILY_PAGE_NAME = "Landing Daily Tab Page"
    }
}
