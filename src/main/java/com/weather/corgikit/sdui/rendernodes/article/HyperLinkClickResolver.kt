/*
 * Decides whether a clicked hyperlink may be opened and returns its URL paired with that allow
 * flag.
 */
package com.weather.corgikit.sdui.rendernodes.article

import com.weather.corgikit.analytics.util.HyperLinkWrapper

fun resolveHyperLinkClick(
    articleContentProviders: List<String>,
    wrapper: HyperLinkWrapper?,
    articleProvider: String
): Pair<String?, Boolean> {
    // A null wrapper or null URL gives (null, false).
    val url = wrapper?.url ?: return null to false
    val allow = if (articleContentProviders.contains("*")) {
        true
    } else {
        // Otherwise the first entry containing articleProvider, ignoring case, must itself appear
        // in the URL; with no matching entry the flag is false.
        articleContentProviders
            .firstOrNull { it.contains(articleProvider, ignoreCase = true) }
            ?.let { provider -> url.contains(provider, ignoreCase = true) }
            ?: false
    }
    return url to allow
}
