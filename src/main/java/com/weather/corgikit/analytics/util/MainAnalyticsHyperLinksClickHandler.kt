/*
 * Turns hyperlink clicks into a StateFlow that observers collect; it holds null until the first
 * trackHyperLink call, then the latest link.
 */
package com.weather.corgikit.analytics.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainAnalyticsHyperLinksClickHandler: AnalyticsHyperLinksClickHandler {

    override val hyperLinks: StateFlow<HyperLinkWrapper?>
        get() = _hyperLinks.asStateFlow()

    private val _hyperLinks = MutableStateFlow<HyperLinkWrapper?>(null)

    override fun trackHyperLink(hyperLink: String) {
        // Each call replaces the value with a new wrapper built from the given string.
        _hyperLinks.update { HyperLinkWrapper(hyperLink) }
    }
}
