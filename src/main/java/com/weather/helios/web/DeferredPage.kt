package com.weather.helios.web

/**
 * Resolved deferred-request behaviour for a page: whether it bids early, and an
 * optional deferred-render override (null when not set).
 */
data class DeferredPage(
    val bidEarly: Boolean,
    val deferRender: Boolean?,
)
