/*
 * Helpers for the web ad tracker that extract a URL's host, build maps without null values, and
 * read the host's shown pageId within a time limit.
 */
package com.weather.helios.mobile.monitoring.web

import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.helios.mobile.monitoring.common.META_TAGS
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

/** Lowercased host of a URL, or null when it has none. */
internal fun hostOf(url: String): String? = url
    .substringAfter("://")
    .substringBefore('/')
    .substringBefore('?')
    .substringBefore('#')
    .substringAfter('@')
    .substringBefore(':')
    .lowercase()
    .takeUnless(String::isEmpty) // e.g. "https:///path"

/**
 * Like [mapOf], but omits each entry whose value is null.
 */
internal fun mapOfNotNull(vararg pairs: Pair<String, Any?>): Map<String, Any> =
    pairs.mapNotNull { (k, v) -> if (v == null) null else k to v }.toMap()

/**
 * Reads the shown pageId with a short timeout, bounding how long the ad waits on the host.
 * A timed-out or throwing provider keeps the request's pageId.
 */
internal suspend fun readShownPageId(provider: (suspend () -> String?)?, logger: Logger, slotName: String): Map<String, Any> {
    // Without a provider, no pageId entry is added.
    if (provider == null) return emptyMap()
    val shownPageId = try {
        // A provider that takes longer than 250ms yields null, so the result is an empty map.
        withTimeoutOrNull(PAGE_ID_READ_MILLIS) { provider() }
    } catch (e: CancellationException) {
        // Rethrowing keeps the caller's own cancellation working. withTimeoutOrNull's internal
        // timeout surfaces as null and does not reach this catch.
        throw e
    } catch (e: Exception) {
        logger.warn("helios", META_TAGS) { "[$slotName] pageId read failed, keeping the request's: ${e.message}" }
        null
    }
    // A null or empty id adds no entry, so the request's pageId is left in place.
    return if (shownPageId.isNullOrEmpty()) emptyMap() else mapOf("pageId" to shownPageId)
}

private const val PAGE_ID_READ_MILLIS = 250L
