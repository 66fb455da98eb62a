/*
 * Carries the context of one seen-interstitial event in nine nullable fields, each null unless
 * supplied, and exposes them through the HightouchContractEvent contract. The fields and keys
 * match InterstitialAdDismissed; only NAME differs.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent

/**
 * Analytics event sent when an interstitial ad is seen.
 */
public data class InterstitialAdSeen(
  val dayOfWeek: String? = null,
  val deviceTimeZone: Double? = null,
  val hourOfDay: Double? = null,
  val pageId: String? = null,
  val physicalCountry: String? = null,
  val physicalState: String? = null,
  val regime: String? = null,
  val sessionId: String? = null,
  val sessionStartTime: Double? = null,
) : HightouchContractEvent {
  /**
   * Returns the companion constant, so every instance reports the same event name.
   */
  override val eventName: String get() = NAME
  /**
   * Null fields still appear as entries, giving a nine-entry map whose keys equal PROPERTY_NAMES.
   */
  override fun attributes(): Map<String, Any?> = buildMap {
    put("dayOfWeek", this@InterstitialAdSeen.dayOfWeek)
    put("deviceTimeZone", this@InterstitialAdSeen.deviceTimeZone)
    put("hourOfDay", this@InterstitialAdSeen.hourOfDay)
    put("pageId", this@InterstitialAdSeen.pageId)
    put("physicalCountry", this@InterstitialAdSeen.physicalCountry)
    put("physicalState", this@InterstitialAdSeen.physicalState)
    put("regime", this@InterstitialAdSeen.regime)
    put("sessionId", this@InterstitialAdSeen.sessionId)
    put("sessionStartTime", this@InterstitialAdSeen.sessionStartTime)
  }

  public companion object {
    public const val NAME: String = "interstitial-ad-seen"

    /**
     * Must stay in step with the keys put by attributes().
     */
    public val PROPERTY_NAMES: Set<String> = setOf("dayOfWeek", "deviceTimeZone", "hourOfDay", "pageId", "physicalCountry", "physicalState", "regime", "sessionId", "sessionStartTime")
  }
}
