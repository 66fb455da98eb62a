/*
 * Describes a feature whose configurations each carry a list of weather components, decoded from
 * JSON with kotlinx.serialization. Version bounds, rules and the free-form enabledExpr each go
 * through their own custom serializer. The fetchedFromRemote flag is transient, so it is never
 * written out and comes back as false after decoding until code sets it. A Config with no segments
 * key decodes to an empty list instead of null.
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
 * Feature for managing weather segments displayed in the app.
 */
@Serializable
data class WeatherComponentsFeature(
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
  @Transient
  override var fetchedFromRemote: Boolean? = false,
  override val experiments: List<String>? = null
) : Feature<WeatherComponentsFeature.Config> {

  companion object {
    /**
     * As a const, this type string can be used in annotations and when branches.
     */
    const val TYPE = "weatherComponents"
  }

  /**
   * Configuration data for weather components feature.
   */
  @Serializable
  data class Config(
    override val name: String? = null,
    override val description: String? = null,
    val segments: List<WeatherComponent> = emptyList(),
  ) : Feature.ConfigData
}
