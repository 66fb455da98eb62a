/*
 * A kotlinx-serialization record for one feature flag of this type, implementing the shared
 * Feature contract: version bounds, rules, rollout, an enabled expression and a list of
 * configurations. Each configuration carries a Config whose gates pair a view data key with the
 * parameter names listed for it.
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
 * Only enabled and id lack defaults, so decoding fails without them. fetchedFromRemote is
 * transient, so it is never written and reads back as false.
 */
@Serializable
data class ViewDataParamGateFeature(
    override val featureType: String = TYPE,
    override val description: String? = null,
    @Serializable(with = VersionSerializer::class)
    override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class)
    override val maxVersion: Version? = null,
    override val enabled: Boolean,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>? = null,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>? = null,
    override val name: String? = null,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class)
    override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null,
) : Feature<ViewDataParamGateFeature.Config> {

    /**
     * Returns the Feature interface's default result unchanged.
     */
    override val allConfigurations: List<ConfigurationGate>
        get() = super.allConfigurations

    /**
     * A Config without a gates field decodes to an empty list, not null.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        val gates: List<GateEntry> = emptyList(),
    ) : Feature.ConfigData

    /**
     * Both fields are required when decoding an entry.
     */
    @Serializable
    data class GateEntry(
        val viewDataKey: String,
        val allowedParams: List<String>,
    )

    override val dedupeKey: String
        get() = super.dedupeKey

    companion object {
        /**
         * Used as the default featureType, so decoded records that omit that field still report
         * this type.
         */
        const val TYPE = "ViewDataParamGateFeature"
    }
}
