/*
 * Describes one analytics event as a HightouchContractEvent. The constructor takes five required
 * values and seventeen optional ones. eventName returns the constant NAME, and attributes() turns
 * the fields into a key-value map. PROPERTY_NAMES lists the same keys that attributes() can write,
 * so a field added to one must be added to the other.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/** Fired when the privacy notice is viewed */
public data class PrivacyNoticeViewed(
  public val locale: String,
  public val noticeType: NoticeType,
  public val noticeVersionId: String,
  public val regime: String,
  public val sessionId: String,
  public val campaign: String? = null,
  public val dayOfWeek: String? = null,
  public val deviceTimeZone: Double? = null,
  public val evaStatus: String? = null,
  public val experimentJoinList: String? = null,
  public val hourOfDay: Double? = null,
  public val launchSource: String? = null,
  public val pageId: String? = null,
  public val partner: String? = null,
  public val physicalCountry: String? = null,
  public val physicalState: String? = null,
  public val sessionStartTime: Double? = null,
  public val weatherMode: String? = null,
  public val wlocCity: String? = null,
  public val wlocCountry: String? = null,
  public val wlocDMA: String? = null,
  public val wlocState: String? = null,
) : HightouchContractEvent {
  override val eventName: String
    get() = NAME

  /**
   * buildMap keeps insertion order, so keys come out in the order written here. Plain put stores a
   * key even when its value is null, so every key except the four passed to putIfNotNull appears
   * in every map.
   */
  override fun attributes(): Map<String, Any?> = buildMap {
    put("locale", locale)
    // The noticeType entry holds its wire value rather than the NoticeType object itself.
    put("noticeType", noticeType.wire)
    put("noticeVersionId", noticeVersionId)
    put("regime", regime)
    put("sessionId", sessionId)
    put("campaign", campaign)
    // dayOfWeek, deviceTimeZone, hourOfDay and sessionStartTime are the only fields that go
    // through putIfNotNull instead of put.
    putIfNotNull("dayOfWeek", dayOfWeek)
    putIfNotNull("deviceTimeZone", deviceTimeZone)
    put("evaStatus", evaStatus)
    put("experimentJoinList", experimentJoinList)
    putIfNotNull("hourOfDay", hourOfDay)
    put("launchSource", launchSource)
    put("pageId", pageId)
    put("partner", partner)
    put("physicalCountry", physicalCountry)
    put("physicalState", physicalState)
    putIfNotNull("sessionStartTime", sessionStartTime)
    put("weatherMode", weatherMode)
    put("wlocCity", wlocCity)
    put("wlocCountry", wlocCountry)
    put("wlocDMA", wlocDMA)
    put("wlocState", wlocState)
  }

  public companion object {
    /**
     * eventName returns this for every instance, so all events of this class share one name.
     */
    public const val NAME: String = "privacy-notice-viewed"

    /**
     * Holds the same 22 keys, in the same order, that attributes() writes.
     */
    public val PROPERTY_NAMES: Set<String> = setOf(
      "locale",
      "noticeType",
      "noticeVersionId",
      "regime",
      "sessionId",
      "campaign",
      "dayOfWeek",
      "deviceTimeZone",
      "evaStatus",
      "experimentJoinList",
      "hourOfDay",
      "launchSource",
      "pageId",
      "partner",
      "physicalCountry",
      "physicalState",
      "sessionStartTime",
      "weatherMode",
      "wlocCity",
      "wlocCountry",
      "wlocDMA",
      "wlocState",
    )
  }
}
