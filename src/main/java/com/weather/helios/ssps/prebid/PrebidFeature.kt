/*
 * Holds Prebid settings parsed from JSON by a Moshi-generated adapter, which maps each JSON key to
 * a differently named Kotlin property, such as prebidTimeoutMs to timeoutInMs. Callers read the
 * properties directly and call getHostUrl to turn serverHost into an auction endpoint, which is an
 * empty string when no host is set.
 */
package com.weather.helios.ssps.prebid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys missing from the JSON take the constructor defaults, so lists come back empty and the three
 * flags come back false. An explicit null still makes a nullable flag null, and the generated
 * adapter rejects an explicit null for any of the non-null lists.
 */
@JsonClass(generateAdapter = true)
data class PrebidFeature(

    @field:Json(name = "prebidServerAccountId")
    val accountId: String? = null,

    @field:Json(name = "prebidServerHost")
    val serverHost: String? = null,

    @field:Json(name = "prebidTimeoutMs")
    val timeoutInMs: Long? = null,

    @field:Json(name = "prebidAutoRefresh")
    val autoRefreshInSeconds: Long? = null,

    @field:Json(name = "enableAppExtData")
    val enableAppExtData: Boolean? = false,

    @field:Json(name = "enableGeoLocationInBids")
    val enableGeoLocationInBids: Boolean? = false,

    @field:Json(name = "prebidBidReject")
    val prebidBidReject: Boolean? = false,

    @field:Json(name = "prebidConfig")
    val prebidAdUnits: List<PrebidConfigData> = emptyList(),

    @field:Json(name = "bapp")
    val bapp: List<String> = emptyList(),

    @field:Json(name = "bseat")
    val bseat: List<String> = emptyList(),

    @field:Json(name = "bcat")
    val bcat: List<String> = emptyList(),

    @field:Json(name = "badv")
    val badv: List<String> = emptyList(),

    @field:Json(name = "ortb2")
    val ortb2: Map<String, Any?>? = null,

    @field:Json(name = "omidPartnerName")
    val omidPartnerName: String? = null,

    @field:Json(name = "omidPartnerVersion")
    val omidPartnerVersion: String? = null,

    @field:Json(name = "storeURL")
    val storeUrl: String? = null

) {
    // Known server aliases map to their auction endpoints; anything else is used as the host itself.
    fun getHostUrl(): String = when (serverHost) {
        "RUBICON" -> "https://prebid-server.rubiconproject.com/openrtb2/auction"
        "APPNEXUS" -> "https://ib.adnxs.com/openrtb2/prebid"
        else -> serverHost ?: ""
    }
}
