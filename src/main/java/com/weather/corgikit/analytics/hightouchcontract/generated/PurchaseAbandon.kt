/*
 * Describes one purchase-abandon analytics event as an immutable value that a Hightouch contract
 * consumer reads through eventName and attributes(). The constructor takes the values,
 * attributes() turns them into a name-to-value map, and the companion object holds the event name
 * and the full set of attribute keys.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * The first twelve parameters have no default and must be supplied, although six of them accept
 * null; the nine trailing parameters default to null.
 */
public data class PurchaseAbandon(
  public val dayOfWeek: String,
  public val deviceTimeZone: Double,
  public val evaStatus: String?,
  public val hourOfDay: Double,
  public val physicalCountry: String?,
  public val physicalState: String?,
  public val productsOffered: String,
  public val sessionId: String,
  public val sessionStartTime: Double,
  public val sourceElement: String?,
  public val sourceModule: String?,
  public val sourcePage: String?,
  public val campaign: String? = null,
  public val experimentJoinList: String? = null,
  public val launchSource: String? = null,
  public val partner: String? = null,
  public val regime: String? = null,
  public val sourceUpsellCampaign: String? = null,
  public val sourceUpsellCreative: String? = null,
  public val sourceUpsellPlacement: String? = null,
  public val weatherMode: String? = null,
) : HightouchContractEvent {
  override val eventName: String
    get() = NAME

  /**
   * buildMap keeps insertion order, so the attributes come out in the constructor's declaration
   * order, with one key per property.
   */
  override fun attributes(): Map<String, Any?> = buildMap {
    put("dayOfWeek", dayOfWeek)
    put("deviceTimeZone", deviceTimeZone)
    put("evaStatus", evaStatus)
    put("hourOfDay", hourOfDay)
    put("physicalCountry", physicalCountry)
    put("physicalState", physicalState)
    put("productsOffered", productsOffered)
    put("sessionId", sessionId)
    put("sessionStartTime", sessionStartTime)
    put("sourceElement", sourceElement)
    put("sourceModule", sourceModule)
    put("sourcePage", sourcePage)
    put("campaign", campaign)
    put("experimentJoinList", experimentJoinList)
    // Optional attributes below are only sent when present.
    putIfNotNull("launchSource", launchSource)
    // Plain put keeps the key even when the value is null, so the map holds a null entry; only
    // launchSource and regime go through putIfNotNull.
    put("partner", partner)
    putIfNotNull("regime", regime)
    put("sourceUpsellCampaign", sourceUpsellCampaign)
    put("sourceUpsellCreative", sourceUpsellCreative)
    put("sourceUpsellPlacement", sourceUpsellPlacement)
    put("weatherMode", weatherMode)
  }

  public companion object {
    public const val NAME: String = "purchase-abandon"

    /**
     * Holds the same 21 keys that attributes() writes, so adding a property means updating the
     * constructor, attributes() and this set together.
     */
    public val PROPERTY_NAMES: Set<String> = setOf(
      "dayOfWeek",
      "deviceTimeZone",
      "evaStatus",
      "hourOfDay",
      "physicalCountry",
      "physicalState",
      "productsOffered",
      "sessionId",
      "sessionStartTime",
      "sourceElement",
      "sourceModule",
      "sourcePage",
      "campaign",
      "experimentJoinList",
      "launchSource",
      "partner",
      "regime",
      "sourceUpsellCampaign",
      "sourceUpsellCreative",
      "sourceUpsellPlacement",
      "weatherMode",
    )
  }
}
