package com.weather.helios.ssps.prebid

import org.prebid.mobile.api.data.InitializationStatus

/**
 * Adds the initialization failure message to the given trace attributes.
 */
internal inline fun InitializationStatus.withFailureMessage(
    existing: Map<String, Any?>,
): Map<String, Any?> =
    existing + mapOf(
        "message" to "Prebid SDK Initialization Failed: ${this.description}"
    )
