package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.NonNullAnyMapSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Represents a feature flags configuration for a specific feature.
 *
 * This class implements the `Feature` interface, parameterized with the `Config` type
 * that holds the specific flags and their settings.
 *
 * ### Key Properties:
 * - `featureType`: Identifies the type of the feature, defaulting to `TYPE` (`featureFlags`).
 * - `id`: Identifier of the feature flag.
 * - `description`: Optional description of the feature flag.
 * - `minVersion`: Optional minimum version.
 * - `maxVersion`: Optional maximum version.
 * - `enabled`: Whether the feature is enabled (true by default).
 * - `rules`: Optional list of rules attached to the feature flag.
 * - `enabledExpr`: Optional expression value, serialized with `AnyValueSerializer`.
 * - `rollout`: Optional rollout value.
 * - `fetchedFromRemote`: Whether the configuration was retrieved from a remote source;
 *   not serialized.
 * - `experiments`: Optional list of experiment identifiers.
 *
 * ### Companion:
 * - `TYPE`: A constant representing the feature type identifier, "featureFlags".
 *
 * ### Nested Class:
 *
 * #### `Config` Class:
 * An implementation of `Feature.ConfigData` that holds the actual flag configuration data.
 * - `name`: Optional name for the feature flag configuration.
 * - `description`: Optional description for the configuration.
 * - `flags`: A map of flag keys to their values.
 * - `rollouts`: A map of flag keys to integer rollout values, empty by default.
 */
@Serializable
data class FeatureFlags(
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
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null,
) : Feature<FeatureFlags.Config> {

    /**
     * Both overrides only call the Feature defaults, so changes to dedupe keys or configuration
     * lookup belong in Feature, not here.
     */
    override val dedupeKey get() = super.dedupeKey
    override val allConfigurations get() = super.allConfigurations

    /**
     * flags has no default, so input without it fails to decode (kotlinx.serialization requires
     * the field), while a missing rollouts decodes as an empty map. Flag values go through
     * NonNullAnyMapSerializer, so entries are typed as non-null Any.
     */
    @Serializable
    data class Config(
        override val name: String? = null,
        override val description: String? = null,
        // the actual flags, can be `bool` or `String` or other complex types
        @Serializable(with = NonNullAnyMapSerializer::class)
        val flags: Map<String, Any>,
        val rollouts: Map<String, Int> = emptyMap(),
    ) : Feature.ConfigData

    companion object {
        /**
         * Default for featureType. kotlinx.serialization omits properties equal to their default
         * unless encodeDefaults is on, so this value may be absent from encoded output and is
         * restored on decode.
         */
        const val TYPE = "featureFlags"
    }
}
