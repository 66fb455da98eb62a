package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * GENERATED — do not edit by hand.
 */
public data class EnrolledInExperiment(
  val dayOfWeek: String,
  val deviceTimeZone: Double,
  val evaStatus: String?,
  val experimentJoinList: String?,
  val hourOfDay: Double,
  val newExperiment: String,
  val newVariant: String?,
  val physicalCountry: String?,
  val physicalState: String?,
  val sessionId: String,
  val sessionStartTime: Double,
  val campaign: String? = null,
  val deviceClass: String? = null,
  val launchSource: String? = null,
  val partner: String? = null,
  val regime: String? = null,
  val weatherMode: String? = null,
) : HightouchContractEvent {
  override val eventName: String get() = NAME

  override fun attributes(): Map<String, Any?> = buildMap {
    this["dayOfWeek"] = dayOfWeek
    this["deviceTimeZone"] = deviceTimeZone
    this["evaStatus"] = evaStatus
    this["experimentJoinList"] = experimentJoinList
    this["hourOfDay"] = hourOfDay
    this["newExperiment"] = newExperiment
    this["newVariant"] = newVariant
    this["physicalCountry"] = physicalCountry
    this["physicalState"] = physicalState
    this["sessionId"] = sessionId
    this["sessionStartTime"] = sessionStartTime
    this["campaign"] = campaign
    putIfNotNull("deviceClass", deviceClass)
    putIfNotNull("launchSource", launchSource)
    this["partner"] = partner
    putIfNotNull("regime", regime)
    this["weatherMode"] = weatherMode
  }

  public companion object {
    public const val NAME: String = "enrolled-in-experiment"
    public val PROPERTY_NAMES: Set<String> = setOf(
      "dayOfWeek",
      "deviceTimeZone",
      "evaStatus",
      "experimentJoinList",
      "hourOfDay",
      "newExperiment",
      "newVariant",
      "physicalCountry",
      "physicalState",
      "sessionId",
      "sessionStartTime",
      "campaign",
      "deviceClass",
      "launchSource",
      "partner",
      "regime",
      "weatherMode",
    )
  }
}
