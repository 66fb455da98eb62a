/*
 * Models a completed purchase as an analytics event: an immutable record whose fields are copied,
 * one key per field, into a string-keyed attribute map reported under the fixed name
 * "purchase-complete". Callers build an instance, read eventName and call attributes(). The
 * companion's PROPERTY_NAMES lists the same 26 keys that attributes() writes.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.putIfNotNull

/**
 * The first 15 parameters have no default and must be passed, even the nullable ones, which may be
 * passed as null. The last 11 default to null and can be left out.
 */
public data class PurchaseComplete(
  public val dayOfWeek: String,
  public val deviceTimeZone: Double,
  public val evaStatus: String?,
  public val hourOfDay: Double,
  public val physicalCountry: String?,
  public val physicalState: String?,
  public val productExpiration: Double,
  public val productPrice: Double,
  public val productPurchased: String,
  public val productsOffered: String?,
  public val sessionId: String,
  public val sessionStartTime: Double,
  public val sourceElement: String?,
  public val sourceModule: String?,
  public val sourcePage: String?,
  public val campaign: String? = null,
  public val experimentJoinList: String? = null,
  public val launchSource: String? = null,
  public val offerCode: Boolean? = null,
  public val partner: String? = null,
  public val productTerm: Double? = null,
  public val regime: String? = null,
  public val sourceUpsellCampaign: String? = null,
  public val sourceUpsellCreative: String? = null,
  public val sourceUpsellPlacement: String? = null,
  public val weatherMode: String? = null,
) : HightouchContractEvent {
  /**
   * Every instance returns the shared constant NAME, so the name never depends on field values.
   */
  override val eventName: String
    get() = NAME

  /**
   * With plain put, a null field still appears as a key with a null value. For example, evaStatus
   * = null yields "evaStatus" -> null.
   */
  override fun attributes(): Map<String, Any?> = buildMap {
    put("dayOfWeek", dayOfWeek)
    put("deviceTimeZone", deviceTimeZone)
    put("evaStatus", evaStatus)
    put("hourOfDay", hourOfDay)
    put("physicalCountry", physicalCountry)
    put("physicalState", physicalState)
    put("productExpiration", productExpiration)
    put("productPrice", productPrice)
    put("productPurchased", productPurchased)
    put("productsOffered", productsOffered)
    put("sessionId", sessionId)
    put("sessionStartTime", sessionStartTime)
    put("sourceElement", sourceElement)
    put("sourceModule", sourceModule)
    put("sourcePage", sourcePage)
    put("campaign", campaign)
    put("experimentJoinList", experimentJoinList)
    // This uses putIfNotNull instead of put, as do productTerm and regime, so null handling for
    // these three keys follows that helper.
    putIfNotNull("launchSource", launchSource)
    put("offerCode", offerCode)
    put("partner", partner)
    putIfNotNull("productTerm", productTerm)
    putIfNotNull("regime", regime)
    put("sourceUpsellCampaign", sourceUpsellCampaign)
    put("sourceUpsellCreative", sourceUpsellCreative)
    put("sourceUpsellPlacement", sourceUpsellPlacement)
    put("weatherMode", weatherMode)
  }

  public companion object {
    public const val NAME: String = "purchase-complete"

    /**
     * Keep this set, the constructor and attributes() in step when a field is added, renamed or
     * removed.
     */
    public val PROPERTY_NAMES: Set<String> = setOf(
        "dayOfWeek",
        "deviceTimeZone",
        "evaStatus",
        "hourOfDay",
        "physicalCountry",
        "physicalState",
        "productExpiration",
        "productPrice",
        "productPurchased",
        "productsOffered",
        "sessionId",
        "sessionStartTime",
        "sourceElement",
        "sourceModule",
        "sourcePage",
        "campaign",
        "experimentJoinList",
        "launchSource",
        "offerCode",
        "partner",
        "productTerm",
        "regime",
        "sourceUpsellCampaign",
        "sourceUpsellCreative",
        "sourceUpsellPlacement",
        "weatherMode",
    )
  }
}
