/*
 * Defines the serializable cache-control feature, decoded with custom serializers for versions,
 * rules and the enabled expression. Its Config carries cache durations, pages to skip and
 * stale-while-revalidate settings, each falling back to a default when absent from the input,
 * while SwrPageOverride holds optional per-page values.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import java.util.concurrent.TimeUnit
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class CacheControlFeature(
    override val featureType: String,
    override val description: String,
    override val minVersion: @Serializable(VersionSerializer::class) Version?,
    override val maxVersion: @Serializable(VersionSerializer::class) Version?,
    override val enabled: Boolean?,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<@Serializable(RuleSerializer::class) Rule>?,

    override val name: String?,
    override val id: String,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    override val experiments: List<String>? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
) : Feature<CacheControlFeature.Config> {
    /**
     * Defaults: refresh 5 * 60 = 300 seconds, location caches 30 days, SWR off with a 300-second
     * fresh window, 30-day hard TTL and 200 entries.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        /**
         * List of pages to bypass cache for.
         */
        @SerialName("cacheSkipPages")
        val cacheSkipPages: List<String> = emptyList(),
        val sduiCacheRefreshInSeconds: Long = 5L * 60L,
        val locationCachesInDays: Long = 30L,

        val staticAssetsCacheEnabled: Boolean = true,

        // SWR (Stale-While-Revalidate) configuration
        val sduiSwrEnabled: Boolean = false,
        val sduiSwrFreshWindowSeconds: Long = 5L * 60L,
        val sduiSwrHardTtlDays: Long = 30L,
        val sduiSwrMaxEntries: Int = 200,
        val sduiSwrPerPage: Map<String, SwrPageOverride> = emptyMap(),
    ) : Feature.ConfigData {
        /**
         * Has no backing field, so it is not serialized; the default 30 days gives 30 * 86,400,000
         * = 2,592,000,000 ms.
         */
        val locationCachesInMilli: Long
            get() = TimeUnit.DAYS.toMillis(locationCachesInDays)
    }

    /**
     * Both fields default to null when absent, so an entry may set just one of them.
     */
    @Serializable
    data class SwrPageOverride(
        val freshSeconds: Long? = null,
        val ttlDays: Long? = null
    )

    companion object {
        const val TYPE: String = "cacheControl"
    }
}
