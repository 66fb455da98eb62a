/*
 * Models one onboarding-screen analytics event as a data class that implements
 * HightouchContractEvent. Callers fill in the fields, and attributes() turns them into a key/value
 * map keyed by property name.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

public data class OnboardingScreen(
  public val dayOfWeek: String,
  public val deviceTimeZone: Double,
  public val hourOfDay: Double,
  public val physicalState: String?,
  public val screenNumber: Double,
  public val screenViewed: String,
  public val sessionId: String,
  public val sessionStartTime: Double,
  public val experimentJoinList: String? = null,
  public val physicalCountry: String? = null,
  public val regime: String? = null,
) : HightouchContractEvent {
  public override val eventName: String
    get() = NAME

  /**
   * buildMap keeps insertion order. Every key except regime is always written, so nullable fields
   * such as physicalState still produce an entry holding null.
   */
  public override fun attributes(): Map<String, Any?> = buildMap {
    put("dayOfWeek", dayOfWeek)
    put("deviceTimeZone", deviceTimeZone)
    put("hourOfDay", hourOfDay)
    put("physicalState", physicalState)
    put("screenNumber", screenNumber)
    put("screenViewed", screenViewed)
    put("sessionId", sessionId)
    put("sessionStartTime", sessionStartTime)
    put("experimentJoinList", experimentJoinList)
    put("physicalCountry", physicalCountry)
    // regime goes through putIfNotNull instead of put, unlike the other nullable fields.
    putIfNotNull("regime", regime)
  }

  public companion object {
    public const val NAME: String = "onboarding-screen"

    /**
     * Holds the same eleven keys attributes() writes. A new field needs adding here and in
     * attributes().
     */
    public val PROPERTY_NAMES: Set<String> = setOf(
      "dayOfWeek", "deviceTimeZone", "hourOfDay", "physicalState", "screenNumber", "screenViewed",
      "sessionId", "sessionStartTime", "experimentJoinList", "physicalCountry", "regime",
    )
  }
}
