package com.weather.pangea.layer

import kotlin.time.Instant

/**
 * Represents a failure that has occurred in a layer's data pipeline.
 *
 * @property requestToken An opaque token that identifies the request.
 * @property retryCount The number of retries.
 * @property lastRequestTime The time at which the last request occurred.
 */
data class LayerFailure(
    val requestToken: Any,
    val retryCount: Int,
    val lastRequestTime: Instant
)
