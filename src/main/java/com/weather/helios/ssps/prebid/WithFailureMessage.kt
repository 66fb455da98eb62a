package com.weather.helios.ssps.prebid

import org.prebid.mobile.api.data.InitializationStatus

/**
 * Adds the initialization failure message to the given trace attributes.
 */
internal inline fun InitializationStatus.withFailureMessage(
    existing: Map<String, String>,
): Map<String, String> =
    existing + mapOf(
        "message" to "Prebid SDK Initialization Failed: ${this.description}"
    )
