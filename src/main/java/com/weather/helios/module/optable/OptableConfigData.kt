package com.weather.helios.module.optable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Configuration data for the Optable identity integration. */
@JsonClass(generateAdapter = true)
data class OptableConfigData(
    /** Optable tenant name. */
    @Json(name = "tenant") val tenant: String = "sample-tenant",
    /** Optable origin slug. */
    @Json(name = "originSlug") val originSlug: String = "sample-tenant-sdk",
    /** Optional Optable host override. */
    @Json(name = "host") val host: String? = null,
    /** Timeout in milliseconds. */
    @Json(name = "timeoutInMs") val timeoutInMs: Long = 1000L,
    /** Custom ids. */
    @Json(name = "customIds") val customIds: List<String> = listOf(),
    /** Key under which EIDs are passed on. */
    @Json(name = "eidKey") val eidKey: String = "eid",
    /** Source abbreviation mappings. */
    @Json(name = "eidAbbreviations") val eidAbbreviations: Map<String, String> =
        DEFAULT_EID_ABBREVIATIONS,
    /** Delimiter between EID entries. */
    @Json(name = "eidDelimiter") val eidDelimiter: String = "",
    /** Placeholder for a missing EID source. */
    @Json(name = "eidSourcePlaceholder") val eidSourcePlaceholder: String = "--",
    /** Placeholder for a missing matcher source. */
    @Json(name = "eidMatcherPlaceholder") val eidMatcherPlaceholder: String = "--",
    /** Placeholder for unmatched entries. */
    @Json(name = "eidMmPlaceholder") val eidMmPlaceholder: String = "-",
) {
    /**
     * The default map lives in the companion object so the constructor parameter and any caller
     * can refer to the same instance.
     */
    companion object {
        /**
         * This map is used only when the JSON omits "eidAbbreviations". A supplied map replaces it
         * whole and is not merged with it. Codes are not unique: "id5.io" and "id5-sync.com" both
         * map to "i5", so a code cannot be mapped back to a single source domain.
         */
        val DEFAULT_EID_ABBREVIATIONS: Map<String, String> =
            mapOf(
                "id5.io" to "i5",
                "adnxs.com" to "an",
                "openx.net" to "ox",
                "adsrvr.org" to "as",
                "uidapi.com" to "ui",
                "cyratra.com" to "tb",
                "truedata.co" to "td",
                "weather.com" to "wx",
                "id5-sync.com" to "i5",
                "pubmatic.com" to "pm",
                "transunion.com" to "tu",
                "triplelift.com" to "tl",
                "mediawallah.com" to "mw",
                "bridge.criteo.com" to "bc",
                "criteo-hemapi.com" to "ch",
                "indexexchange.com" to "ix",
                "rubiconproject.com" to "rp",
                "pair-protocol.com" to "pp",
            )
    }
}
