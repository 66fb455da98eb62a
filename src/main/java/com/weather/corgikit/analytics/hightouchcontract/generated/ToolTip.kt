package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * One tool-tip analytics event. dayOfWeek, deviceTimeZone, hourOfDay, sessionId and
 * sessionStartTime are required and non-null; every parameter with a default may be omitted and
 * becomes null.
 */
public data class ToolTip(
  public val action: String?,
  public val dayOfWeek: String,
  public val deviceTimeZone: Double,
  /**
   * Status of all Experience Analytics tests
   */
  public val evaStatus: String?,
  public val hourOfDay: Double,
  /**
   * Page ID
   */
  public val pageId: String?,
  /**
   * Where the user is based on device/carrier
   */
  public val physicalCountry: String?,
  /**
   * Analytics Session ID of user
   */
  public val sessionId: String,
  /**
   * Date and time of the beginning of the session
   */
  public val sessionStartTime: Double,
  public val tipName: String?,
  /**
   * Attribute value associated with campaign
   */
  public val campaign: String? = null,
  /**
   * A concatenation of all Experience Analytics experiment names joined by underscore character in the form: Experiment_Name1 | Experiment_Name2 | …
   */
  public val experimentJoinList: String? = null,
  /**
   * Indicates how we initiate visit to desktop or mobile web
   */
  public val launchSource: String? = null,
  public val partner: String? = null,
  public val physicalWeatherCondition: Double? = null,
  /**
   * Used for standardizing all apps to a common format
   */
  public val platform: String? = null,
  public val regime: String? = null,
  public val sessionDisplayNumber: Double? = null,
  /**
   * the Weather Mode
   */
  public val weatherMode: String? = null,
  /**
   * User profile home location city field
   */
  public val wlocCity: String? = null,
  /**
   * User profile home location country field
   */
  public val wlocCountry: String? = null,
  /**
   * User profile home location DMA field
   */
  public val wlocDMA: String? = null,
  /**
   * User profile home location state field
   */
  public val wlocState: String? = null,
) : HightouchContractEvent {
  /**
   * Every instance reports the constant NAME, whatever its field values.
   */
  public override val eventName: String
    get() = NAME

  /**
   * Keys added with put are present even when their value is null. The five keys added through
   * putIfNotNull are left to that helper. buildMap keeps this insertion order.
   */
  public override fun attributes(): Map<String, Any?> = buildMap {
    put("action", action)
    put("dayOfWeek", dayOfWeek)
    put("deviceTimeZone", deviceTimeZone)
    put("evaStatus", evaStatus)
    put("hourOfDay", hourOfDay)
    put("pageId", pageId)
    put("physicalCountry", physicalCountry)
    put("sessionId", sessionId)
    put("sessionStartTime", sessionStartTime)
    put("tipName", tipName)
    put("campaign", campaign)
    put("experimentJoinList", experimentJoinList)
    putIfNotNull("launchSource", launchSource)
    put("partner", partner)
    put("physicalWeatherCondition", physicalWeatherCondition)
    put("platform", platform)
    putIfNotNull("regime", regime)
    put("sessionDisplayNumber", sessionDisplayNumber)
    put("weatherMode", weatherMode)
    putIfNotNull("wlocCity", wlocCity)
    putIfNotNull("wlocCountry", wlocCountry)
    putIfNotNull("wlocDMA", wlocDMA)
    putIfNotNull("wlocState", wlocState)
  }

  public companion object {
    /**
     * Event name in kebab-case, unlike the camelCase property keys.
     */
    public const val NAME: String = "tool-tip"

    /**
     * Lists exactly the keys that attributes() can emit, in the same order. A new field needs an
     * entry in both places.
     */
    public val PROPERTY_NAMES: Set<String> = setOf(
      "action",
      "dayOfWeek",
      "deviceTimeZone",
      "evaStatus",
      "hourOfDay",
      "pageId",
      "physicalCountry",
      "sessionId",
      "sessionStartTime",
      "tipName",
      "campaign",
      "experimentJoinList",
      "launchSource",
      "partner",
      "physicalWeatherCondition",
      "platform",
      "regime",
      "sessionDisplayNumber",
      "weatherMode",
      "wlocCity",
      "wlocCountry",
      "wlocDMA",
      "wlocState",
    )
  }
}
