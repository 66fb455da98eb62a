/*
 * Holds the Criteo bidding settings: publisher and inventory group ids, the optional ad unit
 * config, an enabled flag that defaults to false, and a name.
 */
package com.weather.helios.ssps.criteo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CriteoConfig(
    @Json(name = "publisherId") val publisherId: String? = "CRITEO_PUBLISHER_ID",
    @Json(name = "inventoryGroupId") val inventoryGroupId: String? = "CRITEO_INVENTORY_GROUP_ID",
    @Json(name = "config") val config: CriteoAdUnisConfig? = null,
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "name") val name: String = "criteo.bidding.android.not.specify",
)
