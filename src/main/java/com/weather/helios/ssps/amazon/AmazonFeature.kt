/*
 * Holds the ad settings decoded from JSON by a Moshi-generated adapter. The @Json annotations map
 * the amazonPreload and config keys onto differently named properties. Every property has a
 * default value, which is used when its key is absent.
 */
package com.weather.helios.ssps.amazon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmazonFeature(
    @Json(name = "amazonPreload")       var amazonPreLoadSlots : List<String> = emptyList() ,
    var amazonPreloadExpiredTime   : Double? = null,
    var appId                      : String  = "UNKNOWN",
    @Json(name = "config")              var slots                   : List<AmazonSlot> = emptyList(),
    var dtbiOSSdkTimeoutMs         : Double  = 600.0,
    var isAmazonUniqueUUID         : Boolean = true,
    var dtbSDKtimeoutinMilliSec    : Long    = 400,
    var amazonTimeoutMs            : Long    = DEFAULT_AMAZON_TIMEOUT_MS
) {
    companion object {
        /**
         * Default for amazonTimeoutMs, in milliseconds as the name states.
         */
        const val DEFAULT_AMAZON_TIMEOUT_MS = 2500L
    }
}
