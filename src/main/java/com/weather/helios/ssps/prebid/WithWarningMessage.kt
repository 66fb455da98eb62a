package com.weather.helios.ssps.prebid

import org.prebid.mobile.api.data.InitializationStatus

/**
 * Adds the initialization warning message to the given trace attributes.
 */
internal inline fun InitializationStatus.withWarningMessage(
    existing: Map<String, Any?>,
): Map<String, Any?> =
    existing + mapOf(
        "message" to "Prebid SDK Initialization Warning: ${this.description}"
    )
