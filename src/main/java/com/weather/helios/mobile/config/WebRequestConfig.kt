package com.weather.helios.mobile.config

import kotlinx.serialization.Serializable

/**
 * WebRequest / network instrumentation config: request limit per slot load, slow-request threshold,
 * failure logging, error body size and the URL [rules] that requests are matched against.
 */
@Serializable
data class WebRequestConfig(
    val enabled: Boolean = false,
    val maxRequestsPerSlotLoad: Int = 50,
    val slowerThanMs: Long = 3000,
    val logFailures: Boolean = true,
    val maxErrorBodyChars: Int = 2048,
    val rules: List<WebRequestRule> = DEFAULT_RULES,
) {
    companion object {
        /**
         * Default for rules: a config decoded without a rules field gets this list, while any
         * rules list supplied replaces it whole rather than adding to it. An explicit empty list
         * stays empty. Every instance built on the default shares this one list.
         */
        val DEFAULT_RULES: List<WebRequestRule> = listOf(
            // Amazon APS / TAM
            WebRequestRule("aps-bid", "amazon-adsystem.com", "/e/dtb/bid"),
            WebRequestRule("aps-admi", "amazon-adsystem.com", "/e/dtb/admi", listOf("b")),
            WebRequestRule("aps-imp", "amazon-adsystem.com", "/e/dtb/imp", listOf("b")),
            WebRequestRule("apstag-js", "c.amazon-adsystem.com", "/aax2/apstag.js"),
            // GAM / prebid
            WebRequestRule("gam-ads", "securepubads.g.doubleclick.net", "/gampad/ads"),
            WebRequestRule("gam-view", "securepubads.g.doubleclick.net", "/pcs/view"),
            WebRequestRule("gpt-js", "securepubads.g.doubleclick.net", "/tag/js/gpt.js"),
            WebRequestRule("prebid-js", "ads.rubiconproject.com", "/prebid/"),
            // Anything on ay.delivery, matched by host alone.
            WebRequestRule("ay", "ay.delivery"),
            // IAS pixels, matched by host alone.
            WebRequestRule("ias", "dt.adsafeprotected.com"),
        )
    }
}
