package com.weather.helios.web

import android.net.Uri

/**
 * The origin of [url] in the form WebView's allowed-origin rules take (scheme://host, plus :port
 * when the URL names one), or null when [url] has no scheme or host.
 */
internal fun originRuleFor(url: String): String? {
    val uri = Uri.parse(url)
    val scheme = uri.scheme?.lowercase() ?: return null
    val host = uri.host?.takeIf { it.isNotEmpty() }?.lowercase() ?: return null
    return if (uri.port != -1) "$scheme://$host:${uri.port}" else "$scheme://$host"
}
