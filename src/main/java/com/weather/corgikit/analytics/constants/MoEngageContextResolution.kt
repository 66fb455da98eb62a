package com.weather.corgikit.analytics.constants

/**
 * Result of mapping a page key plus optional selected sub tab to a MoEngage context string.
 */
sealed interface MoEngageContextResolution {
    /** Use this string as the MoEngage context. */
    data class Context(val contextName: String) : MoEngageContextResolution

    /** Do not change the current MoEngage screen context. */
    object Ignore : MoEngageContextResolution

    /** Context is unknown for this page key and sub tab. */
    data class Unknown(val pageKey: String, val selectedSubTabId: String?) : MoEngageContextResolution
}
