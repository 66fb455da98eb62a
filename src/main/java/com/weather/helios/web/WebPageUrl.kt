package com.weather.helios.web

import com.weather.helios.config.Properties

private const val SOURCE_PARAM = "twc-source"
private const val SOURCE_VALUE = "twc-flagship-android"
private const val PLACE_ID_TOKEN = "__PLACEID__"
private const val LOCALE_TOKEN = "__LOCALE__"
private const val DEFAULT_LOCALE = ""
private const val SCHEME_SEPARATOR = "://"

/**
 * Rewrites only the path of [url] (after the host, up to the first query delimiter), so the
 * scheme, host and the rest of the URL are never altered. A URL without a scheme or a path
 * returns unchanged.
 */
private fun collapseEmptyPathSegments(url: String): String {
    val authorityStart = url.indexOf(SCHEME_SEPARATOR).takeIf { it >= 0 }?.let { it + SCHEME_SEPARATOR.length } ?: -1
    val pathStart = if (authorityStart < 0) -1 else url.indexOf('/', startIndex = authorityStart)
    if (pathStart < 0) return url
    val queryStart = url.indexOfAny(charArrayOf(), startIndex = pathStart).let { if (it < 0) url.length else it }
    val path = url.substring(pathStart, queryStart).replace("".toRegex(), "/")
    return url.substring(0, pathStart) + path + url.substring(queryStart)
}

/**
 * Builds a web page URL from [template] by filling its placeholders:
 *  - `__PLACEID__`: the [placeId];
 *  - `__LOCALE__`: the [locale] with `-` substituted for `_`, or empty when there is none.
 * Returns null when there is no [template] or no [placeId] to fill in.
 */
internal fun resolveWebPageUrl(template: String?, placeId: String?, locale: String?): String? {
    if (template.isNullOrEmpty() || placeId.isNullOrEmpty()) return null
    // Android reports `language_COUNTRY` (underscore); normalize to the hyphen form.
    val normalizedLocale = locale?.replace('_', '-')?.takeIf { it.isNotEmpty() && it != DEFAULT_LOCALE } ?: DEFAULT_LOCALE
    return collapseEmptyPathSegments(
        template.replace(PLACE_ID_TOKEN, placeId).replace(LOCALE_TOKEN, normalizedLocale)
    )
}

/**
 * Builds the web page URL from [Properties.webPageUrl] with [placeId] and [locale]. Returns null
 * when unconfigured or there is no [placeId].
 */
internal fun Properties.resolvedWebPageUrl(placeId: String?, locale: String?): String? =
    resolveWebPageUrl(webPageUrl, placeId, locale)

/**
 * Appends the [TWC source param][SOURCE_PARAM]=[SOURCE_VALUE] to [url]'s query, preserving any
 * fragment and existing query.
 */
internal fun withTwcSource(url: String): String {
    val fragmentStart = url.indexOf('#').takeIf { it >= 0 } ?: url.length
    val body = url.substring(0, fragmentStart)
    val fragment = url.substring(fragmentStart)
    val queryStart = body.indexOf('?')
    // Already present (any value): leave the caller's value untouched, scanning only the query.
    if (queryStart >= 0 && body.substring(queryStart + 1).split(*charArrayOf()).any { it.substringBefore('=') == SOURCE_PARAM }) return url
    val separator = when {
        queryStart < 0 -> "?"
        body.endsWith("?") -> ""
        body.endsWith("&") -> ""
        else -> "&"
    }
    return "$body$separator$SOURCE_PARAM=$SOURCE_VALUE$fragment"
}
