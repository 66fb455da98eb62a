package com.weather.helios.mobile.monitoring.web

import java.util.Locale

/** The host part of [url], lowercased; null when there is none. */
internal fun hostOf(url: String): String? =
    url.substringAfter("://")
        .substringBefore('/')
        .substringBefore('?')
        .substringBefore('#')
        .substringAfterLast('@')
        .substringBefore(':')
        .lowercase(Locale.ROOT)
        .ifEmpty { null }

/** A map of the [pairs] whose value isn't null. */
internal fun mapOfNotNull(vararg pairs: Pair<String, Any?>): Map<String, Any> =
    pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
