/*
 * Turns an ad load failure into one value for logging. The optional load error is split into
 * fields, each falling back to empty text, and toString joins them with the custom message and
 * details.
 */
package com.weather.helios.utils

import com.weather.helios.ads.HeliosLoadAdError

class DetailAdError constructor(
    val customMessage: String? = null,
    loadAdError: HeliosLoadAdError? = null,
    // Detailed info to add as needed
    private val adInfoDetails: String? = null,
) {
    private val errorDomain = loadAdError?.domain ?: ""
    /**
     * The numeric code is mapped through AdErrorType.fromCode. With no load error it is
     * UNKNOWN_ERROR.
     */
    val errorCode = loadAdError?.let { AdErrorType.fromCode(loadAdError.code) } ?: AdErrorType.UNKNOWN_ERROR
    private val errorMessage = loadAdError?.message ?: ""
    private val responseInfo = loadAdError?.responseInfo ?: ""
    private val cause = loadAdError?.cause ?: ""

    override fun toString(): String =
        "DetailAdError(customMessage=$customMessage, errorDomain=$errorDomain, errorCode=$errorCode, " +
            "errorMessage=$errorMessage, responseInfo=$responseInfo, cause='$cause', details=$adInfoDetails)"
}
