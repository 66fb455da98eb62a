/*
 * Holds the text keys, link target and flags for a subscription-management entry.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

data class ManageSubscriptionData(
    val textKey: String?,
    val url: String?,
    val isWebView: Boolean,
    val reinforcementTextKey: String?,
    val hasLink: Boolean,
)
