/*
 * Describes one dismissed-interstitial event as nine optional context values, all defaulting to
 * null, and turns them into the key-value form a HightouchContractEvent exposes. eventName returns
 * the companion NAME, and attributes() emits one entry per property under the key listed in
 * PROPERTY_NAMES.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent

/**
 * Analytics event sent when an interstitial ad is dismissed.
 */
public data class InterstitialAdDismissed(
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
  override val eventName: String get() = NAME
  /**
   * Every key is put even when its value is null, so the map always has nine entries, iterated in
   * the order written here.
   */
  override fun attributes(): Map<String, Any?> = buildMap {
    put("dayOfWeek", this@InterstitialAdDismissed.dayOfWeek)
    put("deviceTimeZone", this@InterstitialAdDismissed.deviceTimeZone)
    put("hourOfDay", this@InterstitialAdDismissed.hourOfDay)
    put("pageId", this@InterstitialAdDismissed.pageId)
    put("physicalCountry", this@InterstitialAdDismissed.physicalCountry)
    put("physicalState", this@InterstitialAdDismissed.physicalState)
    put("regime", this@InterstitialAdDismissed.regime)
    put("sessionId", this@InterstitialAdDismissed.sessionId)
    put("sessionStartTime", this@InterstitialAdDismissed.sessionStartTime)
  }

  public companion object {
    public const val NAME: String = "interstitial-ad-dismissed"

    /**
     * Holds exactly the keys attributes() writes, so a new property must be added to both.
     */
    public val PROPERTY_NAMES: Set<String> = setOf("dayOfWeek", "deviceTimeZone", "hourOfDay", "pageId", "physicalCountry", "physicalState", "regime", "sessionId", "sessionStartTime")
  }
}
