/*
 * Describes a New Relic feature flag decoded with kotlinx.serialization. NewRelicFeature carries
 * the shared Feature fields (version range, enabled state, rules, rollout, experiments) and a list
 * of configurations whose data is Config. Config pairs an optional Logger with a metric collection
 * switch, and counts log collection as on whenever a Logger is given.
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
data class NewRelicFeature(
    override val featureType: String = TYPE,
    override val description: String? = null,
    @Serializable(VersionSerializer::class) override val minVersion: Version? = null,
    @Serializable(VersionSerializer::class) override val maxVersion: Version? = null,
    override val enabled: Boolean = true,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>? = null,
    override val rules: List<@Serializable(RuleSerializer::class) Rule>? = null,
    override val name: String? = null,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(AnyValueSerializer::class) override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<NewRelicFeature.Config> {

    companion object {
        /**
         * Default for featureType, so a record decoded without that key still reports this type.
         */
        const val TYPE = "NewRelicFeature"
    }

    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val logger: Logger? = null,
        val isMetricCollectionEnabled: Boolean = false
    ) : Feature.ConfigData {
        /**
         * Set from logger when the object is built: any non-null Logger makes this true, even one
         * whose five sets are all null.
         */
        val isLogCollectionEnabled: Boolean = logger != null
    }

    /**
     * Every field defaults to null, so an empty JSON object decodes to a Logger with nothing set.
     */
    @Serializable
    data class Logger(
        val v: Set<Map<String, Set<String>>>? = null,
        val d: Set<Map<String, Set<String>>>? = null,
        val i: Set<Map<String, Set<String>>>? = null,
        val w: Set<Map<String, Set<String>>>? = null,
        val e: Set<Map<String, Set<String>>>? = null
    )
}
