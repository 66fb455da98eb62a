/*
 * Defines a serializable feature flag whose configurations hold settings for periodic background
 * location requests. The outer data class carries the common Feature fields, such as version
 * bounds, rules, rollout and experiments. Each Configuration wraps a Config, whose background
 * block is a PeriodicConfiguration. Custom serializers handle versions, rules and the free-form
 * enabledExpr. fetchedFromRemote is Transient, so it is never written to JSON and keeps its
 * default false after decoding.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.Feature.ConfigData
import com.weather.corgikit.staticassets.features.Feature.Configuration
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.util.android.Version
import com.weather.util.enums.EnumConverter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * id is the only constructor parameter without a default, so decoding fails when the JSON has no
 * id key.
 */
@Serializable
data class PeriodicBackgroundLocationUpdatesFeature(
    override val featureType: String = TYPE,
    override val description: String? = null,
    @Serializable(with = VersionSerializer::class) override val minVersion: Version? = null,
    @Serializable(with = VersionSerializer::class) override val maxVersion: Version? = null,
    override val enabled: Boolean = true,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>? = null,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>? = null,
    override val name: String? = null,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class) override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null,
) : Feature<PeriodicBackgroundLocationUpdatesFeature.Config> {
  companion object {
    /**
     * Matches the featureType default, so a feature decoded without a featureType key still
     * reports this type.
     */
    const val TYPE = "PeriodicBackgroundLocationUpdatesFeature"
  }

  @Serializable
  data class Config(
      override val name: String? = null,
      override val description: String? = null,
      val background: PeriodicConfiguration = PeriodicConfiguration(),
  ) : Feature.ConfigData

  /**
   * Defaults apply to each missing key on its own: an empty background object gives a 20-minute
   * interval, a 10-minute fastest interval, a 30-minute max wait and 100 m displacement.
   */
  @Serializable
  data class PeriodicConfiguration(
      val priority: Priority = Priority.BalancePowerAccuracy,
      val intervalInMinutes: Long = 20,
      val maxWaitTimeInMinutes: Long = 30,
      val fastestIntervalMinutes: Long = 10,
      val smallestDisplacementInMeters: Float = 100f,
  )

  @Serializable
  enum class Priority(override val key: String) : EnumConverter<Priority> {
    /**
     * The SerialName and the key hold the same string, so JSON and EnumConverter use identical
     * keys. The constant is spelled BalancePowerAccuracy while its key is balancedPowerAccuracy.
     */
    @SerialName("balancedPowerAccuracy") BalancePowerAccuracy("balancedPowerAccuracy"),
    @SerialName("highAccuracy") HighAccuracy("highAccuracy"),
    @SerialName("lowPower") LowPower("lowPower"),
    @SerialName("noPower") NoPower("noPower");

    /**
     * The EnumConverter fallback is the same value that PeriodicConfiguration uses as its default
     * priority.
     */
    override val default: Priority get() = BalancePowerAccuracy
  }
}
