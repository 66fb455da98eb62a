package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable

/**
 * A feature for managing the login drawer.
 * @param featureType The type of the feature.
 * @param description A description of the feature.
 * @param minVersion The minimum version of the feature.
 * @param maxVersion The maximum version of the feature.
 * @param enabled Whether the feature is enabled.
 * @param id The id of the feature.
 * @param configs The configurations for the feature.
 * @param rules The rules for the feature.
 * @param name The name of the feature.
 * @param enabledExpr The expression for enabling the feature.
 * @param logicalOrAcrossRules Whether the feature is logically OR'd across rules.
 * @param rollout The rollout value for the feature.
 * @param fetchedFromRemote Whether the feature was fetched from remote.
 * @param experiments The experiments for the feature.
 */
@Serializable
data class LoginDrawerManagerFeature(
  override val featureType: String,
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
  @Serializable(with = AnyValueSerializer::class)
  override val enabledExpr: Any? = null,
  override val logicalOrAcrossRules: Boolean? = null,
  override val rollout: Int? = null,
  override var fetchedFromRemote: Boolean?,
  override val experiments: List<String>? = null
) : Feature<LoginDrawerManagerFeature.Config> {

  /**
   * Holds values that are reachable through the class name without an instance.
   */
  companion object {
    /**
     * This is a literal equal to the class's simple name, so renaming the class leaves it
     * unchanged. As a compile-time constant, its value is copied into each place that reads it, so
     * code compiled separately keeps the old string until it is rebuilt.
     */
    const val TYPE = "LoginDrawerManagerFeature"
  }

  /**
   * Represents the configuration for a drawer.
   * @param name The name of the configuration.
   * @param description A description of the configuration.
   * @param drawerConfiguration The drawer configuration.
   **/
  @Serializable
  data class Config(
    override val name: String? = null,
    override val description: String? = null,
    val drawerConfiguration: DrawerConfiguration = DrawerConfiguration(),
  ) : Feature.ConfigData

  /**
   * Represents the drawer configuration.
   * @param showInterval: Show interval in milliseconds, 7 days by default.
   * @param suppressInterval: Suppress interval in milliseconds, 60 days by default.
   */
  @Serializable
  data class DrawerConfiguration(
    val showInterval: Long = TimeUnit.DAYS.toMillis(7L),
    val suppressInterval: Long = TimeUnit.DAYS.toMillis(60L)
  )
}
